/*
 * onSkipClicked posts this to the clicked view, so MainActivity opens after the click is drawn;
 * the toMain flag blocks a second launch.
 */
package com.valrelin.xxlive.login.activity;

public final class WelcomeToMainRunnable implements Runnable {
    private final WelcomeActivity activity;

    public WelcomeToMainRunnable(WelcomeActivity welcomeActivity) {
        this.activity = welcomeActivity;
    }

    public final void run() {
        this.activity.toMainAfterSkip();
    }
}
