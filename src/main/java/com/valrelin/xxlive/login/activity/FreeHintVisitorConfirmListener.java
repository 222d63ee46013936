/*
 * Passes an XPopup confirm to FreeHintActivity.onVisitorLoginConfirmed; the target activity is
 * fixed when the listener is built.
 */
package com.valrelin.xxlive.login.activity;

import com.lxj.xpopup.interfaces.OnConfirmListener;

public final class FreeHintVisitorConfirmListener implements OnConfirmListener {
    private final FreeHintActivity activity;

    public FreeHintVisitorConfirmListener(FreeHintActivity freeHintActivity) {
        this.activity = freeHintActivity;
    }

    public final void onConfirm() {
        this.activity.onVisitorLoginConfirmed();
    }
}
