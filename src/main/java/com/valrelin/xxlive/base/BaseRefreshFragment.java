/*
 * Base for fragments showing a pull-to-refresh list: it supplies the shared list layout and page
 * size, and leaves reloading to refreshListData.
 */
package com.valrelin.xxlive.base;

import com.valrelin.xxlive.R;

public abstract class BaseRefreshFragment extends BaseFragment {
    public static final int PAGE_SIZE = 50;
    /**
     * 视图控制的item。初始设置为6
     */
    protected static final int VISIBLE_POSITION = 6;

    public abstract void refreshListData();

    @Override
    public int setLayoutId() {
        return R.layout.fragment_pull_refresh_list_layout;
    }

}
