// Stand-in for LRecyclerView (not served by any registry here): the pull-to-refresh header that
// LRecyclerView shows above its rows. LRecyclerView sets the header's height while it is pulled
// and tells it each state, so a header only shows the state (arrow, text).
package com.github.jdsjlzx.interfaces;

import android.view.View;

public interface IRefreshHeader {
    /** The view shown at the top of the list. */
    View getHeaderView();

    /** Hidden, nothing going on. */
    void onReset();

    /** Being pulled, not yet far enough to refresh. */
    void onPrepare();

    /** Pulled far enough: letting go now refreshes. */
    void onReleaseToRefresh();

    /** Refreshing. */
    void onRefreshing();

    /** The refresh has finished; the header is about to hide. */
    void refreshComplete();
}
