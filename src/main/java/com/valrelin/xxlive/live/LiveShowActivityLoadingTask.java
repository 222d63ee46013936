package com.valrelin.xxlive.live;

/**
 * Holds the loading text until the task runs, then shows it as a toast and finishes the activity,
 * as LiveShowActivity2.getPrivateLimitFailed's own delayed runnable does.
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
        // The text captured at construction is shown unchanged.
        this.activity.showToast(this.text);
        this.activity.finish();
    }
}
