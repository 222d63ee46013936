/*
 * Base activity for the app's MVP screens. onCreate sets the layout from setLayoutId and makes the
 * window draw edge to edge under a transparent status bar. It then creates the loading dialog and
 * registers with EventBus before calling initView. The class gives empty defaults for the MvpView
 * callbacks and toast helpers that skip empty or "null" text. It stores user info as JSON in
 * shared preferences. onDestroy unregisters from EventBus, and a ZcloudFailedEvent shows a
 * non-cancelable alert.
 */
package com.valrelin.xxlive.base;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.valrelin.xxlive.account.bean.UserInfoBean;
import com.valrelin.xxlive.appcontent.MvpView;
import com.valrelin.xxlive.dialog.LoadingDialog;
import com.valrelin.xxlive.eventbus.ZcloudFailedEvent;
import com.valrelin.xxlive.game.bean.GameConfigBean;
import com.valrelin.xxlive.index.bean.IndexBannerBean;
import com.valrelin.xxlive.index.bean.RoomUserInfoBean;
import com.valrelin.xxlive.index.bean.UserAmountBean;
import com.valrelin.xxlive.tools.Constants;
import com.valrelin.xxlive.utils.SharedPrefUtil;

import de.greenrobot.event.EventBus;

public class BaseActivity extends AppCompatActivity implements MvpView {

    /**
     * Created in onCreate, so showLoading and hideLoading must not run before that.
     */
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Subclasses supply their layout through setLayoutId; the base version returns 0, which
        // names no resource.
        setContentView(setLayoutId());
        Window window = getWindow();
        ru.oleg543.utils.Window.addFlags(window, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Translucent status must be cleared, or the transparent colour set below would not take
        // effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        View decorView = window.getDecorView();
        // Content is laid out behind the status bar with stable insets, so layouts must leave room
        // for the bar themselves.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        decorView.setSystemUiVisibility(flags);
        // Required for the window to paint the status bar background with the colour set next.
        int statusBarFlag = WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS;
        ru.oleg543.utils.Window.addFlags(window, statusBarFlag);
        int statusBarColor = Color.TRANSPARENT;
        window.setStatusBarColor(statusBarColor);

        // Built before initView so subclasses can show loading from there.
        loadingDialog = new LoadingDialog(new LoadingDialog.Builder(this));
        // Registered before initView; EventBus then delivers to onEventMainThread handlers such as
        // the one below until onDestroy unregisters.
        EventBus.getDefault().register(this);
        initView();
    }

    @Override
    public void showLoading() {
        loadingDialog.showDialog();
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismissDialog();
    }

    @Override
    public void showToast(String msg) {
        // Empty text and the literal "null" in any case are skipped, for example a message built
        // from a null value.
        if (!TextUtils.isEmpty(msg) && !"null".equalsIgnoreCase(msg)) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }

    }


    @Override
    public void showToastLong(String msg) {
        if (!TextUtils.isEmpty(msg) && !"null".equalsIgnoreCase(msg)) {
            Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void showTopToast(String msg) {
        if (!TextUtils.isEmpty(msg) && !"null".equalsIgnoreCase(msg)) {
            Toast toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
            // Top-aligned with no offset, unlike the fragments' 20-pixel y offset.
            toast.setGravity(Gravity.TOP, 0, 0);
            toast.show();
        }
    }

    @Override
    public void showCenterToast(String msg) {
        if (!TextUtils.isEmpty(msg) && !"null".equalsIgnoreCase(msg)) {
            Toast toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate; without it EventBus would keep a reference to the
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }


    @Override
    public boolean moveTaskToBack(boolean nonRoot) {
        // nonRoot is ignored and true is always passed, so the task moves back even when this
        // activity is not its root.
        return super.moveTaskToBack(true);
    }

    @Override
    public void getUserInfo(UserInfoBean userInfoBean) {
        // Saves the bean as JSON under the USER_DETAIL_INFO key, with a new Gson made on each
        // call.
        SharedPrefUtil.Companion.with(this).saveEntity(Constants.Companion.getUSER_DETAIL_INFO(), new Gson().toJson(userInfoBean));
    }


    /**
     * Hook run at the end of onCreate, after the content view and loading dialog exist.
     */
    public void initView() {

    }

    public int setLayoutId() {
        return 0;
    }

    /**
     * The empty MvpView callbacks from here on let subclasses override only the ones their
     * presenter uses.
     */
    @Override
    public void onLiveLike(String id) {

    }

    @Override
    public void onUnLiveLike(String id) {

    }

    @Override
    public void onLiveSexInfo(RoomUserInfoBean userFocusListDTO, boolean isLike) {

    }


    @Override
    public void onIndexBanner(IndexBannerBean bannerData) {

    }

    @Override
    public void onUserAmount(UserAmountBean data) {

    }

    @Override
    public void onAppConfigData() {

    }

    @Override
    public void onAppConfigDataError() {

    }
    @Override
    public void getAppGameConfigData(GameConfigBean data) {
    }

    /**
     * Runs on the main thread for each ZcloudFailedEvent while the activity is registered. Back
     * and outside touches cannot cancel the dialog, leaving only its one button, handled by
     * BaseActivityOnClickListener.
     */
    public void onEventMainThread(ZcloudFailedEvent messageEvent) {
        new AlertDialog.Builder(this)
                .setMessage("安全盾 获取端口失败")
                .setCancelable(false)
                .setNegativeButton("确定", BaseActivityOnClickListener.INSTANCE)
                .create()
                .show();
    }

}
