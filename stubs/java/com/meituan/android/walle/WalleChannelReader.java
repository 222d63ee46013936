// Stand-in for walle (not served by any registry here): reads the channel that a release build
// writes into its APK signing block. No channel is written into a local build, so there is none.
package com.meituan.android.walle;

import android.content.Context;

public final class WalleChannelReader {
    private WalleChannelReader() {
    }

    public static String getChannel(Context context) {
        return null;
    }
}
