/*
 * Wraps a loading dialog that cannot be cancelled and carries a ten-second fallback timer.
 * Builder.builder() creates the instance. showDialog starts the timer and shows the dialog, and
 * dismissDialog cancels the timer and hides it. If dismissDialog never comes, the timer hides the
 * dialog after 10 s.
 */
package com.valrelin.xxlive.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.valrelin.xxlive.R;

public class LoadingDialog {
  public Context context;
  private Dialog loadingDialog;
  private CountDownTimer cdt;

  public LoadingDialog(Builder builder) {
    context = builder.context;
    init();
  }
  private void init() {
    View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_loading_layout, null);
    loadingDialog = new Dialog(context, R.style.alert_dialog);
    // The back key cannot close it. Only dismissDialog or the timer's onFinish can.
    loadingDialog.setCancelable(false);
    loadingDialog.setContentView(dialogView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    // 10000 ms in total, with 100 ms ticks that do nothing. Only onFinish acts.
    cdt = new CountDownTimer(10000, 100) {
      @Override
      public void onTick(long millisUntilFinished) {

      }

      @Override
      public void onFinish() {
        // Any exception from cancelling the timer or dismissing the dialog is swallowed here.
        try {
          cdt.cancel();
          loadingDialog.dismiss();
        } catch (Exception e) {

        }
      }
    };
  }

  public void showDialog() {
    // Only acts when the dialog is not already showing, so repeated calls do not restart the
    // ten-second countdown.
    if (!loadingDialog.isShowing() && loadingDialog != null) {
      AnimationUtils.loadAnimation(context, R.anim.loading);
      cdt.start();
      loadingDialog.show();
    }
  }

  public void dismissDialog() {
    // Stops the timer together with the dialog, so no timeout stays pending from this showing.
    if (loadingDialog != null && loadingDialog.isShowing()) {
      cdt.cancel();
      loadingDialog.dismiss();
    }
  }

  public static class Builder {
    private Context context;

    public Builder(Context context) {
      this.context = context;
    }

    public LoadingDialog builder() {
      return new LoadingDialog(this);
    }
  }
}
