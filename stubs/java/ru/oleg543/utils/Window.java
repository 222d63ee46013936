// Stand-in for ru.oleg543.utils.Window (not served by any registry here): hands window flags to
// the window.
package ru.oleg543.utils;

public final class Window {
    private Window() {
    }

    public static void addFlags(android.view.Window window, int flags) {
        window.addFlags(flags);
    }
}
