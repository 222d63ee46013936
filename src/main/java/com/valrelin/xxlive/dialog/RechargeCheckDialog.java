/*
 * Asks the user to retype a random four-digit code before a recharge of the given amount goes
 * ahead. It is shown on construction. A PhoneCode field collects the input. When a completed entry
 * matches, the keyboard is hidden, the dialog is closed and onSure is called. A mismatch clears
 * the input and shows a new code. The back icon closes the dialog without calling onSure.
 */
package com.valrelin.xxlive.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.valrelin.xxlive.R;
import com.valrelin.xxlive.tools.PhoneCode;

import java.util.Random;

/**
 * 描述：充值检验的dialog
 **/
public class RechargeCheckDialog {
    private Context context;
    private Dialog dialog;
    private String amount;
    private OnClick onClick;

    public interface OnClick {
        void onSure();
    }

    public static class RechargeCheckDialogBuilder {
        private Context context;
        private String amount;
        private OnClick onClick;

        public RechargeCheckDialogBuilder(Context context, String amount, OnClick onClick) {
            this.context = context;
            this.amount = amount;
            this.onClick = onClick;
        }
    }

    public RechargeCheckDialog(RechargeCheckDialogBuilder builder) {
        this.context = builder.context;
        this.amount = builder.amount;
        this.onClick = builder.onClick;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_recharge_check, null);
        dialog = new Dialog(context, R.style.alert_dialog);
        dialog.setContentView(view);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        TextView amountTV = view.findViewById(com.free1live2.jbsbzb.R.id.amountTV);
        TextView randomNumberTV = view.findViewById(R.id.randomNumberTV);
        ImageView backIV = view.findViewById(com.free1live2.jbsbzb.R.id.backIV);
        PhoneCode checkET = view.findViewById(R.id.checkET);

        Random rand = new Random();
        // nextInt(8999) yields 0 to 8998, so the code ranges from 1000 to 9998 and always has four
        // digits.
        randomNumberTV.setText(String.valueOf(rand.nextInt(8999) + 1000));

        // The amount is shown after a yuan sign, so "100" becomes "¥100".
        amountTV.setText(String.format("¥%s", amount));

        checkET.setOnInputListener(new PhoneCode.OnInputListener() {
            @Override
            public void onSucess(String code) {
                // Compares against the code currently displayed, so a regenerated code takes
                // effect immediately.
                if (code.equals(randomNumberTV.getText().toString())) {
                    KeyboardUtils.hideSoftInput(checkET.getEditText());
                    // The dialog is dismissed before onSure runs, so the callback starts with the
                    // dialog already closing.
                    dialog.dismiss();
                    onClick.onSure();
                } else {
                    // After a wrong entry the input is cleared and a new code is shown, so the
                    // retry must match the new code.
                    checkET.onClear();
                    randomNumberTV.setText(String.valueOf(rand.nextInt(8999) + 1000));
                }
            }

            @Override
            public void onInput() {

            }
        });

        backIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideSoftInput(checkET.getEditText());
                dialog.dismiss();
            }
        });

        // The posted runnable runs later on the UI thread, after dialog.show() below has returned,
        // and only then asks for the soft keyboard on the code field.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showSoftInput(checkET.getEditText());
            }
        }, 50);

        dialog.show();
    }
}
