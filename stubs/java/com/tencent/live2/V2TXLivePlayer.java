/*
 * Stand-in for the Tencent LiteAV video SDK (not served by any registry here; a player/renderer is
 * not rebuilt): the live stream player. Methods that return an int return 0 on success and a
 * negative error code otherwise.
 */
package com.tencent.live2;

import com.tencent.rtmp.ui.TXCloudVideoView;

public interface V2TXLivePlayer {
    int setRenderView(TXCloudVideoView view);

    int setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode mode);

    int setObserver(V2TXLivePlayerObserver observer);

    int startPlay(String url);

    int stopPlay();

    int pauseAudio();

    int resumeAudio();
}
