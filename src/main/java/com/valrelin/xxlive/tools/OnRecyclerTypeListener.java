package com.valrelin.xxlive.tools;

/**
 * A click on a list row.
 */
public interface OnRecyclerTypeListener {
    void onItemClickListener(String type, int position);
}
