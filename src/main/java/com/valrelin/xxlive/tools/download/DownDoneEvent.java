package com.valrelin.xxlive.tools.download;

import java.io.File;

/**
 * A download has finished: the file that holds it, or null when it failed.
 */
public class DownDoneEvent {
    private final File file;

    public DownDoneEvent(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }
}
