/*
 * Account tab screen: it shows the signed-in user's profile, follower counts and balances, sends
 * taps to other account screens, and runs the in-app update flow. initView binds the views, builds
 * an AccountPresenter and asks it for account data, whose results come back through the
 * AccountView callbacks below. The update path runs from a tap on upDateTV through
 * onCheckAppVersion, the dialog's onUpdate, checkPermission, downloadApk and download, which hands
 * the URL to DownloadService. The bean field holds the latest user info, which the click handlers
 * read, while pendingDownloadUrl carries a URL across a storage permission request.
 */
package com.valrelin.xxlive.account.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valrelin.xxlive.R;
import com.valrelin.xxlive.account.bean.UserInfoBean;
import com.valrelin.xxlive.account.presenter.AccountPresenter;
import com.valrelin.xxlive.account.view.AccountView;
import com.valrelin.xxlive.base.BaseFragment;
import com.valrelin.xxlive.dialog.AppUpdateHintDialog;
import com.valrelin.xxlive.dialog.NetWorkDialog;
import com.valrelin.xxlive.event.RefreshGameAmountEventBus;
import com.valrelin.xxlive.eventbus.IndexRefreshAccountEventBus;
import com.valrelin.xxlive.index.bean.CheckAppVersionBean;
import com.valrelin.xxlive.index.bean.IndexBannerBean;
import com.valrelin.xxlive.index.bean.IndexBannerListBean;
import com.valrelin.xxlive.index.bean.RoomUserInfoBean;
import com.valrelin.xxlive.index.bean.UserAmountBean;
import com.valrelin.xxlive.op.OPManager;
import com.valrelin.xxlive.tools.Constants;
import com.valrelin.xxlive.tools.DownloadService;
import com.valrelin.xxlive.tools.GameConstants;
import com.valrelin.xxlive.tools.swipe.SwipyRefreshLayout;
import com.valrelin.xxlive.tools.swipe.SwipyRefreshLayoutDirection;
import com.valrelin.xxlive.utils.AppUtils;
import com.valrelin.xxlive.utils.SharedPrefUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class AccountFragment extends BaseFragment implements AccountView, View.OnClickListener {

    private SwipyRefreshLayout swipyRefreshLayout;
    private AccountPresenter presenter;
    private TextView fansCountTV;
    private TextView likeCountTV;
    private TextView goldCountTV;
    private LinearLayout fansLL;
    private TextView packageTV;
    /**
     * Latest user info passed to getUserInfo; the package, settings and copy-ID taps read it, so
     * until real info arrives they see the empty bean made in initView.
     */
    private UserInfoBean bean;
    private ImageView settingIV;
    private ImageView userHeadIV;
    private LinearLayout likeLL;
    private TextView problemTV;
    private TextView aboutTV;
    private TextView signTV;
    private TextView userNameTV, copyIdTV;
    private TextView levelTV;
    private TextView userLevelTV;
    private TextView idTV;
    private TextView gameCountTV;
    private TextView shareTV;
    private TextView changeAppTV;
    private ArrayList<IndexBannerListBean> content;
    /**
     * Created only in onCheckAppVersion when a newer version is found; download() calls onStart on
     * it, and download() is only reached from this dialog's update button.
     */
    private AppUpdateHintDialog appUpdateHintDialog;
    /**
     * Request code for the storage permission, matched in onRequestPermissionsResult; it has the
     * same value as the UserInfoActivity request, but the two answers arrive through different
     * callbacks.
     */
    private int REQUEST_CODE_ASK_PERMISSIONS = 2001;
    /**
     * URL waiting on the storage permission answer; set in checkPermission before the request and
     * cleared in onRequestPermissionsResult before the retry.
     */
    private String pendingDownloadUrl;
    private TextView versionTV, upDateTV;

    @Override
    public void initView() {
        // Placeholders so the click handlers and the banner callback have non-null objects before
        // any data arrives.
        bean = new UserInfoBean();
        content = new ArrayList<>();
        fansCountTV = view.findViewById(R.id.fansCountTV);
        likeCountTV = view.findViewById(R.id.likeCountTV);
        goldCountTV = view.findViewById(R.id.goldCountTV);
        fansLL = view.findViewById(R.id.fansLL);
        packageTV = view.findViewById(R.id.packageTV);
        settingIV = view.findViewById(R.id.settingIV);
        userHeadIV = view.findViewById(R.id.userHeadIV);
        likeLL = view.findViewById(R.id.likeLL);
        problemTV = view.findViewById(R.id.problemTV);
        aboutTV = view.findViewById(R.id.aboutTV);
        signTV = view.findViewById(R.id.signTV);
        userNameTV = view.findViewById(R.id.userNameTV);
        levelTV = view.findViewById(R.id.levelTV);
        userLevelTV = view.findViewById(R.id.userLevelTV);
        shareTV = view.findViewById(R.id.shareTV);
        changeAppTV = view.findViewById(R.id.changeAppTV);
        swipyRefreshLayout = view.findViewById(com.free1live2.jbsbzb.R.id.swipyRefreshLayout);
        idTV = view.findViewById(R.id.idTV);
        gameCountTV = view.findViewById(R.id.gameCountTV);
        copyIdTV = view.findViewById(R.id.copyIdTV);
        versionTV = view.findViewById(R.id.versionTV);
        upDateTV = view.findViewById(R.id.upDateTV);

        fansCountTV.setOnClickListener(this);
        likeCountTV.setOnClickListener(this);
        goldCountTV.setOnClickListener(this);
        gameCountTV.setOnClickListener(this);
        fansLL.setOnClickListener(this);
        packageTV.setOnClickListener(this);
        settingIV.setOnClickListener(this);
        userHeadIV.setOnClickListener(this);
        likeLL.setOnClickListener(this);
        problemTV.setOnClickListener(this);
        aboutTV.setOnClickListener(this);
        levelTV.setOnClickListener(this);
        shareTV.setOnClickListener(this);
        changeAppTV.setOnClickListener(this);
        copyIdTV.setOnClickListener(this);
        upDateTV.setOnClickListener(this);
        view.findViewById(R.id.pao_fen).setOnClickListener(this);
        // onCheckAppVersion compares the server version against this same literal, so the shown
        // text and the compared value must change together.
        versionTV.setText("2.1.7");

        // The update hint persists across launches: onCheckAppVersion stores "1" when a newer
        // version was found and "0" otherwise, and only "1" shows it here.
        if ("1".equals(SharedPrefUtil.Companion.with(onContext()).getStringEntity(Constants.Companion.getUPDATE_VERSION()))) {
            upDateTV.setVisibility(View.VISIBLE);
        } else {
            upDateTV.setVisibility(View.GONE);
        }
        swipyRefreshLayout.setDirection(SwipyRefreshLayoutDirection.TOP);

        // Pull-down refresh asks for the account data again; the spinner is stopped in
        // onUserAmount, the only place in this class that clears it.
        swipyRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                presenter.onAccountData();
            }
        });

        // The presenter is attached here before the first request so its results can reach this
        // fragment's AccountView callbacks.
        presenter = new AccountPresenter(onContext());
        presenter.attachView(this);

        //获取用户信息
        presenter.onAccountData();

        // Shows the user info cached by an earlier getUserInfo at once, without waiting for the
        // network; the JSON read here is what getUserInfo wrote.
        String json = SharedPrefUtil.Companion.with(onContext()).getStringEntity(Constants.Companion.getUSER_DETAIL_INFO());
        if (!TextUtils.isEmpty(json)) {
            UserInfoBean infoBean = new Gson().fromJson(json, new TypeToken<UserInfoBean>() {
            }.getType());
            getUserInfo(infoBean);
        }
        // Then applies the in-memory user info from Constants, which overwrites the cached values
        // on screen and the stored JSON.
        getUserInfo(Constants.Companion.getMyUserInfoBean());

    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_account;
    }

    @Override
    public void onClick(View view) {
        // Several views share one branch, so tapping a count or the row around it opens the same
        // screen.
        int vid = view.getId();
        switch (vid) {
            case R.id.fansCountTV:
            case R.id.fansLL:
                //我的粉丝列表
                startActivity(new Intent(onContext(), MyFansListActivity.class));
                break;
            case R.id.likeCountTV:
            case R.id.likeLL:
                //我的关注列表
                startActivity(new Intent(onContext(), LikeLiveActivity.class));
                break;
            case R.id.goldCountTV:
            case R.id.gameCountTV:
            case R.id.packageTV:
                //我的背包
                Bundle bundle = new Bundle();
                // Passes the current bean, so the package screen gets whatever user info has
                // arrived by the time of the tap.
                bundle.putSerializable(Constants.Companion.getAPP_PROJECT(), bean);
                Intent toPackageIntent = new Intent(onContext(), PackageActivity.class);
                toPackageIntent.putExtras(bundle);
                startActivity(toPackageIntent);
                break;
            case R.id.settingIV://设置
                // Results for request codes 2001 and 2002 are not told apart; onActivityResult
                // reloads user info and balance after either screen returns.
                startActivityForResult(new Intent(onContext(), SettingActivity.class).putExtra(Constants.Companion.getAPP_PROJECT(), bean.getPhone()), 2002);
                break;
            case R.id.userHeadIV://个人信息
                startActivityForResult(new Intent(onContext(), UserInfoActivity.class), 2001);
                OPManager.getInstance().uploadOPIncident("CA", true);
                break;
            case R.id.problemTV://我的问题
                startActivity(new Intent(onContext(), MyWebViewActivity.class).putExtra("xxLive", Constants.Companion.getConfigBean().getComplaint_url()).putExtra("title", ""));
                break;
            case R.id.aboutTV://自定义客服
                // Nothing happens when no custom service URL is set; otherwise the URL opens in
                // whatever app handles ACTION_VIEW for it.
                if (!TextUtils.isEmpty(Constants.Companion.getCustomServerUrl())) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(Constants.Companion.getCustomServerUrl());
                    intent.setData(content_url);
                    startActivity(intent);
                }
                break;
            case R.id.levelTV://等级
                startActivity(new Intent(onContext(), MyWebViewActivity.class).putExtra("xxLive", Constants.Companion.getConfigBean().getGrade_url()).putExtra("title", ""));
                break;
            case R.id.shareTV://分享记录
                startActivity(new Intent(onContext(), ShareLogActivity.class));
                break;
            case R.id.changeAppTV://切换图标
                startActivity(new Intent(onContext(), ChangeAppLogoActivity.class));
                break;
            case R.id.copyIdTV://复制id
                // Copies only a non-empty open ID, so tapping before user info has loaded does
                // nothing.
                if (!TextUtils.isEmpty(bean.getUserOpenId())) {
                    AppUtils.copy(bean.getUserOpenId(), onContext());
                }
                break;
            case R.id.upDateTV:
                // Starts the version check; the answer comes back through onCheckAppVersion.
                presenter.onCheckAppVersion();
                break;
            case R.id.pao_fen:
                // Same pattern as the service link: skipped when the configured pay URL is empty.
                if (!TextUtils.isEmpty(Constants.Companion.getConfigBean().getJyb_pay_url())) {
                    Intent intent2 = new Intent();
                    intent2.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(Constants.Companion.getConfigBean().getJyb_pay_url());
                    intent2.setData(content_url);
                    startActivity(intent2);
                }
                break;
        }
    }

    @Override
    public void onLiveSexInfo(RoomUserInfoBean infoBean, boolean isMine) {
        // Follower and following counts are set as text straight from the bean; the isMine flag is
        // not used.
        fansCountTV.setText(infoBean.getFollowers());
        likeCountTV.setText(infoBean.getFollowing());
    }

    @Override
    public void getUserInfo(UserInfoBean userInfoBean) {
        // Persists the bean as JSON under USER_DETAIL_INFO so the next initView can show it before
        // the network answers.
        SharedPrefUtil.Companion.with(onContext()).saveEntity(Constants.Companion.getUSER_DETAIL_INFO(), new Gson().toJson(userInfoBean));

        // Kept for the click handlers that read its phone and open ID.
        bean = userInfoBean;
        //我的id
        idTV.setText("ID:" + userInfoBean.getUserOpenId());
        // The avatar is cropped to a circle, and the app icon shows while it loads.
        Glide.with(onContext()).load(userInfoBean.getHeadImg()).placeholder(R.mipmap.app_y_icon).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(userHeadIV);
        userNameTV.setText(userInfoBean.getNickname());
        signTV.setText(userInfoBean.getDescription());
        // Phone and nickname are also stored under their own keys, apart from the JSON copy.
        SharedPrefUtil.Companion.with(onContext()).saveEntity(Constants.Companion.getUSER_PHONE(), userInfoBean.getPhone());
        SharedPrefUtil.Companion.with(onContext()).saveEntity(Constants.Companion.getUSER_NAME(), userInfoBean.getNickname());

        // The level is filled into the user_level_format string resource.
        userLevelTV.setText(String.format(getString(R.string.user_level_format), userInfoBean.getLevel()));

    }

    @Override
    public void onUserAmount(UserAmountBean bean) {
        swipyRefreshLayout.setRefreshing(false);

        //用户总金额
        Constants.Companion.setUserAmount(bean.getTotalMoney());
        GameConstants.Companion.setUserGameAmount(bean.getGameMoney());
        //首次充值标识
        Constants.Companion.setUserFirst(bean.getFirstChargeFlag());
        // Stores the balances in the shared Constants and GameConstants holders as well as showing
        // them.
        Constants.Companion.setUserAmountBean(bean);
        //显示总金额
        goldCountTV.setText(String.valueOf(Constants.Companion.getUserAmount()));
        // Game balances of 10000 or more are shown in units of ten thousand with a "w" suffix:
        // 25000 becomes 2.5 formatted with the gold_format_two pattern, then "w", while 9999 is
        // shown as is.
        if (GameConstants.Companion.getUserGameAmount() >= 10000) {
            gameCountTV.setText(new DecimalFormat(getString(R.string.gold_format_two)).format(bean.getGameMoney() / 10000.0d) + "w");
        } else {
            gameCountTV.setText(String.valueOf(GameConstants.Companion.getUserGameAmount()));
        }
    }

    @Override
    public void onIndexBanner(IndexBannerBean bean) {
        // Replaces the banner list with the new content rather than appending to it.
        content.clear();
        content.addAll(bean.getContent());
        int size = bean.getContent().size();
    }

    @Override
    public void onCheckAppVersion(CheckAppVersionBean bean) {
        boolean isUpDate = false;

        // Versions are split on dots and compared part by part as integers; a part that is not a
        // number makes Integer.parseInt throw NumberFormatException.
        String[] arr1 = bean.getVersion().split("\\.");
        String[] arr2 = "2.1.7".split("\\.");
        // compare version parts from left to right
        for (int i = 0; i < arr1.length; i++) {
            int a1 = Integer.parseInt(arr1[i]);
            int a2 = i < arr2.length ? Integer.parseInt(arr2[i]) : 0;
            if (a1 > a2) {
                isUpDate = true;
                break;
            } else if (a1 < a2) {
                isUpDate = false;
                break;
            }
        }

        // When the versions tie or the server is older, only this toast is shown and the hint is
        // hidden below.
        if (!isUpDate) {
            showToast("当前已是最新版本");


        }
        upDateTV.setVisibility(isUpDate ? View.VISIBLE : View.GONE);
        // Stores the outcome so initView shows or hides the hint on the next launch.
        SharedPrefUtil.Companion.with(onContext()).saveEntity(Constants.Companion.getUPDATE_VERSION(), isUpDate ? "1" : "0");
        if (isUpDate) {
            // Kept in a field because download() later calls onStart on this dialog.
            appUpdateHintDialog = new AppUpdateHintDialog(new AppUpdateHintDialog.AppUpdateHintDialogBuilder(onContext(), bean, new AppUpdateHintDialog.OnClick() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onUpdate() {
                    // The update button downloads the package URL in-app after the permission
                    // checks; an empty URL does nothing.
                    if (!android.text.TextUtils.isEmpty(bean.getPackageDownloadUrl())) {
                        checkPermission(bean.getPackageDownloadUrl());
                    }
                }

                @Override
                public void onAllClear() {

                }

                @Override
                public void onHome() {
                    // The home button opens the separate download URL in an external viewer
                    // instead of downloading in-app.
                    if (!android.text.TextUtils.isEmpty(bean.getDownloadUrl())) {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(bean.getDownloadUrl());
                        intent.setData(content_url);
                        startActivity(intent);
                    }
                }
            }));
        }
    }

    /**
     * Decides whether the APK can be downloaded now. Below API 23 it downloads at once; from 23 it
     * first needs the storage permission, and from 26 also the permission to install unknown apps.
     */
    public void checkPermission(String packageDownloadUrl) {
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            String[] mPermissionList = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
            if (getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // Kept so onRequestPermissionsResult can resume with the same URL after the user
                // answers.
                pendingDownloadUrl = packageDownloadUrl;
                requestPermissions(mPermissionList, REQUEST_CODE_ASK_PERMISSIONS);
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Without the install permission it opens the system settings page for this
                    // app and returns without downloading; the update has to be started again
                    // after granting it.
                    boolean b = getActivity().getPackageManager().canRequestPackageInstalls();
                    if (!b) {//请求安装未知应用来源的权限
                        showToastLong("请先打开应用安装权限");
                        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + getActivity().getPackageName()));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//注意加上这个
                        startActivity(intent);
                    } else {
                        downloadApk(packageDownloadUrl);
                    }
                } else {
                    downloadApk(packageDownloadUrl);
                }
            }
        } else {
            downloadApk(packageDownloadUrl);
        }
    }

    /**
     * Checks connectivity first; when offline it shows NetWorkDialog and downloads only if the
     * user confirms there.
     */
    void downloadApk(final String url) {
        boolean isNet = AppUtils.isNetworkAvailable(getActivity());
        Log.i("lwltest", "isNet===" + isNet);
        if (!isNet) {
            new NetWorkDialog(new NetWorkDialog.NetWorkDialogBuilder(onContext(), new NetWorkDialog.OnNetWorkAvaiable() {
                @Override
                public void onConfirm() {
                    download(url);
                }
            }));
        } else {
            download(url);
        }
    }

    void download(String url) {
        // appUpdateHintDialog is non-null here because this path always starts from that dialog's
        // onUpdate.
        appUpdateHintDialog.onStart();

        // The download itself runs in DownloadService, which gets the URL as the "url" extra.
        Intent intent = new Intent(onContext(), DownloadService.class);
        intent.putExtra("url", url);
        getActivity().startService(intent);
    }

    /**
     * Reloads account data when an IndexRefreshAccountEventBus event is delivered.
     */
    public void onEventMainThread(IndexRefreshAccountEventBus bus) {
        presenter.onAccountData();
    }

    /**
     * Takes the new game balance from the event, stores it and formats it with the same 10000 rule
     * as onUserAmount.
     */
    public void onEventMainThread(RefreshGameAmountEventBus bus) {
        GameConstants.Companion.setUserGameAmount(bus.getAmount());
        if (GameConstants.Companion.getUserGameAmount() >= 10000) {
            gameCountTV.setText(new DecimalFormat(getString(R.string.gold_format_two)).format(GameConstants.Companion.getUserGameAmount() / 10000.0d) + "w");
        } else {
            gameCountTV.setText(String.valueOf(GameConstants.Companion.getUserGameAmount()));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning activity, whatever its request or result code, triggers a reload of user
        // info and balance.
        presenter.getUserInfo();
        presenter.onUserAmount();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Resumes only for this request code, a granted first permission and a waiting URL; a
        // denial takes no action and leaves pendingDownloadUrl set.
        if (requestCode == REQUEST_CODE_ASK_PERMISSIONS && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED && pendingDownloadUrl != null) {
            String url = pendingDownloadUrl;
            // Cleared before the retry so a repeated callback fails the null check;
            // checkPermission then goes on to the install-permission check.
            pendingDownloadUrl = null;
            checkPermission(url);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // presenter is null if initView never ran; otherwise pending requests are cancelled first
        // and the fragment is then detached from the presenter.
        if (presenter != null) {
            presenter.cancleRequest();
            presenter.detachView();
        }
    }

}
