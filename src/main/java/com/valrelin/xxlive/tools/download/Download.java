package com.valrelin.xxlive.tools.download;

/**
 * Progress of a download, in percent.
 */
public class Download {
    private final int progress;

    public Download(int progress) {
        this.progress = progress;
    }

    public int getProgress() {
        return progress;
    }
}
