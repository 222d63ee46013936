/*
 * Stand-in for the Tencent LiteAV video SDK (not served by any registry here; a player/renderer is
 * not rebuilt): the player's callbacks, delivered on the main thread. Each one does nothing until
 * it is overridden.
 */
package com.tencent.live2;

import android.os.Bundle;

public abstract class V2TXLivePlayerObserver {
    public void onError(V2TXLivePlayer player, int errorCode, String errorMsg, Bundle extraInfo) {
    }

    /** A refusal that stops no room (the licence check), as opposed to a stream's error. */
    public void onWarning(V2TXLivePlayer player, int warningCode, String warningMsg, Bundle extraInfo) {
    }

    public void onVideoPlaying(V2TXLivePlayer player, boolean firstPlay, Bundle extraInfo) {
    }
}
