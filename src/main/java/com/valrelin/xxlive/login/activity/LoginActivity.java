/*
 * Sends the two field texts to LoginPresenter when loginTV, the only view given this listener, is
 * clicked. A successful login hides loading, posts LoginSuccessUserEventBus with the sign-up flag
 * and then LoginSuccessEventBus(true), and finishes without setting a result. The no-argument
 * onLogin does nothing.
 */
package com.valrelin.xxlive.login.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valrelin.xxlive.R;
import com.valrelin.xxlive.base.BaseActivity;
import com.valrelin.xxlive.eventbus.LoginSuccessEventBus;
import com.valrelin.xxlive.eventbus.LoginSuccessUserEventBus;
import com.valrelin.xxlive.login.bean.LoginInfoBean;
import com.valrelin.xxlive.login.presenter.LoginPresenter;
import com.valrelin.xxlive.login.view.LoginView;

import de.greenrobot.event.EventBus;

/**
 * Phone + password login (LoginPresenter's screen). A refused login leaves the screen as it is.
 */
public class LoginActivity extends BaseActivity implements LoginView, View.OnClickListener {

    private EditText phoneET;
    private EditText pwdET;
    private LoginPresenter presenter;

    @Override
    public void initView() {
        phoneET = findViewById(R.id.phoneET);
        pwdET = findViewById(R.id.pwdET);
        TextView loginTV = findViewById(R.id.loginTV);
        loginTV.setOnClickListener(this);

        presenter = new LoginPresenter(this);
        presenter.attachView(this);
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void onClick(View v) {
        // The texts are passed as typed, with no trimming or empty check here.
        presenter.onLogin(phoneET.getText().toString(), pwdET.getText().toString());
    }

    @Override
    public void onLogin(LoginInfoBean bean) {
        hideLoading();
        EventBus.getDefault().post(new LoginSuccessUserEventBus(bean.getSignUpFlag()));
        EventBus.getDefault().post(new LoginSuccessEventBus(true));
        finish();
    }

    @Override
    public void onLogin() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is set only in initView, so it is checked before cleanup.
        if (presenter != null) {
            presenter.cancleRequest();
            presenter.detachView();
        }
    }
}
