/*
 * Shows the user's referral statistics and personal invite link, and lets them copy the link, open
 * share and settlement logs, open the package screen, or save a QR share image. On init the
 * SharePresenter fetches user info and share data; share data is fetched again on pull-to-refresh
 * and on a ChangeShareInfoEventBus event. The user-info callback caches the bean as JSON and
 * builds the invite URL. Saving an image runs from the dialog's callback through bitmap capture, a
 * background thread, a MediaStore insert, a media-scan broadcast and a toast posted back to the UI
 * thread.
 */
package com.valrelin.xxlive.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.valrelin.xxlive.R;
import com.valrelin.xxlive.account.bean.ShareDataBean;
import com.valrelin.xxlive.account.bean.UserInfoBean;
import com.valrelin.xxlive.account.presenter.SharePresenter;
import com.valrelin.xxlive.account.view.ShareView;
import com.valrelin.xxlive.base.BaseFragment;
import com.valrelin.xxlive.dialog.ShareQRCodeDialog;
import com.valrelin.xxlive.eventbus.ChangeShareInfoEventBus;
import com.valrelin.xxlive.tools.Constants;
import com.valrelin.xxlive.tools.swipe.SwipyRefreshLayout;
import com.valrelin.xxlive.tools.swipe.SwipyRefreshLayoutDirection;
import com.valrelin.xxlive.utils.AppUtils;
import com.valrelin.xxlive.utils.SharedPrefUtil;

public class ShareFragment extends BaseFragment implements ShareView, View.OnClickListener {

    private LinearLayout shareLogLL;
    private LinearLayout jsLogLL;
    private TextView shareCountTV;
    private TextView registerCountTV;
    private TextView goldTV;
    private TextView shareUrlTV;
    private TextView copyUrlTV;
    private TextView shareContentTV;
    private SwipyRefreshLayout swipyRefreshLayout;
    private SharePresenter presenter;
    /**
     * Stays empty until getUserInfo arrives, so tapping copy before then copies an empty string.
     */
    private String shareUrl = "";
    private LinearLayout bankLL;
    /**
     * Starts as a fresh bean and is replaced by the presenter's result; the package screen opens
     * only once it carries a non-empty nickname.
     */
    private UserInfoBean userInfoBean;
    private TextView createTV;
    private Boolean isShow = false;


    @Override
    public int setLayoutId() {
        return R.layout.fragment_share;
    }

    @Override
    public void initView() {
        userInfoBean = new UserInfoBean();
        registerCountTV = view.findViewById(R.id.registerCountTV);
        shareCountTV = view.findViewById(R.id.shareCountTV);
        goldTV = view.findViewById(R.id.goldTV);
        shareUrlTV = view.findViewById(R.id.shareUrlTV);
        copyUrlTV = view.findViewById(R.id.copyUrlTV);
        shareContentTV = view.findViewById(R.id.shareContentTV);
        swipyRefreshLayout = view.findViewById(com.free1live2.jbsbzb.R.id.swipyRefreshLayout);
        jsLogLL = view.findViewById(R.id.jsLogLL);
        shareLogLL = view.findViewById(R.id.shareLogLL);
        bankLL = view.findViewById(R.id.bankLL);
        createTV = view.findViewById(R.id.createTV);
        copyUrlTV.setOnClickListener(this);
        jsLogLL.setOnClickListener(this);
        shareLogLL.setOnClickListener(this);
        bankLL.setOnClickListener(this);
        createTV.setOnClickListener(this);
        // Only a pull from the top triggers a refresh, and it reloads share data but not user
        // info.
        swipyRefreshLayout.setDirection(SwipyRefreshLayoutDirection.TOP);
        swipyRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                presenter.onShareData();
            }
        });
        // The presenter must be attached before the two requests, since their results are
        // delivered back to this view.
        presenter = new SharePresenter(onContext());
        presenter.attachView(this);
        presenter.getUserInfo();
        presenter.onShareData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.copyUrlTV:
                AppUtils.copy(shareUrl, onContext());
                break;
            case R.id.jsLogLL:
                startActivity(new Intent(onContext(), ShareJSLogActivity.class));
                break;
            case R.id.shareLogLL:
                startActivity(new Intent(onContext(), ShareLogActivity.class));
                break;
            case R.id.bankLL:
                if (!TextUtils.isEmpty(userInfoBean.getNickname())) {
                    Bundle bundle = new Bundle();
                    // The whole user bean is passed as a Serializable extra under the APP_PROJECT
                    // key.
                    bundle.putSerializable(Constants.Companion.getAPP_PROJECT(), userInfoBean);
                    Intent intent = new Intent(onContext(), PackageActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;

            case R.id.createTV:
                // The dialog calls back with its content view and window when the user chooses
                // save, which starts the capture-and-save chain.
                new ShareQRCodeDialog(new ShareQRCodeDialog.ShareQRCodeDialogBuilder(onContext(), getActivity(), new ShareQRCodeDialog.OnClick() {
                    @Override
                    public void onSave(View view, Window window) {

                        saveShareImage(view, window);
                    }
                })


                );
                break;
        }
    }

    /**
     * 保存分享图片
     */
    public void saveShareImage(View view, Window window) {

        // The bitmap comes back through a callback, and saving is handed to a background thread.
        // The success toast shows only after the gallery insert succeeds.
        AppUtils.getBitmapFromView(window, view, new BitmapReturnListener() {
            @Override
            public void getBitmapReturnListener(Bitmap bitmap, View parentView) {
                saveBitmapInBackground(bitmap);
            }
        });
    }


    /**
     * 在后台保存 bitmap 到相册
     */
    public void saveBitmapInBackground(final Bitmap bitmap) {
        // A new thread is started per save, so the gallery insert stays off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                insertBitmapToGallery(bitmap);
            }
        }).start();

    }

    /**
     * 插入图片到相册
     */
    public void insertBitmapToGallery(Bitmap bitmap) {
        // The fragment may have been detached while the thread ran; with no activity, or no
        // bitmap, nothing is saved and no toast is shown.
        final Activity activity = getActivity();
        if (null != bitmap && null != activity) {
            // The image is titled with the current time in milliseconds and described with the
            // logged-in user's show id.
            String url = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, String.valueOf(System.currentTimeMillis()), Constants.Companion.getMyUserInfoBean().getShowId());
            // An empty result means the insert failed, so the scan broadcast and success toast are
            // both skipped.
            if (!TextUtils.isEmpty(url)) {
                //最后通知图库更新
                activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse(url)));
                // Toasts must be shown from the UI thread, since this code runs on the background
                // thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity, "保存成功", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }

    @Override
    public void onShareData(ShareDataBean bean) {

        // The refresh spinner is stopped first, so it clears for both the initial load and a pull
        // refresh.
        swipyRefreshLayout.setRefreshing(false);

        shareCountTV.setText(bean.getShareUserCount());
        registerCountTV.setText(bean.getRewardUserCount());
        goldTV.setText(bean.getUserShareAccount());
        // The promotion text comes from the global config and is rendered as HTML.
        shareContentTV.setText(Html.fromHtml(Constants.Companion.getConfigBean().getPromotion_txt(), null, null));
    }

    @Override
    public void getUserInfo(UserInfoBean userInfoBean) {
        SharedPrefUtil.Companion.with(onContext()).saveEntity(Constants.Companion.getUSER_DETAIL_INFO(), new Gson().toJson(userInfoBean));
        this.userInfoBean = userInfoBean;
        // The invite link is the configured download URL plus the show id as a query parameter;
        // for a download URL D and show id 12345 it becomes D?inviteCode=12345.
        shareUrl = Constants.Companion.getConfigBean().getDownload_url() + "?inviteCode=" + userInfoBean.getShowId();
        shareUrlTV.setText(shareUrl);
    }

    /**
     * Named for EventBus's main-thread delivery convention; each ChangeShareInfoEventBus event
     * triggers a fresh share-data request.
     */
    public void onEventMainThread(ChangeShareInfoEventBus bus) {
        presenter.onShareData();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Outstanding requests are cancelled before detaching, matching the attach in initView.
        if (presenter != null) {
            presenter.cancleRequest();
            presenter.detachView();
        }
    }


}
