/*
 * Stand-in for the Tencent LiteAV video SDK (not served by any registry here; a player/renderer is
 * not rebuilt): the player's constants.
 */
package com.tencent.live2;

public class V2TXLiveDef {
    /**
     * How the video fills its view.
     */
    public enum V2TXLiveFillMode {
        /** Fills the whole view; what lies outside it is cut off. */
        V2TXLiveFillModeFill
    }
}
