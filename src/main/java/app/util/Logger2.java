package app.util;

import android.util.Log;

/**
 * CloudShield 日志：print 总是输出，debug 只在 CloudShield.debug(true) 之后输出。
 * app.gateway.util.Logger2 和 app.core.log.Logger2 都转到这里。
 */
public class Logger2 {
    private static final String TAG = "CloudShield";

    public static volatile boolean debugEnabled;

    public static void print(Object msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void debug(String msg) {
        if (debugEnabled) {
            Log.d(TAG, msg);
        }
    }
}
