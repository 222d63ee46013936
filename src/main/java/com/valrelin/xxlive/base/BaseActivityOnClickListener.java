package com.valrelin.xxlive.base;

import android.content.DialogInterface;

/**
 * Stateless shared instance that passes each dialog click and button index to
 * BaseActivity._lambda$onEventMainThread$0.
 */
public final class BaseActivityOnClickListener implements DialogInterface.OnClickListener {

    public static final BaseActivityOnClickListener INSTANCE = new BaseActivityOnClickListener();

    private BaseActivityOnClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        BaseActivity._lambda$onEventMainThread$0(dialogInterface, i);
    }
}
