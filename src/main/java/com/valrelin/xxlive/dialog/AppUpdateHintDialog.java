/*
 * Shows an update prompt built from a version-check bean, then serves as the progress display for
 * a download that the caller runs. The caller receives taps through a four-method callback. The
 * update and home buttons leave the dialog open, so the caller drives what follows through
 * onStart, onChangeProgress, onDone and onFailed. The back key cannot cancel the dialog, and the
 * close icon appears only for updates that are not forced.
 */
package com.valrelin.xxlive.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrelin.xxlive.R;
import com.valrelin.xxlive.index.bean.CheckAppVersionBean;
import com.valrelin.xxlive.tools.CircleProgressBar;

public class AppUpdateHintDialog {

    private Dialog dialog;
    private Context context;
    private CheckAppVersionBean bean;
    /**
     * updateTV, loadPB, loadTV and loadRL are fields rather than locals because the progress
     * methods change them after initView returns.
     */
    private TextView updateTV;
    private OnClick onClick;
    private CircleProgressBar loadPB;
    private TextView loadTV;
    private RelativeLayout loadRL;

    public interface OnClick {
        public void onAllClear();

        public void onCancel();

        public void onHome();

        public void onUpdate();
    }

    public static class AppUpdateHintDialogBuilder {
        private Context context;
        private CheckAppVersionBean bean;
        private OnClick onClick;

        public AppUpdateHintDialogBuilder(Context context, CheckAppVersionBean bean, OnClick onClick) {
            this.context = context;
            this.bean = bean;
            this.onClick = onClick;
        }
    }

    public AppUpdateHintDialog(AppUpdateHintDialogBuilder builder) {
        this.context = builder.context;
        this.bean = builder.bean;
        this.onClick = builder.onClick;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_app_update_hint, null);
        dialog = new Dialog(context, R.style.alert_dialog);
        dialog.setContentView(view);
        // With cancelable off, the back key does not close the dialog; only the listeners below
        // can dismiss it.
        dialog.setCancelable(false);
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView contentTV = view.findViewById(R.id.updateContentTV);
        updateTV = view.findViewById(R.id.updateTV);
        TextView homeTV = view.findViewById(R.id.homeTV);
        ImageView closeIV = view.findViewById(R.id.closeIV);
        RelativeLayout dialogViewRL = view.findViewById(R.id.dialogViewRL);
        LinearLayout viewLL = view.findViewById(R.id.viewLL);
        loadPB = view.findViewById(R.id.loadPB);
        loadTV = view.findViewById(R.id.loadTV);
        loadRL = view.findViewById(R.id.loadRL);

        // The message uses ";" as a line separator, so "Fix crash;Faster load" shows as two lines.
        contentTV.setText(bean.getMsg().replace(";", "\n"));

        // Only the exact string "0" shows the close icon. Any other value hides it, so the icon
        // offers no way out.
        closeIV.setVisibility(bean.getIsForceUpdate().equals("0") ? View.VISIBLE : View.GONE);

        viewLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the outer layout reports onAllClear and closes the dialog whatever the
                // force flag says.
                onClick.onAllClear();
                dialog.dismiss();
            }
        });

        // Setting a listener makes the inner panel clickable, so taps on it are consumed here and
        // do nothing more.
        dialogViewRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        closeIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClick.onCancel();
                dialog.dismiss();
            }
        });

        homeTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Neither home nor update dismisses the dialog; it stays up for the caller to
                // update.
                onClick.onHome();
            }
        });

        updateTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClick.onUpdate();
            }
        });

        dialog.show();
    }

    public void onChangeProgress(int progress) {
        loadPB.setProgress(progress);
        // %02d pads to at least two digits: 5 shows "05%", 42 shows "42%" and 100 shows "100%".
        loadTV.setText(String.format("%02d", progress) + "%");
    }

    /**
     * Disabling update stops its listener from firing again while this download runs; the progress
     * area is revealed so onChangeProgress has something visible to update.
     */
    public void onStart() {
        updateTV.setEnabled(false);
        updateTV.setText("下载中...");
        loadRL.setVisibility(View.VISIBLE);
    }

    public void onDone() {
        // The button stays disabled after success; only onFailed enables it again.
        updateTV.setText("下载完成");
    }

    /**
     * A failed download gives the button back, so a tap starts it again.
     */
    public void onFailed() {
        updateTV.setEnabled(true);
        updateTV.setText("下载失败,点击重试");
    }

}
