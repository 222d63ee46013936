package com.valrelin.xxlive.tools;

/**
 * A click on a list row.
 */
public interface OnRecyclerListener {
    void onItemClickListener(int position);
}
