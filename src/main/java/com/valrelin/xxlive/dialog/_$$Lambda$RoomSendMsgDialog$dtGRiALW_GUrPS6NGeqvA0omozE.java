/*
 * View click listener that holds one RoomSendMsgDialog and forwards each click, with its view, to
 * that dialog's _lambda$initView$0$RoomSendMsgDialog.
 */
package com.valrelin.xxlive.dialog;

import android.view.View;

public final class _$$Lambda$RoomSendMsgDialog$dtGRiALW_GUrPS6NGeqvA0omozE implements View.OnClickListener {
   private final RoomSendMsgDialog f$0;

   public _$$Lambda$RoomSendMsgDialog$dtGRiALW_GUrPS6NGeqvA0omozE(RoomSendMsgDialog dialog) {
      this.f$0 = dialog;
   }

   public final void onClick(View view) {
      this.f$0._lambda$initView$0$RoomSendMsgDialog(view);
   }
}
