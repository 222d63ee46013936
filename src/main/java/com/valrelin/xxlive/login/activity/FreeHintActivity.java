/*
 * Offers two ways in. The phone button opens LoginConciseActivity and closes this screen. The
 * visitor button first asks for confirmation in an XPopup, whose listener calls
 * onVisitorLoginConfirmed, and that builds the request map for FreeHintPresenter.onFreeLogin.
 * After a successful login a LoginSuccessUserEventBus is posted and the config is requested; the
 * first config answer then posts LoginSuccessEventBus, sets result 2001 and finishes.
 */
package com.valrelin.xxlive.login.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.lxj.xpopup.XPopup;
import com.valrelin.xxlive.R;
import com.valrelin.xxlive.base.BaseActivity;
import com.valrelin.xxlive.eventbus.LoginSuccessEventBus;
import com.valrelin.xxlive.eventbus.LoginSuccessUserEventBus;
import com.valrelin.xxlive.login.bean.LoginInfoBean;
import com.valrelin.xxlive.login.presenter.FreeHintPresenter;
import com.valrelin.xxlive.login.view.FreeHintView;
import com.valrelin.xxlive.tools.Constants;
import com.valrelin.xxlive.utils.SharedPrefUtil;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录提示: visitor login (after a confirm) or the phone login of LoginConciseActivity. Started for
 * result 2001; a finished login sets result 2001, as the other login screens of the app do.
 */
public class FreeHintActivity extends BaseActivity implements FreeHintView, View.OnClickListener {

    private FreeHintPresenter presenter;
    /**
     * Set by the first config callback, so the second callback returns early instead of posting
     * the event and finishing again.
     */
    private boolean loggedIn;

    @Override
    public int setLayoutId() {
        return R.layout.dialog_free_hint;
    }

    @Override
    public void initView() {
        findViewById(R.id.freeLoginTV).setOnClickListener(this);
        findViewById(R.id.phoneLoginTV).setOnClickListener(this);
        presenter = new FreeHintPresenter(this);
        presenter.attachView(this);
    }

    @Override
    public void onClick(View v) {
        // Only two views get this listener, so any click that is not from freeLoginTV came from
        // phoneLoginTV.
        if (v.getId() == R.id.freeLoginTV) {
            doLogin();
        } else {
            startActivity(new Intent(this, LoginConciseActivity.class));
            finish();
        }
    }

    private void doLogin() {
        // The popup is destroyed on dismiss, so each visitor tap builds a fresh one.
        new XPopup.Builder(this)
                .isDestroyOnDismiss(true)
                .asConfirm("游客登录", "确定以游客身份登录吗？",
                        new FreeHintVisitorConfirmListener(this),
                        new FreeHintVisitorCancelListener(this))
                .show();
    }

    /**
     * The visitor sign-up/in for this device, with the channel and invite codes like the phone login.
     */
    public void onVisitorLoginConfirmed() {
        SharedPrefUtil prefs = SharedPrefUtil.Companion.with(this);
        Map<String, String> map = new HashMap<>();
        map.put("deviceNo", Constants.Companion.getDEVICE_ID());
        // The time is in whole seconds; 1234567 ms, for example, gives "1234".
        map.put("times", System.currentTimeMillis() / 1000 + "");
        // CHANNEL_CODE wins, the other stored code is read only when it is empty, and the key is
        // left out of the map when both are empty.
        String channelCode = prefs.getStringEntity(Constants.Companion.getCHANNEL_CODE());
        if (TextUtils.isEmpty(channelCode)) {
            channelCode = prefs.getStringEntity(Constants.Companion.getCHANNEL_CODE_GET_DATA());
        }
        if (!TextUtils.isEmpty(channelCode)) {
            map.put("channelCode", channelCode);
        }
        String inviteCode = prefs.getStringEntity(Constants.Companion.getINVITE_CODE());
        // Like the channel code, the invite code is sent only when one is stored.
        if (!TextUtils.isEmpty(inviteCode)) {
            map.put("inviteCode", inviteCode);
        }
        presenter.onFreeLogin(map);
    }

    /**
     * Cancel only closes the confirm; both choices stay on screen.
     */
    public void onVisitorLoginCancelled() {
    }

    @Override
    public void onFreeLogin(LoginInfoBean bean) {
        EventBus.getDefault().post(new LoginSuccessUserEventBus(bean.getSignUpFlag()));
        // The screen stays open until the config answers.
        presenter.onAppAndGameConfig();
    }

    /**
     * Both config requests report here; the login finishes on the first.
     */
    @Override
    public void onAppAndGameConfig() {
        // Loading is hidden on every call, including the call that is ignored below.
        hideLoading();
        if (loggedIn) {
            return;
        }
        loggedIn = true;
        EventBus.getDefault().post(new LoginSuccessEventBus(true));
        setResult(2001);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.cancleRequest();
        presenter.detachView();
    }
}
