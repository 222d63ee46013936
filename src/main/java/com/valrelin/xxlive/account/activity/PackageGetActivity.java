/*
 * Withdraws cash to the bound bank card. It takes the UserInfoBean passed by PackageActivity under
 * the APP_PROJECT key, shows its card number and bank name, and shows the withdrawable amount from
 * the cached UserAmountBean. As the user types, a hint shows the amount plus the 5% fee; a tap on
 * withdraw checks the minimum and the balance before PackageGetPresenter sends the request.
 * Success fetches fresh balances, stores them globally and finishes.
 */
package com.valrelin.xxlive.account.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.free1live2.jbsbzb.R;
import com.valrelin.xxlive.account.bean.UserInfoBean;
import com.valrelin.xxlive.account.presenter.PackageGetPresenter;
import com.valrelin.xxlive.account.view.PackageGetView;
import com.valrelin.xxlive.base.BaseActivity;
import com.valrelin.xxlive.index.bean.UserAmountBean;
import com.valrelin.xxlive.tools.Constants;
import com.valrelin.xxlive.tools.GameConstants;

public class PackageGetActivity extends BaseActivity implements View.OnClickListener, PackageGetView {
    private ImageView backIV;
    private TextView bankNumberTV;
    private TextView bankNameTV;
    private EditText goldCountET;
    private TextView amountTV;
    private TextView withdrawTV;
    private TextView amountHintTV;
    private TextView gameAmountTV;

    @Override
    public int setLayoutId() {
        return com.valrelin.xxlive.R.layout.activity_package_get;
    }

    @Override
    public void initView() {
        this.bean = (UserInfoBean) getIntent().getSerializableExtra(Constants.Companion.getAPP_PROJECT());
        if (bean == null) {
            showToast("用户数据异常");
            finish();
        }
        backIV = findViewById(R.id.backIV);
        bankNumberTV = findViewById(com.valrelin.xxlive.R.id.bankNumberTV);
        bankNameTV = findViewById(com.valrelin.xxlive.R.id.bankNameTV);
        goldCountET = findViewById(com.valrelin.xxlive.R.id.goldCountET);
        amountTV = findViewById(R.id.amountTV);
        withdrawTV = findViewById(com.valrelin.xxlive.R.id.withdrawTV);
        amountHintTV = findViewById(com.valrelin.xxlive.R.id.amountHintTV);
        gameAmountTV = findViewById(com.valrelin.xxlive.R.id.gameAmountTV);
        backIV.setOnClickListener(this);
        withdrawTV.setOnClickListener(this);
        goldCountET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String amountStr = s.toString();
                // An empty field hides the hint instead of being parsed.
                if (TextUtils.isEmpty(amountStr)) {
                    amountHintTV.setVisibility(View.INVISIBLE);
                } else {
                    int amount = Integer.parseInt(amountStr);
                    // The hint appears only from 1000 up: 1000 shows 1050.0, while 999 hides it.
                    if (amount >= 1000) {
                        amountHintTV.setVisibility(View.VISIBLE);
                        // amount including the 5% fee
                        amountHintTV.setText(String.format(getString(com.valrelin.xxlive.R.string.withdraw_hint), "5%", String.valueOf(amount + (double) amount * 0.05)));
                    } else {
                        amountHintTV.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });
        presenter = new PackageGetPresenter(this);
        presenter.attachView(this);
        // bean is checked again because setup continues after finish() when the profile was
        // missing.
        if (bean != null) {
            bankNumberTV.setText(bean.getBankCard().getBankCardNumber());
            bankNameTV.setText(bean.getBankCard().getBankName());
        }
        // Reads the UserAmountBean that PackageActivity.onUserAmount cached, so that refresh must
        // have arrived before this screen opens.
        amountTV.setText(String.valueOf(Constants.Companion.getUserAmountBean().getWithdrawAmount()));
        gameAmountTV.setText(String.valueOf(GameConstants.Companion.getUserGameAmount()));
    }

    /**
     * Profile from the intent; null only when the extra was missing, in which case the screen
     * finishes.
     */
    private UserInfoBean bean;
    private PackageGetPresenter presenter;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backIV:
                finish();
                break;
            case com.valrelin.xxlive.R.id.withdrawTV:
                // An empty field makes the tap do nothing.
                String amountStr = goldCountET.getText().toString();
                if (TextUtils.isEmpty(amountStr))
                    return;
                // A request is sent only for at least 1000 and, with the 5% fee, no more than the
                // withdrawable amount. The raw string is sent, not the parsed number.
                if (Double.parseDouble(amountStr) >= 1000) {
                    // Withdrawable amount, not the total shown on the wallet screen.
                    Double amount = Constants.Companion.getUserAmountBean().getWithdrawAmount();
                    if (Double.parseDouble(amountStr) + Double.parseDouble(amountStr) * 0.05 <= amount)
                        presenter.onWithdraw(amountStr);
                    else
                        showToast("提现金额+手续费大于您的可提余额");
                } else {
                    showToast("提现金额需大于1000");
                }
                break;
        }
    }

    @Override
    public void onWithdraw() {
        showToastLong("提现成功");
        // The balance refresh is requested and the screen finishes once it arrives, so the global
        // amounts can update for the screens underneath.
        presenter.getUserAmount();
    }

    @Override
    public void onUserAmount(UserAmountBean bean) {
        // Runs the base handler first, then stores total and game money globally and redraws the
        // withdrawable label before closing.
        super.onUserAmount(bean);
        Constants.Companion.setUserAmount(bean.getTotalMoney());
        GameConstants.Companion.setUserGameAmount(bean.getGameMoney());
        amountTV.setText(String.valueOf(Constants.Companion.getUserAmountBean().getWithdrawAmount()));
        // Closing here completes the withdrawal flow begun in onWithdraw.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending requests and detaches the view if the presenter was created.
        if (presenter != null) {
            presenter.cancleRequest();
            presenter.detachView();
        }
    }
}
