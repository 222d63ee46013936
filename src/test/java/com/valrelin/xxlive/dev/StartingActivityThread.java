package com.valrelin.xxlive.dev;

import android.app.ActivityThread;
import android.app.Application;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityThread;

/**
 * Robolectric's ActivityThread, but currentApplication() is null while no app is bound, as on Android
 * (Robolectric's own throws a NullPointerException there). The apps of a class's earlier tests run on in
 * its JVM, and their timers and answers post to the main looper; while Robolectric sets up the next test
 * it runs that looper before it has made the new ActivityThread, and such a message then failed the test.
 * Named in robolectric.properties.
 */
@Implements(value = ActivityThread.class, isInAndroidSdk = false)
public class StartingActivityThread extends ShadowActivityThread {
    @Implementation
    protected static Application currentApplication() {
        ActivityThread bound = (ActivityThread) RuntimeEnvironment.getActivityThread();
        return bound == null ? null : bound.getApplication();
    }
}
