/*
 * Passes an XPopup cancel to FreeHintActivity.onVisitorLoginCancelled; the target activity is
 * fixed when the listener is built.
 */
package com.valrelin.xxlive.login.activity;

import com.lxj.xpopup.interfaces.OnCancelListener;

public final class FreeHintVisitorCancelListener implements OnCancelListener {
    private final FreeHintActivity activity;

    public FreeHintVisitorCancelListener(FreeHintActivity freeHintActivity) {
        this.activity = freeHintActivity;
    }

    public final void onCancel() {
        this.activity.onVisitorLoginCancelled();
    }
}
