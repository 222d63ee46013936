/*
 * Drives the settings screen: it reads the bound phone number from the launching intent, restores
 * the game-win-voice toggle from shared preferences, shows the current cache size, and routes each
 * tap to navigation, logout, cache clearing, preference saving or phone binding. The phone field
 * is written in initView and in onActivityResult, and both refresh the same three phone views. The
 * SettingPresenter created in initView is cancelled and detached in onDestroy.
 */
package com.valrelin.xxlive.account.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.XPopup;
import com.valrelin.xxlive.MainActivity;
import com.valrelin.xxlive.R;
import com.valrelin.xxlive.account.presenter.SettingPresenter;
import com.valrelin.xxlive.account.view.SettingView;
import com.valrelin.xxlive.base.BaseActivity;
import com.valrelin.xxlive.eventbus.LogoutEventBus;
import com.valrelin.xxlive.index.bean.CheckAppVersionBean;
import com.valrelin.xxlive.tools.Constants;
import com.valrelin.xxlive.tools.GameConstants;
import com.valrelin.xxlive.tools.forceground.AppManager;
import com.valrelin.xxlive.utils.AppUtils;
import com.valrelin.xxlive.utils.SharedPrefUtil;

import de.greenrobot.event.EventBus;

/**
 * 设置页面
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener, SettingView {

    private ImageView backIV;
    private TextView resetPwdTV;
    private TextView logoutTV;
    private TextView editInfoTV;
    private TextView clearTV;
    private TextView phoneTV;
    private SettingPresenter presenter;
    private CheckBox gameVoiceCB;
    private LinearLayout phoneLL;
    /**
     * Bound phone number; empty or null means the account has no phone, which enables the bind
     * flow.
     */
    private String phone;
    private TextView phoneTitleTV;

    @Override
    public int setLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {
        // The phone number arrives under the APP_PROJECT key, so a caller that omits it leaves the
        // screen in the unbound state.
        phone = getIntent().getStringExtra(Constants.Companion.getAPP_PROJECT());
        backIV = findViewById(com.free1live2.jbsbzb.R.id.backIV);
        resetPwdTV = findViewById(R.id.resetPwdTV);
        logoutTV = findViewById(R.id.logoutTV);
        editInfoTV = findViewById(R.id.editInfoTV);
        clearTV = findViewById(R.id.clearTV);
        phoneTV = findViewById(R.id.phoneTV);
        gameVoiceCB = findViewById(R.id.gameVoiceCB);
        phoneLL = findViewById(R.id.phoneLL);
        phoneTitleTV = findViewById(R.id.phoneTitleTV);

        // An unset preference counts as on, so a first launch shows the toggle checked; only a
        // stored value other than "1", such as "0", unchecks it.
        String gameVoice = SharedPrefUtil.Companion.with(this).getStringEntity(GameConstants.Companion.getGAME_WIN_VOICE());
        gameVoiceCB.setChecked(TextUtils.isEmpty(gameVoice) || gameVoice.equals("1"));

        backIV.setOnClickListener(this);
        resetPwdTV.setOnClickListener(this);
        logoutTV.setOnClickListener(this);
        editInfoTV.setOnClickListener(this);
        clearTV.setOnClickListener(this);
        gameVoiceCB.setOnClickListener(this);
        phoneLL.setOnClickListener(this);
        // With no phone, the number view is made invisible and the title reads as a bind prompt
        // instead of the phone label.
        phoneTV.setText(TextUtils.isEmpty(phone) ? getString(R.string.setting_bind_phone) : phone);
        phoneTV.setVisibility(TextUtils.isEmpty(phone) ? View.INVISIBLE : View.VISIBLE);
        phoneTitleTV.setText(getString(TextUtils.isEmpty(phone) ? R.string.setting_bind_phone : R.string.setting_phone));
        presenter = new SettingPresenter(this);
        presenter.attachView(this);
        // Measuring the cache can throw; the label then keeps its layout text rather than crashing
        // the screen.
        try {
            String totalCacheSize = AppUtils.getTotalCacheSize(this);
            clearTV.setText(totalCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.free1live2.jbsbzb.R.id.backIV:
                this.finish();
                break;
            case R.id.resetPwdTV:
                startActivity(new Intent(this, PasswordChangeActivity.class));
                break;
            // Logout notifies subscribers and clears the cached user data, then opens MainActivity
            // before finishing the tracked activity stack.
            case R.id.logoutTV:
                //退出登录
                EventBus.getDefault().post(new LogoutEventBus(true));
                SharedPrefUtil.Companion.with(this).clearUserCache();
                startActivity(new Intent(this, MainActivity.class));
                AppManager.getAppManager().finishAllActivity();
                break;
            case R.id.editInfoTV:
                //个人信息
                startActivity(new Intent(this, UserInfoActivity.class));
                break;
            case R.id.clearTV:
                //清空缓存
                AppUtils.clearAllCache(this);
                // The label is recomputed after clearing, so it shows whatever size remains rather
                // than a fixed zero.
                String totalCacheSize = AppUtils.getTotalCacheSize(this);
                clearTV.setText(totalCacheSize);
                break;

            case R.id.gameVoiceCB:

                // Saves the state the click has just toggled to: "1" when checked, "0" when
                // unchecked, matching the read in initView.
                SharedPrefUtil.Companion.with(this).saveEntity(GameConstants.Companion.getGAME_WIN_VOICE(), gameVoiceCB.isChecked() ? "1" : "0");
                break;
            case R.id.phoneLL:
                //绑定手机
                if (TextUtils.isEmpty(phone))
                    startBindPhone();
                break;

        }
    }

    /**
     * Shows a confirmation warning that binding voids the guest account and moves its funds to the
     * phone account; the confirm handling is delegated to SettingConfirmListener, which receives
     * this activity.
     */
    private void startBindPhone() {
        new XPopup.Builder(this)
                .isDestroyOnDismiss(true)
                .asConfirm("重要提示", "当前游客账户绑定手机号后游客账户会作废，资金会转移到手机号账户下。如还需要使用游客账户进行登录，系统会分配新游客账户给您使用",
                        new SettingConfirmListener(this)).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2001 is handled; the new phone from the "phone" extra replaces the
        // field and the three phone views are refreshed exactly as in initView.
        if (resultCode == 2001) {
            phone = data.getStringExtra("phone");
            phoneTV.setText(TextUtils.isEmpty(phone) ? getString(R.string.setting_bind_phone) : phone);
            phoneTV.setVisibility(TextUtils.isEmpty(phone) ? View.INVISIBLE : View.VISIBLE);
            phoneTitleTV.setText(getString(TextUtils.isEmpty(phone) ? R.string.setting_bind_phone : R.string.setting_phone));

        }
    }

    @Override
    public void onCheckAppVersion(CheckAppVersionBean bean) {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the presenter's outstanding requests before detaching this view from it.
        if (presenter != null) {
            presenter.cancleRequest();
            presenter.detachView();
        }
    }
}
