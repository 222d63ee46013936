package com.valrelin.xxlive.login.activity;

import android.view.View;

public final class WelcomeSkipClickListener implements View.OnClickListener {
    private final WelcomeActivity activity;

    public WelcomeSkipClickListener(WelcomeActivity welcomeActivity) {
        this.activity = welcomeActivity;
    }

    /**
     * Clicks go to onSkipClicked, a different handler from the sibling click
     * listener.
     */
    public final void onClick(View view) {
        this.activity.onSkipClicked(view);
    }
}
