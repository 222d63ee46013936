package com.valrelin.xxlive.utils;

import android.content.Context;
import android.util.Log;

import com.valrelin.xxlive.tools.Constants;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Stores a crash under APP_CRASH, which MainActivity uploads on the next start, then hands the
 * crash on to the handler that was there before.
 */
public class MyUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {
    private final Context context;
    private final Thread.UncaughtExceptionHandler previous;

    public MyUncaughtExceptionHandler(Context context) {
        this.context = context;
        this.previous = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        StringWriter trace = new StringWriter();
        e.printStackTrace(new PrintWriter(trace));
        Log.e("crash", trace.toString());
        SharedPrefUtil.Companion.with(context).saveEntity(Constants.Companion.getAPP_CRASH(), trace.toString());
        if (previous != null) {
            previous.uncaughtException(t, e);
        }
    }
}
