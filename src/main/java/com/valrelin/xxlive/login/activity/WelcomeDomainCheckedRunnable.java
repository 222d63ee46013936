/*
 * Carries the ECDN check result into runOnUiThread, so startRequestsAfterDomainCheck picks the
 * base URL and starts the static-url, time and config requests on the main thread.
 */
package com.valrelin.xxlive.login.activity;

public final class WelcomeDomainCheckedRunnable implements Runnable {
    private final WelcomeActivity activity;
    private final boolean success;

    public WelcomeDomainCheckedRunnable(WelcomeActivity welcomeActivity, boolean success) {
        this.activity = welcomeActivity;
        this.success = success;
    }

    public final void run() {
        this.activity.startRequestsAfterDomainCheck(this.success);
    }
}
