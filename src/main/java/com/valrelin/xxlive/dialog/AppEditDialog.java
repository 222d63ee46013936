/*
 * Shows a full-screen dialog with one input field, using the hint from the builder, and hands the
 * typed text to the callback. The constructor inflates and shows the dialog immediately. Confirm
 * reports and closes only when the field is not empty. Cancel closes without calling back.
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

public class AppEditDialog {

    private Dialog dialog;
    private Context context;
    private OnClick onClick;
    private String hint;

    public interface OnClick {
        public void onSure(String content);
    }

    public static class AppEditDialogBuilder {
        private Context context;
        private OnClick onClick;
        private String hint;

        public AppEditDialogBuilder(Context context, String hint, OnClick onClick) {
            this.context = context;
            this.hint = hint;
            this.onClick = onClick;
        }
    }

    public AppEditDialog(AppEditDialogBuilder builder) {
        this.context = builder.context;
        this.hint = builder.hint;
        this.onClick = builder.onClick;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_app_edit, null);
        dialog = new Dialog(context, R.style.alert_dialog);
        dialog.setContentView(view);
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        TextView sureTV = view.findViewById(com.free1live2.jbsbzb.R.id.sureTV);
        TextView cancelTV = view.findViewById(com.free1live2.jbsbzb.R.id.cancelTV);
        EditText contentET = view.findViewById(R.id.contentET);

        // The hint is only a placeholder; the field itself starts empty.
        contentET.setHint(hint);
        sureTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read at tap time and is not trimmed, so a field holding only spaces
                // counts as non-empty and is passed on.
                String content = contentET.getText().toString();
                // An empty field leaves the dialog open and the callback uncalled, so the user
                // must type something or cancel.
                if (!TextUtils.isEmpty(content)) {
                    // The callback runs before dismiss, so it sees the dialog still showing.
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
