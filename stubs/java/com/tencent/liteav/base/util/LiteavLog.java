/*
 * Stand-in for the Tencent LiteAV video SDK (not served by any registry here; a player/renderer is
 * not rebuilt): the SDK's log, written to logcat.
 */
package com.tencent.liteav.base.util;

import android.util.Log;

import java.util.Locale;

public final class LiteavLog {
    private LiteavLog() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    /**
     * Logs the message made by String.format from the format and its arguments.
     */
    public static void i(String tag, String format, Object... args) {
        Log.i(tag, String.format(Locale.ROOT, format, args));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }
}
