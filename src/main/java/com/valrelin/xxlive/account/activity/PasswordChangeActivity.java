/*
 * Collects the old password, a new password and its confirmation, and sends a change request
 * through the presenter when the change button is tapped. The presenter is attached in initView
 * and is cancelled and detached in onDestroy. The back button simply finishes the activity.
 */
package com.valrelin.xxlive.account.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.free1live2.jbsbzb.R;
import com.valrelin.xxlive.account.presenter.PasswordChangePresenter;
import com.valrelin.xxlive.account.view.PasswordChangeView;
import com.valrelin.xxlive.base.BaseActivity;

public class PasswordChangeActivity extends BaseActivity implements View.OnClickListener, PasswordChangeView {
    private ImageView backIV;
    private EditText oldPwdET;
    private EditText newPwdET;
    private EditText confirmET;
    private TextView changeTV;
    private PasswordChangePresenter presenter;

    @Override
    public int setLayoutId() {
        return com.valrelin.xxlive.R.layout.activity_password_change;
    }

    @Override
    public void initView() {
        backIV = findViewById(R.id.backIV);
        changeTV = findViewById(com.valrelin.xxlive.R.id.changeTV);
        oldPwdET = findViewById(com.valrelin.xxlive.R.id.oldPwdET);
        newPwdET = findViewById(com.valrelin.xxlive.R.id.newPwdET);
        confirmET = findViewById(com.valrelin.xxlive.R.id.confirmET);
        backIV.setOnClickListener(this);
        changeTV.setOnClickListener(this);
        presenter = new PasswordChangePresenter(PasswordChangeActivity.this);
        // This activity serves both as the presenter's context and as the PasswordChangeView it
        // reports to.
        presenter.attachView(PasswordChangeActivity.this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.backIV) {
            finish();
        } else if (id == com.valrelin.xxlive.R.id.changeTV) {
            String oldPwd = oldPwdET.getText().toString();
            String newPwd = newPwdET.getText().toString();
            String newConfirm = confirmET.getText().toString();
            // A request goes out only when all three fields are non-empty and the new password
            // equals the confirmation under case-sensitive String.equals. For example, "abc" and
            // "ABC" do not match, and in that case the tap does nothing in this method.
            if (!TextUtils.isEmpty(oldPwd)
                    && !TextUtils.isEmpty(newPwd)
                    && !TextUtils.isEmpty(newConfirm)
                    && newPwd.equals(newConfirm)) {
                // The new password is passed first and the old one second.
                presenter.onChangePassword(newPwd, oldPwd);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is null only if initView never ran; the request is cancelled before the
        // view is detached.
        if (presenter != null) {
            presenter.cancleRequest();
            presenter.detachView();
        }
    }
}
