package com.valrelin.xxlive.base;

import android.view.View;

/**
 * Runs BaseBottomSheetFragment._lambda$onStart$0 on the captured view when executed.
 */
public final class BaseBottomSheetFragmentRunnable implements Runnable {
    private final View view;

    public BaseBottomSheetFragmentRunnable(View view) {

        this.view = view;
    }

    @Override
    public final void run() {

        BaseBottomSheetFragment._lambda$onStart$0(this.view);
    }
}
