/*
 * Holds a Download passed to the constructor and returns it as is, so a null stays null.
 */
package com.valrelin.xxlive.eventbus;

import com.valrelin.xxlive.tools.download.Download;

public class DownLoadEvent {

    private Download download;

    public DownLoadEvent(Download download) {
        this.download = download;
    }

    public Download getDownload() {
        return download;
    }
}
