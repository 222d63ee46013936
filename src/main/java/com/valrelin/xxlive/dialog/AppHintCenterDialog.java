/*
 * Shows a full-screen dialog with a title, a message, and cancel and confirm buttons, all supplied
 * through the builder together with a two-method callback. The dialog is shown as soon as the
 * object is constructed, and nothing outside can close it. Each button first calls its own
 * callback method and then dismisses.
 */
package com.valrelin.xxlive.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrelin.xxlive.R;

public class AppHintCenterDialog {

    private Dialog dialog;
    private Context context;
    private String title;
    private String content;
    private OnClick onClick;

    public interface OnClick {
        public void onCancel();
        public void onSure();
    }

    public static class AppHintCenterDialogBuilder {
        private Context context;
        private String title;
        private String content;
        private OnClick onClick;

        public AppHintCenterDialogBuilder(Context context, String title, String content, OnClick onClick) {
            this.context = context;
            this.title = title;
            this.content = content;
            this.onClick = onClick;
        }
    }

    /**
     * The builder's values are copied before initView runs because initView reads them, so this
     * order must hold.
     */
    public AppHintCenterDialog(AppHintCenterDialogBuilder builder) {
        this.context = builder.context;
        this.title = builder.title;
        this.content = builder.content;
        this.onClick = builder.onClick;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_app_hint_center, null);
        dialog = new Dialog(context, R.style.alert_dialog);
        dialog.setContentView(view);
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        TextView titleTV = view.findViewById(R.id.titleTV);
        TextView contentTV = view.findViewById(R.id.contentTV);
        TextView cancelTV = view.findViewById(com.free1live2.jbsbzb.R.id.cancelTV);
        TextView sureTV = view.findViewById(com.free1live2.jbsbzb.R.id.sureTV);

        // A null title or content leaves that view blank, since TextView.setText treats null as
        // empty text.
        titleTV.setText(title);
        contentTV.setText(content);

        cancelTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs while the dialog is still showing; if it throws, dismiss is
                // skipped.
                onClick.onCancel();
                dialog.dismiss();
            }
        });

        sureTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClick.onSure();
                dialog.dismiss();
            }
        });

        dialog.show();

    }

}
