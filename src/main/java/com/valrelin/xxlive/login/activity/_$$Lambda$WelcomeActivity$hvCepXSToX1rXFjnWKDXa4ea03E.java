package com.valrelin.xxlive.login.activity;

import android.view.View;

public final class _$$Lambda$WelcomeActivity$hvCepXSToX1rXFjnWKDXa4ea03E implements View.OnClickListener {
    private final WelcomeActivity f$0;

    public _$$Lambda$WelcomeActivity$hvCepXSToX1rXFjnWKDXa4ea03E(WelcomeActivity welcomeActivity) {
        this.f$0 = welcomeActivity;
    }

    /**
     * Clicks go to _lambda$initViews$2$WelcomeActivity, with the View argument passed through
     * unchanged.
     */
    public final void onClick(View view) {
        this.f$0._lambda$initViews$2$WelcomeActivity(view);
    }
}
