/*
 * Shows a full-screen price input dialog that is prefilled with the current value and a hint, and
 * passes the confirmed text to the callback. Its nested builder has the same simple name as the
 * one in AppEditDialog but is a separate class, so callers reach it through this class.
 * Construction shows the dialog. Confirm needs non-empty text, and cancel closes without calling
 * back.
 */
package com.valrelin.xxlive.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrelin.xxlive.R;

public class GamePriceEditDialog {

    private Dialog dialog;
    private Context context;
    private OnClick onClick;
    private String hint;
    /**
     * The starting text of the field; the value the user confirms is read from the field, not from
     * here.
     */
    private String content;

    public interface OnClick {
        public void onSure(String content);
    }

    public static class AppEditDialogBuilder {
        private Context context;
        private OnClick onClick;
        private String hint, content;

        public AppEditDialogBuilder(Context context, String hint, String content, OnClick onClick) {
            this.context = context;
            this.hint = hint;
            this.content = content;
            this.onClick = onClick;
        }
    }

    public GamePriceEditDialog(AppEditDialogBuilder builder) {
        this.context = builder.context;
        this.hint = builder.hint;
        this.content = builder.content;
        this.onClick = builder.onClick;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_game_price_edit, null);
        dialog = new Dialog(context, R.style.alert_dialog);
        dialog.setContentView(view);
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        TextView sureTV = view.findViewById(com.free1live2.jbsbzb.R.id.sureTV);
        TextView cancelTV = view.findViewById(com.free1live2.jbsbzb.R.id.cancelTV);
        EditText contentET = view.findViewById(R.id.contentET);

        contentET.setHint(hint);
        // Because the field is prefilled, the user can confirm the value unchanged; it is passed
        // on as long as it is not empty.
        contentET.setText(content);

        sureTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This local shadows the field, so the callback gets whatever the input holds at
                // tap time.
                String content = contentET.getText().toString();
                // Empty input keeps the dialog open without a callback. No number parsing happens
                // here, so the text goes out as typed.
                if (!TextUtils.isEmpty(content)) {
                    onClick.onSure(content);
                    dialog.dismiss();
                }
            }
        });

        cancelTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

}
