/*
 * Callback that receives the position of an item to delete.
 */
package com.valrelin.xxlive.tools.swipe;

public interface OnDelListener {

    void onItemDelListener(int position);

}
