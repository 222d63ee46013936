package app.core.log;

/**
 * SocketSession 用的名字，转到 app.util.Logger2（log 只在 debug 模式输出）。
 */
public class Logger2 {
    public static void log(Object msg) {
        app.util.Logger2.debug(String.valueOf(msg));
    }

    public static void debug(String msg) {
        app.util.Logger2.debug(msg);
    }
}
