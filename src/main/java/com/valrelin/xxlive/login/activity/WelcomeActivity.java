package com.valrelin.xxlive.login.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valrelin.xxlive.MainActivity;
import com.valrelin.xxlive.R;
import com.valrelin.xxlive.base.BaseActivity;
import com.valrelin.xxlive.eventbus.ZcloudFailedEvent;
import com.valrelin.xxlive.login.presenter.WelcomePresenter;
import com.valrelin.xxlive.login.view.WelcomeView;
import com.valrelin.xxlive.tools.Constants;
import com.valrelin.xxlive.utils.CommonUtil;
import com.valrelin.xxlive.utils.SharedPrefUtil;

/**
 * 启动页: checks the ECDN domain, loads the static url and the common config (which runs the OP
 * device registration), shows the splash for SPLASH_SECONDS, then the stored open-screen ad for
 * its configured duration, and opens MainActivity.
 */
public class WelcomeActivity extends BaseActivity implements WelcomeView {

    private static final int SPLASH_SECONDS = 3;

    private WelcomePresenter presenter;
    private ImageView adIV;
    private TextView skipTV;
    private boolean timeDone, opDone, toMain;

    @Override
    public int setLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    public void initView() {
        presenter = new WelcomePresenter(this);
        presenter.attachView(this);
        initViews();
        startCheckDomain();
        presenter.onTime(SPLASH_SECONDS);
    }

    private void initViews() {
        adIV = findViewById(R.id.adIV);
        skipTV = findViewById(R.id.skipTV);
        skipTV.setOnClickListener(new WelcomeSkipClickListener(this));
        adIV.setOnClickListener(new WelcomeAdClickListener(this));
    }

    /**
     * 跳过: the ad countdown stops and MainActivity opens after the click has been drawn.
     */
    public void onSkipClicked(View view) {
        presenter.cancleRequest();
        view.post(new WelcomeToMainRunnable(this));
    }

    public void toMainAfterSkip() {
        toMain();
    }

    /**
     * A tap on the showing ad ends it like the skip button.
     */
    public void onAdClicked(View view) {
        if (adIV.getVisibility() == View.VISIBLE) {
            onSkipClicked(view);
        }
    }

    /**
     * The ECDN node answers on a worker thread; the requests start on the main thread after it.
     */
    private void startCheckDomain() {
        CommonUtil.checkECDN(new WelcomeEcdnCheckCallback(this));
    }

    public void onDomainChecked(boolean success) {
        runOnUiThread(new WelcomeDomainCheckedRunnable(this, success));
    }

    /**
     * A live ECDN node serves the API; otherwise the configured domains are kept.
     */
    public void startRequestsAfterDomainCheck(boolean success) {
        if (success) {
            CommonUtil.newEnableBaseUrl = CommonUtil.getECDNDomain();
        }
        presenter.onAppStaticUrl();
        presenter.onTBTime();
        presenter.onCommonConfigList();
    }

    public void onEventMainThread(ZcloudFailedEvent messageEvent) {
        new AlertDialog.Builder(this)
                .setMessage("安全盾 获取端口失败")
                .setCancelable(false)
                .setNegativeButton("确定", WelcomeZcloudFailedOkListener.INSTANCE)
                .create()
                .show();
    }

    public static void exitOnZcloudFailedOk(DialogInterface dialog, int which) {
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    @Override
    public void onAppStaticUrl() {
    }

    @Override
    public void onTBTime(long time) {
        Log.e("WelcomeActivity", "server time " + time);
    }

    @Override
    public void onTimeDone() {
        timeDone = true;
        next();
    }

    @Override
    public void onOPInstall() {
        opDone = true;
        next();
    }

    @Override
    public void onOPPhoneError() {
        opDone = true;
        next();
    }

    /**
     * After the splash and the device registration: the stored ad if there is one, else Main.
     */
    private void next() {
        if (!timeDone || !opDone || adIV.getVisibility() == View.VISIBLE) {
            return;
        }
        SharedPrefUtil prefs = SharedPrefUtil.Companion.with(this);
        String ad = prefs.getStringEntity(Constants.Companion.getAD_IMG());
        int seconds = 0;
        try {
            seconds = Integer.parseInt(prefs.getStringEntity(Constants.Companion.getOPEN_SCREEN_AD_DURATION()));
        } catch (NumberFormatException ignored) {
        }
        if (TextUtils.isEmpty(ad) || seconds <= 0) {
            toMain();
            return;
        }
        Glide.with(this).load(ad).into(adIV);
        adIV.setVisibility(View.VISIBLE);
        skipTV.setVisibility(View.VISIBLE);
        presenter.onTimeAD(seconds);
    }

    @Override
    public void onTimeAD() {
        toMain();
    }

    private void toMain() {
        if (toMain) {
            return;
        }
        toMain = true;
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.cancleRequest();
        presenter.detachView();
    }
}
