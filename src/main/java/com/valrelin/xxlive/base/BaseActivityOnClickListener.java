package com.valrelin.xxlive.base;

import android.content.DialogInterface;

/**
 * Stateless shared instance for the button of BaseActivity's ZcloudFailedEvent dialog: it ends
 * the app.
 */
public final class BaseActivityOnClickListener implements DialogInterface.OnClickListener {

    public static final BaseActivityOnClickListener INSTANCE = new BaseActivityOnClickListener();

    private BaseActivityOnClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        android.os.Process.killProcess(android.os.Process.myPid());
        // Reached only if killProcess has not already ended the process.
        System.exit(0);
    }
}
