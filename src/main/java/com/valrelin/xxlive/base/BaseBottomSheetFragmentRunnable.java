package com.valrelin.xxlive.base;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * BaseBottomSheetFragment's onStart task: it expands the bottom sheet holding the captured view
 * when executed.
 */
public final class BaseBottomSheetFragmentRunnable implements Runnable {
    private final View view;

    public BaseBottomSheetFragmentRunnable(View view) {

        this.view = view;
    }

    @Override
    public final void run() {

        // 获取到根视图的父视图
        View parent = ((View) this.view.getParent());
        // 获取到父视图的布局参数，应该是 CoordinatorLayout.LayoutParams 类型的
        // 因为 Fragment 的根视图通常会被放在一个 CoordinatorLayout 里面
        CoordinatorLayout.LayoutParams params = ((CoordinatorLayout.LayoutParams) parent.getLayoutParams());
        // 从布局参数中获取到 Behavior，应该是 BottomSheetBehavior 类型的
        BottomSheetBehavior behavior = ((BottomSheetBehavior) params.getBehavior());
        // 调用 BottomSheetBehavior 的 setState 方法
        // 设置为 BottomSheetBehavior.STATE_EXPANDED，意味着 BottomSheet 当前处于展开状态
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
