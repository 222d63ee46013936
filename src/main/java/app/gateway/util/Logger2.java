/*
 * Forwards logError to print, which always logs, and logDebug to debug, which is gated by
 * debugEnabled.
 */
package app.gateway.util;

/**
 * CloudShield 和 NetState 用的名字，转到 app.util.Logger2。
 */
public class Logger2 {
    public static void logError(String msg) {
        app.util.Logger2.print(msg);
    }

    public static void logDebug(String msg) {
        app.util.Logger2.debug(msg);
    }
}
