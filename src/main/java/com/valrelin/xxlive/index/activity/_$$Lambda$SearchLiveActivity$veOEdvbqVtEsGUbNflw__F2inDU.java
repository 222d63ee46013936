/*
 * Delegates editor actions on a TextView to _lambda$initView$1$SearchLiveActivity on the captured
 * activity, passing view, action id and key event through.
 */
package com.valrelin.xxlive.index.activity;

import android.view.KeyEvent;
import android.widget.TextView;

public final class _$$Lambda$SearchLiveActivity$veOEdvbqVtEsGUbNflw__F2inDU implements TextView.OnEditorActionListener {
    private final SearchLiveActivity f$0;

    public _$$Lambda$SearchLiveActivity$veOEdvbqVtEsGUbNflw__F2inDU(SearchLiveActivity searchLiveActivity) {
        this.f$0 = searchLiveActivity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // The boolean goes back to the TextView unchanged, so whether the action counts as handled
        // is decided by the activity method.
        return this.f$0._lambda$initView$1$SearchLiveActivity(textView, i, keyEvent);
    }
}
