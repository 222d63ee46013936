/*
 * Shows a full-screen transparent dialog with a join button and a countdown label, taking its
 * context and callback from a builder. The constructor inflates and shows the dialog at once, so
 * creating the object is what displays it. A tap on join reports to the callback and closes the
 * dialog. Otherwise an Rx timer counts down on the label and closes the dialog when the count runs
 * out.
 */
package com.valrelin.xxlive.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrelin.xxlive.R;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class AllBossDialog {

    private Dialog dialog;
    private Context context;
    private OnClick onClick;

    public interface OnClick {
        void onJoin();
    }

    public static class AllBossDialogBuilder {
        private Context context;
        private OnClick onClick;

        public AllBossDialogBuilder(Context context, OnClick onClick) {
            this.context = context;
            this.onClick = onClick;
        }
    }

    /**
     * Building the object shows the dialog as a side effect; there is no separate show call.
     */
    public AllBossDialog(AllBossDialogBuilder builder) {
        this.context = builder.context;
        this.onClick = builder.onClick;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_all_boss, null);
        dialog = new Dialog(context, R.style.alert_dialog_transparent);
        dialog.setContentView(view);
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        TextView joinTV = view.findViewById(R.id.joinTV);
        TextView timeTV = view.findViewById(R.id.timeTV);
        joinTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClick.onJoin();
                dialog.dismiss();
            }
        });
        // With 4 passed in, the label counts down over about three seconds and then the dialog
        // closes itself.
        onTime(4, timeTV);
        dialog.show();
    }

    /**
     * Interval emits 0, 1, 2, ... one second apart, with the first tick at once, and take(time)
     * keeps the first time ticks and then completes. Ticks are observed on the main thread, so
     * onNext can touch the TextView. For time 4 the label shows the prefix with 3, 2, 1 and 0 at
     * 0s, 1s, 2s and 3s, and onCompleted follows the last tick.
     */
    private void onTime(int time, TextView tv) {
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Long, Long>() {
                    @Override
                    public Long call(Long aLong) {
                        return aLong;
                    }
                })
                .take(time)
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onCompleted() {
                        // Completion also arrives when the user has already closed the dialog by
                        // joining; calling dismiss on a Dialog that is not showing does nothing.
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        // The remaining count is time minus the tick index minus one, so the last
                        // tick shows zero.
                        tv.setText("关闭" + (time-aLong-1L));
                    }
                });

    }

}
