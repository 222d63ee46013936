/*
 * Stand-in for the Tencent LiteAV video SDK (not served by any registry here; a player/renderer is
 * not rebuilt): the SDK's entry point, which holds the licence that the player checks.
 */
package com.tencent.rtmp;

import android.content.Context;
import android.text.TextUtils;

public class TXLiveBase {
    private static final TXLiveBase INSTANCE = new TXLiveBase();

    private String licenceUrl = "";
    private String licenceKey = "";

    private TXLiveBase() {
    }

    public static TXLiveBase getInstance() {
        return INSTANCE;
    }

    /**
     * Stores the licence; it is checked each time a player starts.
     */
    public void setLicence(Context context, String url, String key) {
        licenceUrl = url == null ? "" : url;
        licenceKey = key == null ? "" : key;
    }

    /**
     * The licence check that the player runs before each play. It returns why the licence is
     * refused. An empty licence is refused. Any other licence has to be verified by the licence
     * server, which cannot be reached here, so it is refused as well.
     */
    public String checkLicence() {
        if (TextUtils.isEmpty(licenceUrl) || TextUtils.isEmpty(licenceKey)) {
            return "licence is not set";
        }
        return "licence could not be verified: licence server unreachable";
    }
}
