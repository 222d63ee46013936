/*
 * Shows a full-screen list of four bank rows, returns the tapped row's displayed text through
 * onSure, and then dismisses. Cancel dismisses without a callback. The dialog is built and shown
 * inside the constructor, from a nested builder that carries the context and the callback.
 */
package com.valrelin.xxlive.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrelin.xxlive.R;

public class SelectBankNameDialog {
    public interface  OnClick {
        /**
         * Receives the bank name exactly as the tapped TextView displays it, so the layout's text
         * decides the value.
         */
        void onSure(String bankName);
    }

    private Context context;
    private OnClick onClick;
    private Dialog dialog;

    public SelectBankNameDialog(RoomAdminCommandDialogBuilder builder)
    {
        this.context = builder.context;
        this.onClick = builder.onClick;

        initView();
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_select_bank_name, null);

        dialog = new Dialog(context,R.style.alert_dialog);
        dialog.setContentView(view);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        TextView chinaTV =  view.findViewById(R.id.chinaTV);
        TextView abcTV =  view.findViewById(R.id.abcTV);
        TextView icbcTV =  view.findViewById(R.id.icbcTV);
        TextView constructionTV =  view.findViewById(R.id.constructionTV);
        TextView cancelTV =  view.findViewById(com.free1live2.jbsbzb.R.id.cancelTV);

        chinaTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the label at tap time instead of using a fixed string, so each row's value
                // follows whatever text its view holds.
                onClick.onSure(chinaTV.getText().toString());
                dialog.dismiss();
            }
        });

        abcTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClick.onSure(abcTV.getText().toString());
                dialog.dismiss();

            }
        });

        icbcTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClick.onSure(icbcTV.getText().toString());
                dialog.dismiss();

            }
        });

        constructionTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClick.onSure(constructionTV.getText().toString());
                dialog.dismiss();
            }
        });

        cancelTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel calls no callback, so the caller gets no signal that nothing was chosen.
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Holds the context and callback that the SelectBankNameDialog constructor reads.
     */
    public static class RoomAdminCommandDialogBuilder{
        private Context context;
        private OnClick onClick;

        public RoomAdminCommandDialogBuilder(Context context,OnClick onClick){
            this.context = context;
            this.onClick = onClick;
        }
    }
}
