// Stand-in for LRecyclerView (not served by any registry here): called when the list is scrolled
// to its end, to load the next page.
package com.github.jdsjlzx.interfaces;

public interface OnLoadMoreListener {
    void onLoadMore();
}
