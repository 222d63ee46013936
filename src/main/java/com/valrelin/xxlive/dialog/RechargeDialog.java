/*
 * Shows a full-screen recharge instruction whose payment type and account come from a JSON string,
 * parsed with Gson into WebRechargeBean. The formatted account line highlights the account in the
 * main colour, the hint gets two fixed coloured ranges, and the account is copied with
 * AppUtils.copy. The dialog opens on construction, and the confirm button only closes it.
 */
package com.valrelin.xxlive.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valrelin.xxlive.R;
import com.valrelin.xxlive.tools.WebRechargeBean;
import com.valrelin.xxlive.utils.AppUtils;

public class RechargeDialog {
  private Context context;
  private Dialog dialog;
  /**
   * Raw JSON from the builder. It is parsed once, in initView.
   */
  private String json;

  public RechargeDialog(RechargeDialogBuilder builder) {
    this.context = builder.context;
    this.json = builder.json;
    initView();
  }

  public static class RechargeDialogBuilder {
    private Context context;
    private String json;

    public RechargeDialogBuilder(Context context, String json) {
      this.context = context;
      this.json = json;
    }
  }

  private void initView() {
    View view = LayoutInflater.from(context).inflate(R.layout.dialog_recharge, null);
    dialog = new Dialog(context, R.style.alert_dialog);
    dialog.setContentView(view);
    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    TextView wxTV = view.findViewById(R.id.wxTV);
    TextView sureTV = view.findViewById(com.free1live2.jbsbzb.R.id.sureTV);
    TextView hintTV = view.findViewById(R.id.hintTV);
    // Gson returns null for null input, and every line below needs a non-null bean with a non-null
    // accountInfo.
    WebRechargeBean webRechargeBean = new Gson().fromJson(json, new TypeToken<WebRechargeBean>() {
    }.getType());

    SpannableString styledText = new SpannableString(String.format(context.getString(R.string.recharge_wx), webRechargeBean.getType(), webRechargeBean.getAccountInfo()));
    // Colours the final accountInfo.length() characters. For example, an 8-character account in a
    // 24-character line colours indexes 16 to 24. This matches the account only when recharge_wx
    // ends with it.
    styledText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_color)), styledText.length() - webRechargeBean.getAccountInfo().length(), styledText.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    wxTV.setText(styledText);

    SpannableString styledText2 = new SpannableString(context.getString(R.string.recharge_hint));
    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_color));
    ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_color));
    // Fixed ranges 13–15 and 28–51 of recharge_hint. A string shorter than 51 characters makes
    // setSpan throw.
    styledText2.setSpan(foregroundColorSpan, 13, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    styledText2.setSpan(foregroundColorSpan2, 28, 51, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    hintTV.setText(styledText2);

    // The account info is copied as soon as the dialog opens, without waiting for a tap.
    AppUtils.copy(webRechargeBean.getAccountInfo(), context);
    sureTV.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dialog.dismiss();
      }
    });
    dialog.show();
  }
}
