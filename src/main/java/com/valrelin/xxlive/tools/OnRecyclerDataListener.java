package com.valrelin.xxlive.tools;

/**
 * A click on a list row.
 */
public interface OnRecyclerDataListener {
    void onItemClickListener(int position, Object item);
}
