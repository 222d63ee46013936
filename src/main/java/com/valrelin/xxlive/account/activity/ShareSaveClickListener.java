package com.valrelin.xxlive.account.activity;

import android.view.View;
import android.view.Window;

import com.valrelin.xxlive.dialog.ShareQRCodeDialog;

/**
 * Save callback of ShareQRCodeDialog that forwards the dialog's view and window to the fragment's
 * saveShareImage.
 */
public final class ShareSaveClickListener implements ShareQRCodeDialog.OnClick {
    private final ShareFragment fragment;

    public ShareSaveClickListener(ShareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSave(View view, Window window) {
        this.fragment.saveShareImage(view, window);
    }
}
