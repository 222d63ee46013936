/*
 * Click listener that holds one RoomGiftDialog and forwards each click, with its view, to that
 * dialog's _lambda$initView$1$RoomGiftDialog.
 */
package com.valrelin.xxlive.dialog;

import android.view.View;

public final class _$$Lambda$RoomGiftDialog$K1GyrtrMxaUIrQ9Yszl31ORFYrM implements View.OnClickListener {
   private final RoomGiftDialog f$0;

   public _$$Lambda$RoomGiftDialog$K1GyrtrMxaUIrQ9Yszl31ORFYrM(RoomGiftDialog dialog) {
      this.f$0 = dialog;
   }

   public final void onClick(View view) {
      this.f$0._lambda$initView$1$RoomGiftDialog(view);
   }
}
