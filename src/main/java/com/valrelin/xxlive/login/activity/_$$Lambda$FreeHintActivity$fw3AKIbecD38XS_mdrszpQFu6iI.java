package com.valrelin.xxlive.login.activity;

import com.lxj.xpopup.interfaces.OnConfirmListener;

/**
 * Passes XPopup's confirm event on to FreeHintActivity's doLogin confirm handler, keeping the
 * activity referenced.
 */
public final class _$$Lambda$FreeHintActivity$fw3AKIbecD38XS_mdrszpQFu6iI implements OnConfirmListener {
    private final FreeHintActivity f$0;

    public _$$Lambda$FreeHintActivity$fw3AKIbecD38XS_mdrszpQFu6iI(FreeHintActivity freeHintActivity) {
        this.f$0 = freeHintActivity;
    }

    public final void onConfirm() {
        this.f$0._lambda$doLogin$0$FreeHintActivity();
    }
}
