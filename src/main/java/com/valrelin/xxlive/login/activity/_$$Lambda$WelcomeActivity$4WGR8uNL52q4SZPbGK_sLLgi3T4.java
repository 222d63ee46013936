package com.valrelin.xxlive.login.activity;

import android.content.DialogInterface;

public final class _$$Lambda$WelcomeActivity$4WGR8uNL52q4SZPbGK_sLLgi3T4 implements DialogInterface.OnClickListener {
    /**
     * One shared instance is enough because this listener holds no state and only calls a static
     * method.
     */
    public static final _$$Lambda$WelcomeActivity$4WGR8uNL52q4SZPbGK_sLLgi3T4 INSTANCE = new _$$Lambda$WelcomeActivity$4WGR8uNL52q4SZPbGK_sLLgi3T4();

    private _$$Lambda$WelcomeActivity$4WGR8uNL52q4SZPbGK_sLLgi3T4() {
    }

    /**
     * The dialog and the button index are passed through unchanged.
     */
    public final void onClick(DialogInterface dialogInterface, int which) {
        WelcomeActivity._lambda$onEventMainThread$5(dialogInterface, which);
    }
}
