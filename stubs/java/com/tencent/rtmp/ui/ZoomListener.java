/*
 * Stand-in for the Tencent LiteAV video SDK (not served by any registry here; a player/renderer is
 * not rebuilt): receives the pinch gestures on a TXCloudVideoView.
 */
package com.tencent.rtmp.ui;

public interface ZoomListener {
    void onZoom(float scaleRatio);
}
