package com.valrelin.xxlive.login.activity;

import com.valrelin.xxlive.utils.CommonUtil;

public final class _$$Lambda$WelcomeActivity$VpcFBrcgir5aM9q8CDONAP2wFLc implements CommonUtil.ECDNCheckCallback {
    private final WelcomeActivity f$0;

    public _$$Lambda$WelcomeActivity$VpcFBrcgir5aM9q8CDONAP2wFLc(WelcomeActivity welcomeActivity) {
        this.f$0 = welcomeActivity;
    }

    /**
     * Forwards the domain check result as it is, so both true and false reach the activity's
     * handler.
     */
    public final void onResult(boolean success) {
        this.f$0._lambda$startCheckDomain$4$WelcomeActivity(success);
    }
}
