/*
 * Shows a confirmation dialog that cannot be cancelled as soon as it is constructed. It has two
 * buttons: one only closes the dialog, and the other calls the supplied onConfirm and then closes
 * it. The builder carries the context and the callback, and dismiss() lets the owner close the
 * dialog from outside.
 */
package com.valrelin.xxlive.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.valrelin.xxlive.R;

public class NetWorkDialog {
    private Context context;
    private Dialog dialog;
    private Button dismissBtn;
    private TextView confirmBtn;
    /**
     * Callback from the builder. Only the confirm button runs it.
     */
    private OnNetWorkAvaiable onNetWorkAvaiable;

    public NetWorkDialog(NetWorkDialogBuilder builder) {
        this.context = builder.context;
        this.onNetWorkAvaiable = builder.onNetWorkAvaiable;
        initInstallDialog();
    }


    public interface OnNetWorkAvaiable {
        void onConfirm();
    }

    public static class NetWorkDialogBuilder {
        private Context context;
        private OnNetWorkAvaiable onNetWorkAvaiable;

        public NetWorkDialogBuilder(Context context, OnNetWorkAvaiable onNetWorkAvaiable) {
            this.context = context;
            this.onNetWorkAvaiable = onNetWorkAvaiable;
        }
    }

    private void initInstallDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_notwifi_layout, null);
        dialog = new Dialog(context, R.style.alert_dialog);
        dialog.setContentView(view);
        dismissBtn = view.findViewById(R.id.dismissBtn);
        // The confirm control is a TextView, looked up by the downloadNow id.
        confirmBtn = view.findViewById(R.id.downloadNow);

        dismissBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before the dismiss, while the dialog is still on screen.
                onNetWorkAvaiable.onConfirm();
                dialog.dismiss();
            }
        });

        // Neither outside taps nor the back key close it. Only the two buttons or dismiss() can.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        // The window size is set after show(). Width fills the screen and height wraps the
        // content.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Callable at any time. The null guard also covers calls made before construction has
     * finished.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
