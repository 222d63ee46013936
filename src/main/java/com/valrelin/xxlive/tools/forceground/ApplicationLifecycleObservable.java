/*
 * Receives the activity lifecycle callbacks once initApplication registers it. The created,
 * resumed and destroyed callbacks keep AppManager's stack in order, while the started and stopped
 * callbacks move a counter that is pushed to every observer, such as AppForegroundMonitor.
 */
package com.valrelin.xxlive.tools.forceground;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.Observable;

/**
 * Follows the app's activities: keeps AppManager's stack and tells its observers how many
 * activities are started (0 means the app went to the background).
 */
public class ApplicationLifecycleObservable extends Observable implements Application.ActivityLifecycleCallbacks {
    private static final ApplicationLifecycleObservable instance = new ApplicationLifecycleObservable();
    /**
     * Started callbacks minus stopped callbacks so far; 0 means no activity is started.
     */
    private int started;
    private Application application;

    public static ApplicationLifecycleObservable getInstance() {
        return instance;
    }

    public Application getApplication() {
        return application;
    }

    public void initApplication(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        AppManager.getAppManager().addActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        started++;
        // java.util.Observable only notifies after setChanged, so without it observers would never
        // hear of the new count.
        setChanged();
        // The count is boxed to an Integer, which AppForegroundMonitor casts back.
        notifyObservers(started);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Moves a resumed activity back to the top of the stack, so currentActivity follows the
        // resumed screen.
        AppManager.getAppManager().addActivity(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        started--;
        setChanged();
        notifyObservers(started);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        AppManager.getAppManager().removeActivity(activity);
    }
}
