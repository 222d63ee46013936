/*
 * GamePriceEditDialog.OnClick that stores a SelectGamePriceDialog, an item position and a
 * SelectGamePriceAdapter when constructed. On onSure it passes the stored position and adapter,
 * then the entered price string, to _lambda$null$0$SelectGamePriceDialog.
 */
package com.valrelin.xxlive.dialog;

import com.valrelin.xxlive.game.SelectGamePriceAdapter;

public final class _$$Lambda$SelectGamePriceDialog$2_kADURWszCjPcoBYw5PmgKg47I implements GamePriceEditDialog.OnClick {
   private final SelectGamePriceDialog f$0;
   private final int f$1;
   private final SelectGamePriceAdapter f$2;

   /**
    * The position is captured here, so a later onSure always reports the item chosen when this
    * listener was created.
    */
   public _$$Lambda$SelectGamePriceDialog$2_kADURWszCjPcoBYw5PmgKg47I(SelectGamePriceDialog dialog, int position, SelectGamePriceAdapter adapter) {
      this.f$0 = dialog;
      this.f$1 = position;
      this.f$2 = adapter;
   }

   public final void onSure(String price) {
      this.f$0._lambda$null$0$SelectGamePriceDialog(this.f$1, this.f$2, price);
   }
}
