package com.valrelin.xxlive.base;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Expands the bottom sheet holding the captured view when executed, as BaseBottomSheetFragment's
 * own onStart runnable does.
 */
public final class BaseBottomSheetFragmentRunnable implements Runnable {
    private final View view;

    public BaseBottomSheetFragmentRunnable(View view) {

        this.view = view;
    }

    @Override
    public final void run() {

        View parent = ((View) this.view.getParent());
        CoordinatorLayout.LayoutParams params = ((CoordinatorLayout.LayoutParams) parent.getLayoutParams());
        BottomSheetBehavior behavior = ((BottomSheetBehavior) params.getBehavior());
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
