/*
 * Passes the text confirmed in an AppEditDialog to
 * LiveShowActivity2._lambda$null$0$LiveShowActivity2. The two strings and the position fixed at
 * construction go with it, so each instance is bound to one activity and one set of values.
 */
package com.valrelin.xxlive.live;

import com.valrelin.xxlive.dialog.AppEditDialog;

/**
 * 输入确认后交给页面处理
 */
public final class LiveShowActivityEditCallback implements AppEditDialog.OnClick {
    private final LiveShowActivity2 activity;
    private final String firstParam;
    private final String secondParam;
    private final int position;

    public LiveShowActivityEditCallback(LiveShowActivity2 activity, String firstParam, String secondParam, int position) {
        this.activity = activity;
        this.firstParam = firstParam;
        this.secondParam = secondParam;
        this.position = position;
    }

    @Override
    public final void onSure(String input) {
        this.activity._lambda$null$0$LiveShowActivity2(this.firstParam, this.secondParam, this.position, input);
    }
}
