/*
 * Shows an HTML string in a WebView inside a full-width dialog that opens as soon as it is
 * constructed. The builder carries the context and the HTML content. initView inflates the layout,
 * sets up the WebView, loads the content, wires the tap handlers and shows the dialog. Tapping the
 * close icon or the outer layout closes it, while taps on the inner panel do nothing.
 */
package com.valrelin.xxlive.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valrelin.xxlive.R;

/**
 * 描述：首页提醒的dialog
 **/
public class IndexHintDialog {
    private Context context;
    private Dialog dialog;
    private String content;

    public static class IndexHintDialogBuilder {
        private Context context;
        private String content;

        public IndexHintDialogBuilder(Context context, String content) {
            this.context = context;
            this.content = content;
        }
    }

    public IndexHintDialog(IndexHintDialogBuilder builder) {
        this.context = builder.context;
        this.content = builder.content;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_index_hint, null);
        dialog = new Dialog(context, R.style.alert_dialog);
        dialog.setContentView(view);
        // Full screen width, with the height following the content rather than filling the screen.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        ImageView closeIV = view.findViewById(R.id.closeIV);
        WebView myWebView = view.findViewById(R.id.myWebView);
        LinearLayout dialogViewLL = view.findViewById(R.id.dialogViewLL);
        LinearLayout viewLL = view.findViewById(R.id.viewLL);

        WebSettings settings = myWebView.getSettings();
        settings.setUseWideViewPort(true);//将图片调整到适合webView的大小
        myWebView.getSettings().setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        myWebView.getSettings().setTextZoom(250);//文字放大到250%
        myWebView.getSettings().setSupportZoom(false); // 不支持缩放
        myWebView.getSettings().setBuiltInZoomControls(false); // 不使用内置缩放工具
        myWebView.getSettings().setDisplayZoomControls(false); //不显示缩放按钮

        // Base URL and history URL are both null, so content is rendered as inline UTF-8 HTML text
        // and never fetched as an address.
        myWebView.loadDataWithBaseURL(null, content, "text/html",
                "utf-8", null);


        // Giving the inner panel an empty listener makes it consume its own taps. If the panel
        // sits inside viewLL, a tap inside the content therefore does not reach viewLL's handler
        // and does not close the dialog.
        dialogViewLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Tapping the surrounding layout closes the dialog, which works alongside the close icon
        // below.
        viewLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        closeIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }
}
