// Stand-in for EasyRefreshLayout (not served by any registry here): a refresh header view that
// implements this is told each state of the pull; EasyRefreshLayout moves the header itself.
package com.ajguan.library;

public interface IRefreshHeader {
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
