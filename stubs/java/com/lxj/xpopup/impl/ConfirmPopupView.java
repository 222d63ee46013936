// Stand-in for XPopup 2.x (not served by any registry here): a popup with a title, a message and
// cancel / confirm buttons, which call their listeners and close it.
package com.lxj.xpopup.impl;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class ConfirmPopupView extends BasePopupView {
    private final Context context;
    private final CharSequence title;
    private final CharSequence content;
    private final OnConfirmListener confirmListener;
    private final OnCancelListener cancelListener;

    public ConfirmPopupView(Context context, CharSequence title, CharSequence content,
                            OnConfirmListener confirmListener, OnCancelListener cancelListener) {
        this.context = context;
        this.title = title;
        this.content = content;
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
    }

    @Override
    protected Dialog createDialog() {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(content)
                .setNegativeButton("取消", (d, which) -> {
                    dismiss();
                    if (cancelListener != null) {
                        cancelListener.onCancel();
                    }
                })
                .setPositiveButton("确定", (d, which) -> {
                    dismiss();
                    if (confirmListener != null) {
                        confirmListener.onConfirm();
                    }
                })
                .create();
        return dialog;
    }
}
