package com.valrelin.xxlive.dialog;

import android.content.DialogInterface;

/**
 * Holds no state, so the single shared INSTANCE serves every caller. A click only dismisses the
 * dialog, as the cancel button of RoomSendMsgDialog's showBindPhoneDialog does.
 */
public final class _$$Lambda$RoomSendMsgDialog$uSZ7_BD91g2VYM7O7mq73jWDTMQ implements DialogInterface.OnClickListener {
   public static final _$$Lambda$RoomSendMsgDialog$uSZ7_BD91g2VYM7O7mq73jWDTMQ INSTANCE = new _$$Lambda$RoomSendMsgDialog$uSZ7_BD91g2VYM7O7mq73jWDTMQ();

   private _$$Lambda$RoomSendMsgDialog$uSZ7_BD91g2VYM7O7mq73jWDTMQ() {
   }

   public final void onClick(DialogInterface dialogInterface, int which) {
      dialogInterface.dismiss();
   }
}
