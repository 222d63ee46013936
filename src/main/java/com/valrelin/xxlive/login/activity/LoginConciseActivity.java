/*
 * Signs a user in with a phone number and an SMS code, and shows a full-window form for it.
 * Tapping the send button opens LoginImgCodeConciseActivity for the image-code step. That screen
 * returns result 2001 once the SMS was sent, and this screen then passes 60 and the send button to
 * presenter.onTime. Tapping login sends a field map to the presenter. Its success callback posts
 * LoginSuccessUserEventBus and requests app and game config. Only after that config callback does
 * it post LoginSuccessEventBus(true) and close.
 */
package com.valrelin.xxlive.login.activity;

import android.app.ActionBar;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.free1live2.jbsbzb.R;
import com.hbb20.CountryCodePicker;
import com.valrelin.xxlive.base.BaseActivity;
import com.valrelin.xxlive.eventbus.LoginSuccessEventBus;
import com.valrelin.xxlive.eventbus.LoginSuccessUserEventBus;
import com.valrelin.xxlive.login.bean.LoginInfoBean;
import com.valrelin.xxlive.login.presenter.LoginConcisePresenter;
import com.valrelin.xxlive.login.view.LoginConciseView;
import com.valrelin.xxlive.tools.Constants;
import com.valrelin.xxlive.utils.SharedPrefUtil;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

public class LoginConciseActivity extends BaseActivity implements LoginConciseView, View.OnClickListener {

    private LinearLayout allLL;
    private TextView loginTV;
    private RelativeLayout showRL;
    private EditText phoneET;
    private TextView phoneCodeET;
    private TextView sendCodeTV;
    private ImageView closeIV;
    private CountryCodePicker phoneCodeCCP;
    private LoginConcisePresenter presenter;
    /**
     * Dialling code sent with the login request; it changes only when the send button is tapped,
     * so a login without that tap uses "+86".
     */
    private String countryCode = "+86";

    @Override
    public void initView() {
        // Stretches the window to full width and height, since the theme otherwise sizes it.
        getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        phoneET = findViewById(R.id.phoneET);
        phoneCodeET = findViewById(R.id.phoneCodeET);
        sendCodeTV = findViewById(R.id.sendCodeTV);
        loginTV = findViewById(com.valrelin.xxlive.R.id.loginTV);
        showRL = findViewById(com.valrelin.xxlive.R.id.showRL);
        allLL = findViewById(com.valrelin.xxlive.R.id.allLL);
        closeIV = findViewById(com.valrelin.xxlive.R.id.closeIV);
        phoneCodeCCP = findViewById(R.id.phoneCodeCCP);
        sendCodeTV.setOnClickListener(this);
        loginTV.setOnClickListener(this);
        showRL.setOnClickListener(this);
        allLL.setOnClickListener(this);
        closeIV.setOnClickListener(this);

        presenter = new LoginConcisePresenter(this);
        // The presenter must be attached before any click can call it, so this stays in initView.
        presenter.attachView(this);
    }

    @Override
    public int setLayoutId() {
        return com.valrelin.xxlive.R.layout.activity_login_concise;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.valrelin.xxlive.R.id.closeIV:
                finish();
                break;
            case com.valrelin.xxlive.R.id.loginTV:
                String code = phoneCodeET.getText().toString();
                String phone = phoneET.getText().toString();
                // Login is skipped without feedback unless both the SMS code and the phone number
                // are non-empty.
                if (!TextUtils.isEmpty(code) && !TextUtils.isEmpty(phone)) {
                    Map<String, String> map = new HashMap<>();
                    map.put("areaCode", countryCode);
                    map.put("code", code);
                    map.put("phone", phone);
                    // Seconds since the epoch as a string: 1700000000123 ms / 1000 gives
                    // "1700000000".
                    map.put("times", System.currentTimeMillis() / 1000 + "");
                    // The channel code comes from the CHANNEL_CODE key, falling back to
                    // CHANNEL_CODE_GET_DATA; if both are empty the key is left out of the map.
                    String channelCode = SharedPrefUtil.Companion.with(this).getStringEntity(Constants.Companion.getCHANNEL_CODE());
                    if (TextUtils.isEmpty(channelCode)) {
                        channelCode = SharedPrefUtil.Companion.with(this).getStringEntity(Constants.Companion.getCHANNEL_CODE_GET_DATA());
                    }
                    if (!TextUtils.isEmpty(channelCode)) {
                        map.put("channelCode", channelCode);
                    }
                    // inviteCode is added only when a non-empty value is stored.
                    if (!TextUtils.isEmpty(SharedPrefUtil.Companion.with(this).getStringEntity(Constants.Companion.getINVITE_CODE()))) {
                        map.put("inviteCode", SharedPrefUtil.Companion.with(this).getStringEntity(Constants.Companion.getINVITE_CODE()));
                    }
                    this.presenter.onLoginConcise(map);
                }
                break;
            case R.id.sendCodeTV:
                // Reads the picker again on each tap, so a later login uses whatever country was
                // chosen here.
                countryCode = phoneCodeCCP.getSelectedCountryCodeWithPlus();
                String phone1 = phoneET.getText().toString();
                if (!TextUtils.isEmpty(phone1) && !TextUtils.isEmpty(countryCode)) {
                    Intent intent = new Intent(this, LoginImgCodeConciseActivity.class);
                    intent.putExtra("countryCode", countryCode);
                    intent.putExtra("type", "100");
                    intent.putExtra(Constants.Companion.getAPP_PROJECT(), phone1);
                    // The child screen takes the phone under the APP_PROJECT key, and type "100"
                    // is the same value RegisterActivity uses for its SMS request.
                    startActivityForResult(intent, 2001);
                } else {
                    ToastUtils.showShort("请先输入手机号码");
                }
                break;
        }
    }

    @Override
    public void onLoginConcise(LoginInfoBean bean) {
        // Posts the sign-up flag before the config request, so subscribers get it before
        // LoginSuccessEventBus.
        EventBus.getDefault().post(new LoginSuccessUserEventBus(bean.getSignUpFlag()));
        presenter.onAppAndGameConfig();
    }

    @Override
    public void onAppAndGameConfig() {
        // Reached only after a login and its config request both succeed; listeners are told
        // first, then this screen closes.
        EventBus.getDefault().post(new LoginSuccessEventBus(true));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checks resultCode and not requestCode: only LoginImgCodeConciseActivity.getPhoneCode
        // sets 2001, and a back press gives RESULT_CANCELED, so no timer starts.
        if (resultCode == 2001) {
            presenter.onTime(60, sendCodeTV);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy before initView made the presenter; its requests are
        // cancelled before it is detached.
        if (presenter != null) {
            presenter.cancleRequest();
            presenter.detachView();
        }
    }
}
