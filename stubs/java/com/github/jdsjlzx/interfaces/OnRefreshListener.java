// Stand-in for LRecyclerView (not served by any registry here): called when the list is pulled
// down far enough, or refreshed from code, to reload its first page.
package com.github.jdsjlzx.interfaces;

public interface OnRefreshListener {
    void onRefresh();
}
