// Stand-in for XPopup 2.x (not served by any registry here): a popup over the current screen,
// shown here as a dialog.
package com.lxj.xpopup.core;

import android.app.Dialog;

public abstract class BasePopupView {
    protected Dialog dialog;
    protected boolean destroyOnDismiss;

    /** Builds the dialog that shows this popup. */
    protected abstract Dialog createDialog();

    public BasePopupView show() {
        if (dialog == null) {
            dialog = createDialog();
        }
        dialog.show();
        return this;
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            if (destroyOnDismiss) {
                dialog = null;
            }
        }
    }

    public void setDestroyOnDismiss(boolean destroyOnDismiss) {
        this.destroyOnDismiss = destroyOnDismiss;
    }
}
