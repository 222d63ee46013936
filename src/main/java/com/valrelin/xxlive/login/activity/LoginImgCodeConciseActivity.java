/*
 * Image-code step opened by LoginConciseActivity. It reads phone, dialling code and request type
 * from the intent and loads an image code right away. On confirm it asks the presenter to send an
 * SMS code using the typed text and the image's key. Success sets result 2001 and closes, which
 * lets the caller know. A failure loads a new image.
 */
package com.valrelin.xxlive.login.activity;

import android.app.ActionBar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valrelin.xxlive.R;
import com.valrelin.xxlive.base.BaseActivity;
import com.valrelin.xxlive.login.bean.CodeImgBean;
import com.valrelin.xxlive.login.presenter.LoginImgCodeConcisePresenter;
import com.valrelin.xxlive.login.view.LoginImgCodeConciseView;
import com.valrelin.xxlive.tools.Constants;
import com.valrelin.xxlive.utils.AppUtils;

public class LoginImgCodeConciseActivity extends BaseActivity implements LoginImgCodeConciseView, View.OnClickListener {

    private EditText imgCodeET;
    private TextView sureTV;
    private ImageView codeImgIV;
    private LinearLayout codeLL;
    private LoginImgCodeConcisePresenter presenter;
    /**
     * Holds the latest image and key; stays null until the first getCodeImg callback, which blocks
     * confirm.
     */
    private CodeImgBean codeImgBean;
    private String countryCode;
    private String phone;
    private String type;

    @Override
    public void initView() {
        // Full width but only as tall as its content, unlike the full-window login screen.
        getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);

        // The phone number arrives under the APP_PROJECT key, as LoginConciseActivity puts it.
        phone = getIntent().getStringExtra(Constants.Companion.getAPP_PROJECT());
        countryCode = getIntent().getStringExtra("countryCode");
        type = getIntent().getStringExtra("type");
        codeLL = findViewById(R.id.codeLL);
        imgCodeET = findViewById(R.id.imgCodeET);
        codeImgIV = findViewById(R.id.codeImgIV);
        sureTV = findViewById(com.free1live2.jbsbzb.R.id.sureTV);
        codeLL.setOnClickListener(this);
        sureTV.setOnClickListener(this);

        presenter = new LoginImgCodeConcisePresenter(this);
        presenter.attachView(this);
        // The first image is requested at once, so the user has a code to type.
        presenter.getCodeImg();
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_login_img_code_concise;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.free1live2.jbsbzb.R.id.sureTV:
                String imgCode = imgCodeET.getText().toString();
                // Confirm does nothing unless the intent supplied phone and dialling code and an
                // image has arrived; an empty typed code is still sent.
                if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(countryCode)) {
                    if (codeImgBean != null) {
                        presenter.getPhoneCode(countryCode, imgCode, codeImgBean.getKey(), phone,type);
                    }
                }
                break;
            case R.id.codeLL:
                // Tapping the image area fetches a new image and key, replacing codeImgBean.
                presenter.getCodeImg();
                break;
        }
    }

    @Override
    public void getCodeImg(CodeImgBean codeImgBean) {
        this.codeImgBean = codeImgBean;
        // Strips the data-URI prefix so AppUtils.getBase64Bitmap gets only the base64 part.
        Glide.with(this).load(AppUtils.getBase64Bitmap(codeImgBean.getVerCode().replace(
                "data:image/png;base64,", ""))).into(codeImgIV);

    }

    @Override
    public void getPhoneCode() {
        // 2001 is the value LoginConciseActivity.onActivityResult checks for.
        setResult(2001);
        finish();
    }

    @Override
    public void getPhoneCodeError() {
        // After an error a fresh image and key are loaded, so the next try uses a new pair.
        presenter.getCodeImg();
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
