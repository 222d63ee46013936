/*
 * Forwards a message to OkHttp's platform log only when BuildConfig.IS_DEBUG is set; otherwise the
 * message is dropped.
 */
package com.valrelin.xxlive.appcontent;

import com.valrelin.xxlive.BuildConfig;

import okhttp3.internal.platform.Platform;

public class Logger {
    public static void log(String message) {
        if (BuildConfig.IS_DEBUG) {
            Platform.get().log(0, message, null);
        }
    }
}
