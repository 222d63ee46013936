/*
 * Resets a password with phone, SMS code and new password. It follows the same image-code then
 * SMS-code order as registration, using request type "101". The finished form goes to
 * presenter.onResetPassword, and its success callback closes the screen.
 */
package com.valrelin.xxlive.login.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.free1live2.jbsbzb.R;
import com.hbb20.CountryCodePicker;
import com.valrelin.xxlive.base.BaseActivity;
import com.valrelin.xxlive.index.presenter.ResetPasswordPresenter;
import com.valrelin.xxlive.index.view.ResetPasswordView;
import com.valrelin.xxlive.login.bean.CodeImgBean;
import com.valrelin.xxlive.utils.AppUtils;

/**
 * 描述: 重置密码
 */
public class ResetPasswordActivity extends BaseActivity implements View.OnClickListener, ResetPasswordView {

    private ResetPasswordPresenter presenter;
    private ImageView backIV;
    private ImageView codeImgIV;
    private TextView sendCodeTV;
    private EditText imgCodeET;
    private EditText phoneET;
    private EditText pwdET;
    private TextView resetPwdTV;
    private CodeImgBean codeImgBean;
    private TextView phoneCodeET;
    private LinearLayout codeLL;
    private CountryCodePicker phoneCodeCCP;
    /**
     * Holds "86" with no plus at first; the first send tap replaces it with the picker's
     * "+"-prefixed value.
     */
    private String countryCode = "86";

    @Override
    public int setLayoutId() {
        return com.valrelin.xxlive.R.layout.activity_reset_password;
    }

    @Override
    public void initView() {
        backIV = findViewById(R.id.backIV);
        codeImgIV = findViewById(com.valrelin.xxlive.R.id.codeImgIV);
        sendCodeTV = findViewById(R.id.sendCodeTV);
        imgCodeET = findViewById(com.valrelin.xxlive.R.id.imgCodeET);
        phoneET = findViewById(R.id.phoneET);
        pwdET = findViewById(com.valrelin.xxlive.R.id.pwdET);
        resetPwdTV = findViewById(com.valrelin.xxlive.R.id.resetPwdTV);
        phoneCodeET = findViewById(R.id.phoneCodeET);
        codeLL = findViewById(com.valrelin.xxlive.R.id.codeLL);
        phoneCodeCCP = findViewById(R.id.phoneCodeCCP);
        backIV.setOnClickListener(this);
        resetPwdTV.setOnClickListener(this);
        sendCodeTV.setOnClickListener(this);
        codeLL.setOnClickListener(this);

        presenter = new ResetPasswordPresenter(this);
        presenter.attachView(this);
        // The first image is requested at once so the send button can work.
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
                // The dialling code is used only for the SMS request; the reset call below does
                // not get it.
                countryCode = phoneCodeCCP.getSelectedCountryCodeWithPlus();

                // Without an image key, this tap only fetches one, and the user taps send again.
                if (codeImgBean == null) {
                    presenter.getCodeImg();
                    break;
                }
                // "101" sets this request apart from the "100" used by login and registration.
                presenter.getPhoneCode(countryCode, imgCode, codeImgBean.getKey(), phone,"101");
                break;
            case com.valrelin.xxlive.R.id.resetPwdTV:
                String code = phoneCodeET.getText().toString();
                String pwd = pwdET.getText().toString();
                String phone1 = phoneET.getText().toString();

                // Fields are sent unchecked; empty input reaches the presenter as empty strings.
                presenter.onResetPassword(code,pwd,phone1);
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
        // Passes 60 and the send button to presenter.onTime after the SMS is sent.
        presenter.onTime(60, sendCodeTV);
    }

    @Override
    public void onResetPassword() {
        // On success this screen just closes, back to the one that opened it.
        finish();
    }

    @Override
    public void onRegisterAccount() {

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
