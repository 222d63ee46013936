package com.valrelin.xxlive.live;

/**
 * Holds the loading text until the task runs.
 */
public final class LiveShowActivityLoadingTask implements Runnable {
    private final LiveShowActivity2 activity;
    private final String text;

    public LiveShowActivityLoadingTask(LiveShowActivity2 activity, String loadText) {
        this.activity = activity;
        this.text = loadText;
    }

    @Override
    public final void run() {
        // The text captured at construction is passed unchanged.
        this.activity._lambda$getPrivateLimitFailed$3$LiveShowActivity2(this.text);
    }
}
