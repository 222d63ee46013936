package com.valrelin.xxlive.login.activity;

public final class _$$Lambda$WelcomeActivity$tIlAUizEHfSCTmsmsrQVF_kjsrY implements Runnable {
    private final WelcomeActivity f$0;
    /**
     * The result is fixed at construction, so a later run sees the value from that moment.
     */
    private final boolean f$1;

    public _$$Lambda$WelcomeActivity$tIlAUizEHfSCTmsmsrQVF_kjsrY(WelcomeActivity welcomeActivity, boolean success) {
        this.f$0 = welcomeActivity;
        this.f$1 = success;
    }

    public final void run() {
        this.f$0._lambda$null$3$WelcomeActivity(this.f$1);
    }
}
