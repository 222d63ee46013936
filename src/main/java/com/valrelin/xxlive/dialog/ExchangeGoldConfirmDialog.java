/*
 * Shows a full-screen confirmation for exchanging an amount of chips into coins, with the coin
 * amount and the rate read from the app config when the dialog is built. Construction shows the
 * dialog. Cancel and back both just close it, while the exchange button closes it and then tells
 * the caller to go ahead. The exchange itself happens in the caller's onChange, not here.
 */
package com.valrelin.xxlive.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrelin.xxlive.R;
import com.valrelin.xxlive.tools.Constants;

/**
 * 兑换游戏币确定对话框
 */
public class ExchangeGoldConfirmDialog {

    private Dialog dialog;
    private Context context;
    /**
     * The number of chips to exchange; it is shown as given and multiplied by the rate.
     */
    private int game;
    private OnClick onClick;

    public interface OnClick {
        public void onChange();
    }

    public static class ExchangeGoldConfirmDialogBuilder {
        private Context context;
        private int game;
        private OnClick onClick;

        public ExchangeGoldConfirmDialogBuilder(Context context, int game, OnClick onClick) {
            this.context = context;
            this.game = game;
            this.onClick = onClick;
        }
    }

    public ExchangeGoldConfirmDialog(ExchangeGoldConfirmDialogBuilder builder) {
        this.context = builder.context;
        this.game = builder.game;
        this.onClick = builder.onClick;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_exchange_gold_confirm, null);
        dialog = new Dialog(context, R.style.alert_dialog);
        dialog.setContentView(view);
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        TextView gameTV = view.findViewById(R.id.gameTV);
        TextView goldTV = view.findViewById(R.id.goldTV);
        TextView ratioTV = view.findViewById(R.id.ratioTV);
        TextView cancelTV = view.findViewById(com.free1live2.jbsbzb.R.id.cancelTV);
        TextView changeTV = view.findViewById(R.id.changeTV);
        ImageView backIV = view.findViewById(com.free1live2.jbsbzb.R.id.backIV);

        gameTV.setText(String.valueOf(game));
        // The product is cast to int, which drops any fraction: 15 chips at a rate of 0.5 give
        // 7.5, shown as 7. The rate is read from config each time the dialog is built, so a config
        // change shows in the next dialog.
        goldTV.setText(String.valueOf((int) (game * Constants.Companion.getConfigBean().getChips_to_coin_rate())));
        // The rate string fills the placeholder in the format string resource.
        ratioTV.setText(String.format(context.getString(R.string.exchange_confirm_ratio), String.valueOf(Constants.Companion.getConfigBean().getChips_to_coin_rate())));

        cancelTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        backIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        changeTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before the callback means this dialog is already closed if onChange
                // opens another dialog or screen.
                dialog.dismiss();
                onClick.onChange();
            }
        });

        dialog.show();
    }

}
