package com.valrelin.xxlive.dialog;

/**
 * Runnable that re-reads the stored balance into f$0's gold text each time it runs, as
 * RoomGiftDialog's own postDelayed lambdas do.
 */
public final class _$$Lambda$RoomGiftDialog$JOLVvSUMFtGLTOeUm5FlIiO_C_g implements Runnable {
   private final RoomGiftDialog f$0;

   public _$$Lambda$RoomGiftDialog$JOLVvSUMFtGLTOeUm5FlIiO_C_g(RoomGiftDialog dialog) {
      this.f$0 = dialog;
   }

   public final void run() {
      this.f$0.refreshGold();
   }
}
