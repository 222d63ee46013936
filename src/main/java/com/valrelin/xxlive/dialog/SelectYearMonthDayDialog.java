/*
 * Shows a full-screen date picker made of three WheelView columns for year, month and day, and
 * passes the chosen date to OnClick.onSure when the confirm button is tapped. The year listener
 * swaps the month wheel to start at the current month when the current year is picked. The month
 * listener rebuilds the day lists, then shows days from today onward when the current year and
 * month are picked. The date string is built only in the day listener, so until a day is chosen
 * both results stay empty.
 */
package com.valrelin.xxlive.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrelin.xxlive.R;
import com.valrelin.xxlive.tools.testpicker.WheelView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class SelectYearMonthDayDialog {

    private Context context;
    private Dialog dialog;

    /**
     * Start as the builder's values and are replaced by each wheel listener. The date string is
     * assembled from them.
     */
    private String year, mouth, day;

    private OnClick onClick;
    private ArrayList<String> yearList;

    public SelectYearMonthDayDialog(SelectYearMouthDayDialogBuilder builder){
        this.context = builder.context;
        this.year = builder.year;
        this.mouth = builder.mouth;
        this.day = builder.day;
        this.onClick = builder.onClick;

        initView();
    }

    /**
     * dayList and mouthList hold every day of the picked month and all twelve months. The now
     * lists hold only the entries from today's day or month onward.
     */
    private ArrayList<String> dayList,mouthList;
    private ArrayList<String> nowDayList,nowMouthList;
    /**
     * Number of days in the picked month. It starts at 31 and is set by onEditDayCount.
     */
    private int dayCount = 31;
    /**
     * selectTime and time both receive the same year, month and day joined by the time_line
     * string, and both are passed to onSure.
     */
    private String time = "";
    private String selectTime = "";
    private void initView(){
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_select_year_mouth_day,null);
        dialog = new Dialog(context, R.style.alert_dialog);
        dialog.setContentView(view);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        TextView sureTV = view.findViewById(com.free1live2.jbsbzb.R.id.sureTV);
        WheelView yearWheelView = view.findViewById(R.id.yearWheelView);
        WheelView mouthWheelView = view.findViewById(R.id.mouthWheelView);
        WheelView dayWheelView = view.findViewById(R.id.dayWheelView);

        yearWheelView.setLineVisible(false);
        mouthWheelView.setLineVisible(false);
        dayWheelView.setLineVisible(false);

        dayList = new ArrayList<>();
        nowDayList = new ArrayList<>();
        mouthList = new ArrayList<>();
        nowMouthList = new ArrayList<>();
        yearList = new ArrayList<>();

        // Today's year, day and month as zero-padded strings, so they compare directly with the
        // wheel items; for example, month "03" matches the list entry "03".
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy");
        String nowYear = formatter.format(System.currentTimeMillis());
        SimpleDateFormat formatter2 = new SimpleDateFormat("dd");
        String nowDay = formatter2.format(System.currentTimeMillis());
        SimpleDateFormat formatter3 = new SimpleDateFormat("MM");
        String nowMount = formatter3.format(System.currentTimeMillis());

        yearList = new ArrayList<>();
        mouthList = new ArrayList<>();

        // onEditMountCount below clears this list and refills it with the same twelve entries,
        // "01" to "12".
        for (int i = 0 ; i < 12 ; i++){
            if (i < 9){
                mouthList.add("0" + (i+1));
            }else {
                mouthList.add(String.valueOf(i+1));
            }
        }

        // Builds nowMouthList from the current month. In March (3) it gets "03" through "12",
        // which is ten entries.
        onEditMountCount(Integer.valueOf(nowMount));

        // Because of i+1, the years run from 1971 through 2030, sixty entries.
        for (int i = 1970 ; i < 2030 ; i++){
            yearList.add(String.valueOf(i+1));
        }

        yearWheelView.setItems(yearList);
        mouthWheelView.setItems(mouthList);
        // dayList is still empty at this point, since onEditDayCount runs only when a month is
        // picked.
        dayWheelView.setItems(dayList);

        yearWheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(boolean isUserScroll, int selectedIndex, String item) {
                year = item;
                if (year.equals(nowYear)){
                    mouthWheelView.setItems(nowMouthList);
                }else {
                    mouthWheelView.setItems(mouthList);
                }
            }
        });

        mouthWheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(boolean isUserScroll, int selectedIndex, String item) {
                mouth = item;
                // Recomputes the day lists before choosing which one to show, so the day wheel
                // gets the new month's length. year must hold a number by now, because
                // onEditDayCount parses it for February.
                onEditDayCount(Integer.valueOf(mouth), Integer.valueOf(nowDay));
                if (year.equals(nowYear) && mouth.equals(nowMount)){
                    dayWheelView.setItems(nowDayList);
                }else {
                    dayWheelView.setItems(dayList);
                }
            }
        });

        dayWheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(boolean isUserScroll, int selectedIndex, String item) {
                day = item;
                selectTime = year + context.getString(R.string.time_line) + mouth + context.getString(R.string.time_line) + day;
                time = year + context.getString(R.string.time_line) + mouth + context.getString(R.string.time_line) + day;
            }
        });

        sureTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends whatever was last assembled, which is two empty strings if no day was ever
                // selected.
                onClick.onSure(selectTime,time);
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Builds nowMouthList as the months from nowMouth through 12 and refills mouthList with 01 to
     * 12. nowMouthList is only appended to here, and initView calls this method once.
     */
    private void onEditMountCount(int nowMouth){
        mouthList.clear();

        for (int i = 0 ; i <= (12 - nowMouth) ; i++){
            if ((nowMouth + i) < 10){
                nowMouthList.add("0" + String.valueOf(nowMouth + i));
            }else {
                nowMouthList.add(String.valueOf(nowMouth + i));
            }
        }
        for (int i = 1 ; i <= 12 ; i++){
            if (i < 10){
                mouthList.add("0" + String.valueOf(i));
            }else {
                mouthList.add(String.valueOf(i));
            }
        }
    }

    /**
     * Sets dayCount from the month, using the Gregorian leap rule for February: 2024 gives 29,
     * 1900 gives 28 and 2000 gives 29. It then rebuilds dayList as 01 up to dayCount and
     * nowDayList as the same entries from nowDay onward. On the 15th, for a 30-day month,
     * nowDayList holds 15 to 30, sixteen entries.
     */
    private void onEditDayCount(int mouth, int nowDay){
        switch (mouth){
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                dayCount = 31;
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                dayCount = 30;
                break;
            case 2:
                if (Integer.parseInt(year) % 4 == 0){
                    if (Integer.parseInt(year) % 100 == 0){
                        if (Integer.parseInt(year) % 400 == 0){
                            dayCount = 29;
                        }else {
                            dayCount = 28;
                        }
                    }else {
                        dayCount = 29;
                    }
                }else {
                    dayCount = 28;
                }

                break;
        }
        nowDayList.clear();
        dayList.clear();

        for (int i = 1 ; i <= dayCount ; i++){
            if (i < 10){
                dayList.add("0" + i);
            }else {
                dayList.add(String.valueOf(i));
            }
            if (i >= nowDay){
                // Reuses the string just added to dayList, so both lists carry the same
                // zero-padded text.
                nowDayList.add(dayList.get(dayList.size() - 1));
            }
        }
    }

    public interface OnClick{
        void onSure(String selectedTime, String time);
    }

    /**
     * Supplies the context, the starting year, month and day strings, and the callback to the
     * dialog's constructor.
     */
    public static class SelectYearMouthDayDialogBuilder{

        private Context context;
        private String year, mouth, day;
        private OnClick onClick;

        public SelectYearMouthDayDialogBuilder(Context context, String year, String mouth, String day, OnClick onClick){
            this.context = context;
            this.year = year;
            this.mouth = mouth;
            this.day = day;
            this.onClick = onClick;
        }
    }
}
