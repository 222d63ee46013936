package com.valrelin.xxlive.tools.forceground;

import com.valrelin.xxlive.eventbus.AppForegroundEventBus;

import java.util.Observable;
import java.util.Observer;

import de.greenrobot.event.EventBus;

/**
 * Whether the app is in the foreground; posts AppForegroundEventBus when it comes back.
 */
public class AppForegroundMonitor implements Observer {
    private static final AppForegroundMonitor instance = new AppForegroundMonitor();
    private boolean foreground;

    public static AppForegroundMonitor getInstance() {
        return instance;
    }

    public boolean isForeground() {
        return foreground;
    }

    @Override
    public void update(Observable o, Object startedCount) {
        boolean now = (Integer) startedCount > 0;
        if (now && !foreground) {
            foreground = true;
            EventBus.getDefault().post(new AppForegroundEventBus());
        }
        foreground = now;
    }
}
