package com.valrelin.xxlive.tools;

import android.content.Context;

import com.ajguan.library.IRefreshHeader;

/**
 * The same arrow header for the EasyRefreshLayout lists, whose layout tells its header view the
 * pull's states through its own interface.
 */
public class MyArrowRefreshHeader1 extends MyArrowRefreshHeader implements IRefreshHeader {

    public MyArrowRefreshHeader1(Context context) {
        super(context);
    }
}
