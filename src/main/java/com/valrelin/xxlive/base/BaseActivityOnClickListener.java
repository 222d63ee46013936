package com.valrelin.xxlive.base;

import android.content.DialogInterface;

/**
 * Stateless shared instance for the button of BaseActivity's ZcloudFailedEvent dialog: it ends
 * the app, as that dialog's own listener does.
 */
public final class BaseActivityOnClickListener implements DialogInterface.OnClickListener {

    public static final BaseActivityOnClickListener INSTANCE = new BaseActivityOnClickListener();

    private BaseActivityOnClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }
}
