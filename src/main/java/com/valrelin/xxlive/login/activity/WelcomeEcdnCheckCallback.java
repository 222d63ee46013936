/*
 * Forwards CommonUtil.checkECDN's result to WelcomeActivity.onDomainChecked, which reposts it to
 * the main thread before any request starts, since the answer comes on a worker thread.
 */
package com.valrelin.xxlive.login.activity;

import com.valrelin.xxlive.utils.CommonUtil;

public final class WelcomeEcdnCheckCallback implements CommonUtil.ECDNCheckCallback {
    private final WelcomeActivity activity;

    public WelcomeEcdnCheckCallback(WelcomeActivity welcomeActivity) {
        this.activity = welcomeActivity;
    }

    public final void onResult(boolean success) {
        this.activity.onDomainChecked(success);
    }
}
