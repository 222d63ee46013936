package com.valrelin.xxlive.login.activity;

import android.view.View;

public final class WelcomeAdClickListener implements View.OnClickListener {
    private final WelcomeActivity activity;

    public WelcomeAdClickListener(WelcomeActivity welcomeActivity) {
        this.activity = welcomeActivity;
    }

    /**
     * Clicks go to onAdClicked, with the View argument passed through
     * unchanged.
     */
    public final void onClick(View view) {
        this.activity.onAdClicked(view);
    }
}
