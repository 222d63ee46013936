package com.valrelin.xxlive.live;

/**
 * LiveShowActivity2.getPrivateLimitFailed's delayed task: it holds the loading text until it runs,
 * then shows it as a toast and finishes the activity.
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
