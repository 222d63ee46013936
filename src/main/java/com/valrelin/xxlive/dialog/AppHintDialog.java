/*
 * Shows the same kind of title, message, cancel and confirm dialog, but lets callers ask whether
 * it is showing and close it themselves. Construction inflates and shows the dialog. Each button
 * reports to the callback and then dismisses.
 */
package com.valrelin.xxlive.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrelin.xxlive.R;

public class AppHintDialog {

    private Dialog dialog;
    private Context context;
    private String title;
    private String content;
    private OnClick onClick;

    public interface OnClick {
        public void onCancel();

        public void onSure();
    }

    public static class AppHintDialogBuilder {
        private Context context;
        private String title;
        private String content;
        private OnClick onClick;

        public AppHintDialogBuilder(Context context, String title, String content, OnClick onClick) {
            this.context = context;
            this.title = title;
            this.content = content;
            this.onClick = onClick;
        }
    }

    public AppHintDialog(AppHintDialogBuilder builder) {
        this.context = builder.context;
        this.title = builder.title;
        this.content = builder.content;
        this.onClick = builder.onClick;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_app_hint, null);
        dialog = new Dialog(context, R.style.alert_dialog);
        dialog.setContentView(view);
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        TextView titleTV = view.findViewById(R.id.titleTV);
        TextView contentTV = view.findViewById(R.id.contentTV);
        TextView cancelTV = view.findViewById(com.free1live2.jbsbzb.R.id.cancelTV);
        TextView sureTV = view.findViewById(com.free1live2.jbsbzb.R.id.sureTV);

        titleTV.setText(title);
        contentTV.setText(content);

        // Cancel reports before dismissing, so the callback still sees isShowing() return true.
        cancelTV.setOnClickListener(v -> {
            onClick.onCancel();
            dialog.dismiss();
        });

        sureTV.setOnClickListener(v -> {
            onClick.onSure();
            dialog.dismiss();
        });
        // A newly built Dialog is not showing, so this branch runs every time the object is made.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Returns false while dialog is null, which can only be true before initView assigns it; after
     * construction it mirrors the Dialog's own state.
     */
    public boolean isShowing() {
        if (dialog != null) {
            return dialog.isShowing();
        }
        return false;
    }

    /**
     * Closing goes through isShowing, so calling this twice, or after a button has already closed
     * the dialog, does nothing more.
     */
    public void disMiss() {
        if (isShowing()) {
            dialog.dismiss();
        }
    }

}
