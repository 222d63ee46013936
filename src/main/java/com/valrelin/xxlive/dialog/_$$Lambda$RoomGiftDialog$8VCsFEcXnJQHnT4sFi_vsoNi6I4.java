package com.valrelin.xxlive.dialog;

/**
 * Runnable that calls f$0's _lambda$null$2$RoomGiftDialog each time it runs.
 */
public final class _$$Lambda$RoomGiftDialog$8VCsFEcXnJQHnT4sFi_vsoNi6I4 implements Runnable {
   private final RoomGiftDialog f$0;

   public _$$Lambda$RoomGiftDialog$8VCsFEcXnJQHnT4sFi_vsoNi6I4(RoomGiftDialog dialog) {
      this.f$0 = dialog;
   }

   public final void run() {
      this.f$0._lambda$null$2$RoomGiftDialog();
   }
}
