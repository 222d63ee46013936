/*
 * Keeps one stack of open activities, with the most recently created or resumed on top.
 * ApplicationLifecycleObservable fills and prunes it from the lifecycle callbacks.
 */
package com.valrelin.xxlive.tools.forceground;

import android.app.Activity;

import java.util.Stack;

/**
 * The stack of the app's open activities.
 */
public class AppManager {
    private static final AppManager instance = new AppManager();
    private final Stack<Activity> activities = new Stack<>();

    public static AppManager getAppManager() {
        return instance;
    }

    /** Puts the activity on top (a resumed one moves up). */
    public void addActivity(Activity activity) {
        // Removing first keeps each activity in the stack only once.
        activities.remove(activity);
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public Activity currentActivity() {
        // Null when no activity is tracked.
        return activities.isEmpty() ? null : activities.lastElement();
    }

    public void finishAllActivity() {
        for (Activity activity : activities) {
            activity.finish();
        }
        // Empties the stack at once rather than waiting for each destroy callback.
        activities.clear();
    }
}
