package com.valrelin.xxlive.login.activity;

public final class _$$Lambda$WelcomeActivity$M_JM_Egc4od_2ob40SYpe3J_y64 implements Runnable {
    private final WelcomeActivity f$0;

    public _$$Lambda$WelcomeActivity$M_JM_Egc4od_2ob40SYpe3J_y64(WelcomeActivity welcomeActivity) {
        this.f$0 = welcomeActivity;
    }

    /**
     * Calls the activity method on whichever thread runs this Runnable.
     */
    public final void run() {
        this.f$0._lambda$null$0$WelcomeActivity();
    }
}
