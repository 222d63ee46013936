/*
 * A single stateless listener for the only button of the ZcloudFailedEvent dialog; pressing it
 * kills the app's own process and calls System.exit, so no screen follows.
 */
package com.valrelin.xxlive.login.activity;

import android.content.DialogInterface;

public final class WelcomeZcloudFailedOkListener implements DialogInterface.OnClickListener {
    public static final WelcomeZcloudFailedOkListener INSTANCE = new WelcomeZcloudFailedOkListener();

    private WelcomeZcloudFailedOkListener() {
    }

    public final void onClick(DialogInterface dialogInterface, int which) {
        WelcomeActivity.exitOnZcloudFailedOk(dialogInterface, which);
    }
}
