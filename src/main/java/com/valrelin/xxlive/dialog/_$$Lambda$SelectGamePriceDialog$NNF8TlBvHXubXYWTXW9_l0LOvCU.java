/*
 * OnRecyclerListener that stores a SelectGamePriceDialog and a SelectGamePriceAdapter. On each
 * item click it calls _lambda$initView$1$SelectGamePriceDialog with the stored adapter first and
 * the clicked position second.
 */
package com.valrelin.xxlive.dialog;

import com.valrelin.xxlive.game.SelectGamePriceAdapter;
import com.valrelin.xxlive.tools.OnRecyclerListener;

public final class _$$Lambda$SelectGamePriceDialog$NNF8TlBvHXubXYWTXW9_l0LOvCU implements OnRecyclerListener {
   private final SelectGamePriceDialog f$0;
   private final SelectGamePriceAdapter f$1;

   public _$$Lambda$SelectGamePriceDialog$NNF8TlBvHXubXYWTXW9_l0LOvCU(SelectGamePriceDialog dialog, SelectGamePriceAdapter adapter) {
      this.f$0 = dialog;
      this.f$1 = adapter;
   }

   /**
    * The position comes from the caller on every click. Only the dialog and adapter are fixed at
    * construction.
    */
   public final void onItemClickListener(int position) {
      this.f$0._lambda$initView$1$SelectGamePriceDialog(this.f$1, position);
   }
}
