/*
 * Turns the started-activity count pushed by ApplicationLifecycleObservable into foreground and
 * background changes, acting only when the count crosses zero.
 */
package com.valrelin.xxlive.tools.forceground;

import com.valrelin.xxlive.eventbus.AppBackgroundEventBus;
import com.valrelin.xxlive.eventbus.AppForegroundEventBus;
import com.valrelin.xxlive.tools.Constants;
import com.valrelin.xxlive.utils.SharedPrefUtil;

import java.util.Observable;
import java.util.Observer;

import de.greenrobot.event.EventBus;

/**
 * Whether the app is in the foreground. Going to the background stores the time under APP_OPEN_DATE
 * and posts AppBackgroundEventBus; coming back posts AppForegroundEventBus.
 */
public class AppForegroundMonitor implements Observer {
    private static final AppForegroundMonitor instance = new AppForegroundMonitor();
    /**
     * Starts false, so the first started activity posts AppForegroundEventBus.
     */
    private boolean foreground;

    public static AppForegroundMonitor getInstance() {
        return instance;
    }

    public boolean isForeground() {
        return foreground;
    }

    @Override
    public void update(Observable o, Object startedCount) {
        // Switching screens starts the new activity before the old one stops, so the count goes 1,
        // 2, 1. It never reaches 0 in between, and nothing is posted.
        boolean now = (Integer) startedCount > 0;
        if (now == foreground) {
            return;
        }
        foreground = now;
        if (now) {
            EventBus.getDefault().post(new AppForegroundEventBus());
        } else {
            // Casts the observable to read its Application, so initApplication must have run
            // before the app first goes to the background.
            SharedPrefUtil.Companion.with(((ApplicationLifecycleObservable) o).getApplication())
                    .saveEntity(Constants.Companion.getAPP_OPEN_DATE(), String.valueOf(System.currentTimeMillis()));
            EventBus.getDefault().post(new AppBackgroundEventBus());
        }
    }
}
