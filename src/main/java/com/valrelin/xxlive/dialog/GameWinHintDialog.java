/*
 * Shows a full-screen win notice for the given amount and closes it by itself after about three
 * seconds. The builder only carries the context and the amount. The constructor copies them and
 * does all the setup, so building the object is what displays the notice.
 */
package com.valrelin.xxlive.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrelin.xxlive.R;

/**
 * 描述：中奖提醒的dialog
 **/
public class GameWinHintDialog {
    private Context context;
    private Dialog dialog;
    private String amount;
    /**
     * Timer that dismisses the notice. It is created and started inside initView, just before the
     * dialog is shown.
     */
    private CountDownTimer cdt;

    public static class GameWinHintDialogBuilder {
        private Context context;
        private String amount;

        public GameWinHintDialogBuilder(Context context, String amount) {
            this.context = context;
            this.amount = amount;
        }
    }

    public GameWinHintDialog(GameWinHintDialogBuilder builder) {
        this.context = builder.context;
        this.amount = builder.amount;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_game_win_hint, null);
        dialog = new Dialog(context, R.style.say_alert_dialog);
        dialog.setContentView(view);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        TextView amountTV = view.findViewById(com.free1live2.jbsbzb.R.id.amountTV);
        // The amount is shown as given with a plus sign in front, so "50" appears as "+50".
        amountTV.setText("+" + amount);

        // Runs for 3000 ms and ticks every 1000 ms. The ticks do nothing, so only onFinish
        // matters, and it closes the dialog about three seconds after start.
        cdt = new CountDownTimer(3000, 1000) {
            public void onTick(long millisUntilFinished) {

            }

            public void onFinish() {
                cdt.cancel();
                dialog.dismiss();
            }
        };
        cdt.start();

        dialog.show();
    }
}
