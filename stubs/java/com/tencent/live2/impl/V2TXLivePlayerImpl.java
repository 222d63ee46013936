/*
 * Stand-in for the Tencent LiteAV video SDK (not served by any registry here; a player/renderer is
 * not rebuilt): the player. It hands its view to the app's VideoRenderer, as the SDK does, and
 * checks the licence before each play, which the licence server it can't reach never grants. No
 * stream is fetched or decoded.
 */
package com.tencent.live2.impl;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.liteav.renderer.VideoRenderer;
import com.tencent.liteav.videobase.base.GLConstants;
import com.tencent.liteav.videobase.videobase.DisplayTarget;
import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePlayerObserver;
import com.tencent.rtmp.TXLiveBase;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class V2TXLivePlayerImpl implements V2TXLivePlayer {
    /**
     * Returned, and reported through onWarning, when the licence is refused.
     */
    public static final int ERROR_INVALID_LICENCE = -4;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    // The renderer's work runs on the main looper, which also owns the views it draws in.
    private final VideoRenderer renderer = new VideoRenderer(Looper.getMainLooper());
    private V2TXLivePlayerObserver observer;

    public V2TXLivePlayerImpl(Context context) {
    }

    @Override
    public int setRenderView(TXCloudVideoView view) {
        renderer.setDisplayView(view == null ? null : new DisplayTarget(view), true);
        return 0;
    }

    @Override
    public int setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode mode) {
        renderer.setScaleType(GLConstants.GLScaleType.CENTER_CROP);
        return 0;
    }

    @Override
    public int setObserver(V2TXLivePlayerObserver observer) {
        this.observer = observer;
        return 0;
    }

    /**
     * Refused: the licence server can't be reached here, so ERROR_INVALID_LICENCE is returned and
     * reported through the observer's onWarning (the room goes on without a picture; onError is a
     * failing stream, on which the app moves on).
     */
    @Override
    public int startPlay(String url) {
        String refusal = TXLiveBase.getInstance().checkLicence();
        final Bundle extraInfo = new Bundle();
        mainHandler.post(() -> {
            if (observer != null) {
                observer.onWarning(this, ERROR_INVALID_LICENCE, refusal, extraInfo);
            }
        });
        return ERROR_INVALID_LICENCE;
    }

    /**
     * Drops the refusal of the last play if it is not delivered yet.
     */
    @Override
    public int stopPlay() {
        mainHandler.removeCallbacksAndMessages(null);
        return 0;
    }

    // No audio is played here, so there is nothing to pause or resume.
    @Override
    public int pauseAudio() {
        return 0;
    }

    @Override
    public int resumeAudio() {
        return 0;
    }
}
