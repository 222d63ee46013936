package com.valrelin.xxlive.login.activity;

import com.lxj.xpopup.interfaces.OnCancelListener;

/**
 * Passes XPopup's cancel event on to FreeHintActivity, which stays referenced while this listener
 * lives.
 */
public final class _$$Lambda$FreeHintActivity$ezZf4FK4OY2WECICXzhWuuI8iAs implements OnCancelListener {
    private final FreeHintActivity f$0;

    public _$$Lambda$FreeHintActivity$ezZf4FK4OY2WECICXzhWuuI8iAs(FreeHintActivity freeHintActivity) {
        this.f$0 = freeHintActivity;
    }

    public final void onCancel() {
        this.f$0._lambda$doLogin$1$FreeHintActivity();
    }
}
