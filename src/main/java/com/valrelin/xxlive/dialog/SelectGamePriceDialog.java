/*
 * Shows a full-screen dialog with a four-column grid of game prices taken from the static
 * MainActivity.selectGamePriceList, and reports the chosen index through OnClick.onSure. Tapping
 * any entry except the last one marks it as the only checked entry, stores its index in
 * MainActivity.selectPricePosition and closes the dialog. Tapping the last entry first opens a
 * GamePriceEditDialog, and the text typed there, once clamped, becomes that entry's price. The
 * confirm button reports the stored position again, but only when that entry's price is above
 * zero. All of this runs from the constructor, so building the object is what shows the dialog.
 */
package com.valrelin.xxlive.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrelin.xxlive.MainActivity;
import com.valrelin.xxlive.R;
import com.valrelin.xxlive.game.SelectGamePriceAdapter;

public class SelectGamePriceDialog {

    private Context context;
    private Dialog dialog;

    private OnClick onClick;

    /**
     * Copies the builder's context and callback, then builds and shows the dialog at once. Every
     * selection path calls onClick without a null check, so a null callback throws on the first
     * selection.
     */
    public SelectGamePriceDialog(SelectGamePriceDialogBuilder builder){
        this.context = builder.context;
        this.onClick = builder.onClick;

        initView();
    }

    private void initView(){
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_select_game_price,null);
        dialog = new Dialog(context, R.style.alert_dialog);
        dialog.setContentView(view);
        // Stretches the window to full screen. Together with the allView and showLL listeners
        // below, this lets a tap outside the inner panel close the dialog.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        RecyclerView recyclerView = view.findViewById(com.free1live2.jbsbzb.R.id.recyclerView);
        TextView sureTV = view.findViewById(com.free1live2.jbsbzb.R.id.sureTV);
        LinearLayout allView = view.findViewById(com.free1live2.jbsbzb.R.id.allView);
        LinearLayout showLL = view.findViewById(R.id.showLL);

        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));

        SelectGamePriceAdapter adapter = new SelectGamePriceAdapter();

        // The adapter reads MainActivity.selectGamePriceList, and the handlers below edit that
        // list's items and then call notifyDataSetChanged.
        adapter.setList(MainActivity.selectGamePriceList);

        // Both branches make the tapped entry the only checked one, store its index, call onSure
        // and dismiss. They differ only in whether a price must be typed first.
        adapter.setOnRecyclerListener(selectPricePosition -> {
            // The last item opens a custom price input
            if (selectPricePosition == (MainActivity.selectGamePriceList.size() - 1)){
                // The editor opens with an empty value. An empty confirmed text skips the whole
                // block, so the selection stays as it was.
                new GamePriceEditDialog(new GamePriceEditDialog.AppEditDialogBuilder(context, context.getString(R.string.game_price_edit_dialog_hint), "", text -> {
                    if (!TextUtils.isEmpty(text)){
                        // Numeric input is clamped to 2..10000. For example, "50000" becomes
                        // "10000" and "1" becomes "2". Non-numeric text shows a toast and changes
                        // nothing, so the earlier selection stays in place.
                        try {
                            if (Integer.parseInt(text) > 10000){
                                text = "10000";
                            }else if (Integer.parseInt(text) < 2){
                                text = "2";
                            }
                        }catch (Exception e){
                            Toast.makeText(context, context.getString(R.string.game_price_edit_error_hint), Toast.LENGTH_SHORT).show();
                            return;
                        }

                        MainActivity.selectPricePosition = selectPricePosition;

                        // Unchecks every other entry so that exactly one entry is checked
                        // afterwards.
                        for (int i = 0 ; i < MainActivity.selectGamePriceList.size() ; i++){
                            MainActivity.selectGamePriceList.get(i).setCheck(i == selectPricePosition);
                        }
                        // Stores both the display string and its integer value. The clamp above
                        // guarantees that parseInt succeeds here and that the price is at least 2,
                        // so the confirm button's price > 0 test later passes for this entry.
                        MainActivity.selectGamePriceList.get(selectPricePosition).setShowPrice(text);
                        MainActivity.selectGamePriceList.get(selectPricePosition).setPrice(Integer.parseInt(text));

                        adapter.notifyDataSetChanged();
                        // Passes the static index, which equals the local selectPricePosition
                        // because it was assigned just above.
                        onClick.onSure(MainActivity.selectPricePosition);
                        dialog.dismiss();
                    }
                }));
            }else {
                MainActivity.selectPricePosition = selectPricePosition;

                for (int i = 0 ; i < MainActivity.selectGamePriceList.size() ; i++){
                    MainActivity.selectGamePriceList.get(i).setCheck(i == selectPricePosition);
                }

                adapter.notifyDataSetChanged();
                onClick.onSure(MainActivity.selectPricePosition);
                dialog.dismiss();
            }
        });

        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        sureTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirms the current selection without changing it. If
                // MainActivity.selectPricePosition points at an entry whose price is 0 or less,
                // the button shows the error toast and the dialog stays open.
                if (MainActivity.selectGamePriceList.get(MainActivity.selectPricePosition).getPrice() > 0){
                    onClick.onSure(MainActivity.selectPricePosition);
                    dialog.dismiss();
                }else {
                    Toast.makeText(context, context.getString(R.string.game_price_edit_error_hint), Toast.LENGTH_SHORT).show();
                }
            }
        });

        allView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the backdrop closes the dialog without calling onSure.
                dialog.dismiss();
            }
        });
        // Consumes clicks so they do not reach allView
        showLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Shown during construction, so callers have no separate show call to make.
        dialog.show();
    }

    public interface OnClick{
        void onSure(int position);
    }

    /**
     * Holds the context and callback that the dialog's constructor copies. It has no setters, so
     * both values come from its constructor.
     */
    public static class SelectGamePriceDialogBuilder{

        private Context context;
        private OnClick onClick;

        public SelectGamePriceDialogBuilder(Context context, OnClick onClick){
            this.context = context;
            this.onClick = onClick;
        }
    }
}
