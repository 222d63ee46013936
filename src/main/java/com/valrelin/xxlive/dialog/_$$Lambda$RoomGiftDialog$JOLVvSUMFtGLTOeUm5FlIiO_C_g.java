package com.valrelin.xxlive.dialog;

/**
 * Runnable that calls f$0's _lambda$null$0$RoomGiftDialog each time it runs.
 */
public final class _$$Lambda$RoomGiftDialog$JOLVvSUMFtGLTOeUm5FlIiO_C_g implements Runnable {
   private final RoomGiftDialog f$0;

   public _$$Lambda$RoomGiftDialog$JOLVvSUMFtGLTOeUm5FlIiO_C_g(RoomGiftDialog dialog) {
      this.f$0 = dialog;
   }

   public final void run() {
      this.f$0._lambda$null$0$RoomGiftDialog();
   }
}
