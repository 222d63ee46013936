/*
 * Registers a new account with phone, SMS code and password. An image code is loaded on start; the
 * send button requests an SMS code with that image's key, and a success passes 60 and the send
 * button to presenter.onTime. The register button posts the form as a map. On success the
 * presenter fetches app config and game config, and the app-config callback opens MainActivity and
 * closes this screen. An SMS error reloads the image.
 */
package com.valrelin.xxlive.login.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.free1live2.jbsbzb.R;
import com.hbb20.CountryCodePicker;
import com.valrelin.xxlive.MainActivity;
import com.valrelin.xxlive.base.BaseActivity;
import com.valrelin.xxlive.login.bean.CodeImgBean;
import com.valrelin.xxlive.login.bean.LoginInfoBean;
import com.valrelin.xxlive.login.presenter.RegisterPresenter;
import com.valrelin.xxlive.login.view.RegisterView;
import com.valrelin.xxlive.tools.Constants;
import com.valrelin.xxlive.utils.AppUtils;
import com.valrelin.xxlive.utils.SharedPrefUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述: 注册
 */
public class RegisterActivity extends BaseActivity implements RegisterView, View.OnClickListener {

    private ImageView backIV;
    private ImageView codeImgIV;
    private TextView sendCodeTV;
    private EditText imgCodeET;
    private EditText phoneET;
    private EditText pwdET;
    private TextView registerTV;
    private RegisterPresenter presenter;
    private CodeImgBean codeImgBean;
    private TextView phoneCodeET;
    private LinearLayout codeLL;
    private CountryCodePicker phoneCodeCCP;
    /**
     * Replaced by the picker value on each send tap; registering without one sends "+86".
     */
    private String countryCode = "+86";

    @Override
    public int setLayoutId() {
        return com.valrelin.xxlive.R.layout.activity_register;
    }

    @Override
    public void initView() {
        backIV = findViewById(R.id.backIV);
        codeImgIV = findViewById(com.valrelin.xxlive.R.id.codeImgIV);
        sendCodeTV = findViewById(R.id.sendCodeTV);
        imgCodeET = findViewById(com.valrelin.xxlive.R.id.imgCodeET);
        phoneET = findViewById(R.id.phoneET);
        pwdET = findViewById(com.valrelin.xxlive.R.id.pwdET);
        registerTV = findViewById(com.valrelin.xxlive.R.id.registerTV);
        phoneCodeET = findViewById(R.id.phoneCodeET);
        codeLL = findViewById(com.valrelin.xxlive.R.id.codeLL);
        phoneCodeCCP = findViewById(R.id.phoneCodeCCP);
        backIV.setOnClickListener(this);
        sendCodeTV.setOnClickListener(this);
        registerTV.setOnClickListener(this);
        codeLL.setOnClickListener(this);

        presenter = new RegisterPresenter(this);
        presenter.attachView(this);
        // Loads the first image and key, which the send button needs.
        presenter.getCodeImg();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backIV:
                finish();
                break;
            case R.id.sendCodeTV:
                String imgCode = imgCodeET.getText().toString();
                String phone = phoneET.getText().toString();
                // Saved to the field so the register request uses the same code the SMS was sent
                // for.
                countryCode = phoneCodeCCP.getSelectedCountryCodeWithPlus();

                // Without an image key, this tap only fetches one; the user must tap send again
                // once it shows.
                if (codeImgBean == null) {
                    presenter.getCodeImg();
                    break;
                }
                // Type "100" matches the login screen; the reset screen uses "101".
                presenter.getPhoneCode(countryCode, imgCode, codeImgBean.getKey(), phone,"100");
                break;
            case com.valrelin.xxlive.R.id.registerTV:
                String code = phoneCodeET.getText().toString();
                String pwd = pwdET.getText().toString();
                String phone1 = phoneET.getText().toString();

                // Nothing is checked here; empty fields go to the presenter as empty strings.
                Map<String, String> map = new HashMap<>();
                map.put("areaCode", countryCode);
                map.put("code", code);
                map.put("password", pwd);
                map.put("phone", phone1);
                // Seconds since the epoch, e.g. 1700000000123 ms becomes "1700000000".
                map.put("times", System.currentTimeMillis() / 1000 + "");
                // Same channel lookup as login: CHANNEL_CODE first, then CHANNEL_CODE_GET_DATA,
                // left out if both are empty.
                String channelCode = SharedPrefUtil.Companion.with(this).getStringEntity(Constants.Companion.getCHANNEL_CODE());
                if (TextUtils.isEmpty(channelCode)) {
                    channelCode = SharedPrefUtil.Companion.with(this).getStringEntity(Constants.Companion.getCHANNEL_CODE_GET_DATA());
                }
                if (!TextUtils.isEmpty(channelCode)) {
                    map.put("channelCode", channelCode);
                }
                // Unlike the login screen, inviteCode is always put, even when nothing is stored.
                map.put("inviteCode", SharedPrefUtil.Companion.with(this).getStringEntity(Constants.Companion.getINVITE_CODE()));
                presenter.onRegisterAccount(map);
                break;
            case com.valrelin.xxlive.R.id.codeLL:
                presenter.getCodeImg();
                break;
        }
    }

    @Override
    public void getCodeImg(CodeImgBean codeImgBean) {
        this.codeImgBean = codeImgBean;
        Glide.with(this).load(AppUtils.getBase64Bitmap(codeImgBean.getVerCode().replace(
                "data:image/png;base64,", ""))).into(codeImgIV);
    }

    @Override
    public void getPhoneCode() {
        // Passes 60 and the send button to presenter.onTime once the SMS request succeeds.
        presenter.onTime(60, sendCodeTV);
    }

    @Override
    public void onRegisterAccount(LoginInfoBean bean) {
        // Both config requests are started together; only the app-config callback below moves on.
        presenter.onAppConfigData();
        presenter.onAppGameConfigData();
    }

    @Override
    public void getPhoneCodeError() {
        presenter.getCodeImg();
    }

    @Override
    public void onAppConfigData() {
        // Opens the main screen and closes registration, so back does not return here.
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels outstanding requests before detaching; the null check covers a destroy before
        // initView.
        if (presenter != null) {
            presenter.cancleRequest();
            presenter.detachView();
        }
    }
}
