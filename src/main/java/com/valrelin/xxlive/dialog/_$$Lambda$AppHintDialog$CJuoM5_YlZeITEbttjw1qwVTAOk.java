/*
 * Click listener that holds one AppHintDialog and forwards each click, with its view, to that
 * dialog's _lambda$initView$1$AppHintDialog.
 */
package com.valrelin.xxlive.dialog;

import android.view.View;

public final class _$$Lambda$AppHintDialog$CJuoM5_YlZeITEbttjw1qwVTAOk implements View.OnClickListener {
   private final AppHintDialog f$0;

   public _$$Lambda$AppHintDialog$CJuoM5_YlZeITEbttjw1qwVTAOk(AppHintDialog dialog) {
      this.f$0 = dialog;
   }

   public final void onClick(View view) {
      this.f$0._lambda$initView$1$AppHintDialog(view);
   }
}
