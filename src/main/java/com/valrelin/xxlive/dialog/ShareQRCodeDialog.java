/*
 * Shows a full-screen invite dialog whose link is the configured download URL plus an inviteCode
 * query holding the current user's show id. The link is shown both as text and as a QR image. A
 * copy view copies that link, and tapping viewLL dismisses the dialog. Saving hides the URL row
 * and pauses 100 ms on a worker thread. Then, back on the UI thread through the Activity, it hands
 * shareViewRL and the window to OnClick.onSave and dismisses.
 */
package com.valrelin.xxlive.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrelin.xxlive.R;
import com.valrelin.xxlive.tools.Constants;
import com.valrelin.xxlive.utils.AppUtils;

public class ShareQRCodeDialog {

    private Dialog dialog;
    private Context context;
    /**
     * Needed only to get back onto the UI thread after the save pause.
     */
    private Activity activity;
    private OnClick onClick;

    public interface OnClick
    {
        void onSave(View view, Window window);
    }

    public static class ShareQRCodeDialogBuilder{

        private Context context;
        private Activity activity;
        private OnClick onClick;

        public ShareQRCodeDialogBuilder(Context context, Activity activity, OnClick onClick) {
            this.context = context;
            this.activity = activity;
            this.onClick = onClick;
        }
    }

    public ShareQRCodeDialog(ShareQRCodeDialogBuilder builder) {
        this.context = builder.context;
        this.activity = builder.activity;
        this.onClick = builder.onClick;

        initView();
    }

    private void initView(){
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_share_qr_code, null);

        dialog = new Dialog(context, R.style.alert_dialog);
        dialog.setContentView(view);
        // Kept in a local because the save handler passes this same window to onSave.
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        ImageView qrIV = view.findViewById(R.id.qrIV);
        ImageView bgIV = view.findViewById(R.id.bgIV);
        TextView saveTV = view.findViewById(R.id.saveTV);
        TextView shareUrlTV = view.findViewById(R.id.shareUrlTV);
        TextView copyUrlTV = view.findViewById(R.id.copyUrlTV);
        LinearLayout viewLL = view.findViewById(R.id.viewLL);
        RelativeLayout shareViewRL = view.findViewById(R.id.shareViewRL);
        LinearLayout urlRL = view.findViewById(R.id.urlRL);

        // For a download URL D and show id 42 the link is D?inviteCode=42, with the id appended as
        // it is.
        String shareUrl = Constants.Companion.getConfigBean().getDownload_url() +
                "?inviteCode=" +
                Constants.Companion.getMyUserInfoBean().getShowId();
        shareUrlTV.setText(shareUrl);
        // The QR image is built from the same string that is shown and copied, with width and
        // height arguments of 600.
        Bitmap qrBitmap = AppUtils.createQRImage(shareUrl, 600, 600);
        qrIV.setImageBitmap(qrBitmap);

        copyUrlTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.copy(shareUrl, context);
            }
        });
        // The URL row is hidden first and onSave is reached only after the pause, so shareViewRL
        // reaches it without that row showing. The row is never made visible again.
        saveTV.setOnClickListener(v -> {
            urlRL.setVisibility(View.GONE);
            new Thread(() -> {
                try {
                    Thread.sleep(100);
                    // Views and the dialog belong to the UI thread, so the callback and the
                    // dismiss are posted back to it.
                    activity.runOnUiThread(() -> {
                        onClick.onSave(shareViewRL, window);
                        dialog.dismiss();
                    });
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }).start();
        });
        viewLL.setOnClickListener(v -> dialog.dismiss());

        dialog.show();
    }
}
