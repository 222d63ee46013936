/*
 * Shows a full-screen dialog with two login options and reports which one was tapped. It is shown
 * as soon as it is constructed. Both options close the dialog before calling back, so the caller's
 * handler runs after the dialog is dismissed.
 */
package com.valrelin.xxlive.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrelin.xxlive.R;

public class FreeHintDialog {

    private Dialog dialog;
    private Context context;
    private OnClick onClick;

    public interface OnClick {
        public void onFree();

        public void onPhone();
    }

    public static class FreeHintDialogBuilder {
        private Context context;
        private OnClick onClick;

        public FreeHintDialogBuilder(Context context, OnClick onClick) {
            this.context = context;
            this.onClick = onClick;
        }
    }

    public FreeHintDialog(FreeHintDialogBuilder builder) {
        this.context = builder.context;
        this.onClick = builder.onClick;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_free_hint, null);
        dialog = new Dialog(context, R.style.alert_dialog);
        dialog.setContentView(view);
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        TextView freeLoginTV = view.findViewById(R.id.freeLoginTV);
        TextView phoneLoginTV = view.findViewById(R.id.phoneLoginTV);

        freeLoginTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss runs first, so the dialog is closed even if onFree throws.
                dialog.dismiss();
                onClick.onFree();
            }
        });

        phoneLoginTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Phone login follows the same order: close the dialog, then report.
                dialog.dismiss();
                onClick.onPhone();
            }
        });

        dialog.show();
    }

}
