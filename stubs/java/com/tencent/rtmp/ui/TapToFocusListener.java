/*
 * Stand-in for the Tencent LiteAV video SDK (not served by any registry here; a player/renderer is
 * not rebuilt): receives the taps on a TXCloudVideoView.
 */
package com.tencent.rtmp.ui;

public interface TapToFocusListener {
    void onTapToFocus(int x, int y, int viewWidth, int viewHeight);
}
