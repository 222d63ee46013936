package com.valrelin.xxlive.login.activity;

import android.view.View;

public final class _$$Lambda$WelcomeActivity$tUEKhmBfLsYb0U_qM92ZOiuSmpw implements View.OnClickListener {
    private final WelcomeActivity f$0;

    public _$$Lambda$WelcomeActivity$tUEKhmBfLsYb0U_qM92ZOiuSmpw(WelcomeActivity welcomeActivity) {
        this.f$0 = welcomeActivity;
    }

    /**
     * Clicks go to _lambda$initViews$1$WelcomeActivity, a different handler from the sibling click
     * listener.
     */
    public final void onClick(View view) {
        this.f$0._lambda$initViews$1$WelcomeActivity(view);
    }
}
