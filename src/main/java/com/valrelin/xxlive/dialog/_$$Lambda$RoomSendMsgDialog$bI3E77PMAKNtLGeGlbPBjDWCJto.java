/*
 * Dialog button listener that holds one RoomSendMsgDialog and passes both the clicked
 * DialogInterface and the which-button value unchanged to that dialog's
 * _lambda$showBindPhoneDialog$2$RoomSendMsgDialog.
 */
package com.valrelin.xxlive.dialog;

import android.content.DialogInterface;

public final class _$$Lambda$RoomSendMsgDialog$bI3E77PMAKNtLGeGlbPBjDWCJto implements DialogInterface.OnClickListener {
   private final RoomSendMsgDialog f$0;

   public _$$Lambda$RoomSendMsgDialog$bI3E77PMAKNtLGeGlbPBjDWCJto(RoomSendMsgDialog dialog) {
      this.f$0 = dialog;
   }

   public final void onClick(DialogInterface dialogInterface, int which) {
      this.f$0._lambda$showBindPhoneDialog$2$RoomSendMsgDialog(dialogInterface, which);
   }
}
