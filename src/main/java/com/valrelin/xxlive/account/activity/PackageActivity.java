/*
 * Shows the wallet screen: the cash and game-gold balances, the bound bank card, and entry points
 * to withdraw, top up, exchange gold, add a card and view logs. initView reads the UserInfoBean
 * passed under the APP_PROJECT key, shows the cached balances, then asks PackagePresenter for
 * fresh amounts, which arrive in onUserAmount. Screens opened with request code 2001 (phone
 * binding and card adding) lead back to onActivityResult, which asks the presenter for user info;
 * getUserInfo then caches it and redraws the card section. Withdrawal needs a bound phone first,
 * then a bound card, checked in that order.
 */
package com.valrelin.xxlive.account.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.valrelin.xxlive.R;
import com.valrelin.xxlive.account.bean.UserInfoBean;
import com.valrelin.xxlive.account.presenter.PackagePresenter;
import com.valrelin.xxlive.account.view.PackageView;
import com.valrelin.xxlive.base.BaseActivity;
import com.valrelin.xxlive.dialog.AppHintDialog;
import com.valrelin.xxlive.index.bean.UserAmountBean;
import com.valrelin.xxlive.recharge.NewRechargeActivity1;
import com.valrelin.xxlive.tools.Constants;
import com.valrelin.xxlive.tools.DrawableCenterTextView;
import com.valrelin.xxlive.tools.GameConstants;
import com.valrelin.xxlive.utils.SharedPrefUtil;

public class PackageActivity extends BaseActivity implements View.OnClickListener, PackageView {
    private TextView logTV;
    private ImageView backIV;
    private TextView addCardTV;
    private DrawableCenterTextView getTV;
    private DrawableCenterTextView putTV;
    private TextView amountTV;
    private TextView gameGoldTV;
    private LinearLayout bankInfoLL;
    private LinearLayout notCardLL;
    private TextView bankNumberTV;
    private TextView bankNameTV;
    private DrawableCenterTextView changeGoldTV;
    /**
     * Current user profile, replaced whenever getUserInfo delivers a fresh one and read by the
     * click handlers and onChangeBankInfo.
     */
    private UserInfoBean bean;

    @Override
    public int setLayoutId() {
        return R.layout.activity_package;
    }

    @Override
    public void initView() {
        this.bean = (UserInfoBean) getIntent().getSerializableExtra(Constants.Companion.getAPP_PROJECT());
        logTV = findViewById(R.id.logTV);
        backIV = findViewById(com.free1live2.jbsbzb.R.id.backIV);
        addCardTV = findViewById(R.id.addCardTV);
        getTV = findViewById(R.id.getTV);
        putTV = findViewById(R.id.putTV);
        amountTV = findViewById(com.free1live2.jbsbzb.R.id.amountTV);
        gameGoldTV = findViewById(R.id.gameGoldTV);
        bankInfoLL = findViewById(R.id.bankInfoLL);
        notCardLL = findViewById(R.id.notCardLL);
        bankNumberTV = findViewById(R.id.bankNumberTV);
        bankNameTV = findViewById(R.id.bankNameTV);
        changeGoldTV = findViewById(R.id.changeGoldTV);
        logTV.setOnClickListener(this);
        backIV.setOnClickListener(this);
        addCardTV.setOnClickListener(this);
        getTV.setOnClickListener(this);
        putTV.setOnClickListener(this);
        changeGoldTV.setOnClickListener(this);
        // The last known global balances are shown until onUserAmount replaces them with the
        // values fetched by getUserAmount below.
        amountTV.setText(String.valueOf(Constants.Companion.getUserAmount()));
        gameGoldTV.setText(String.valueOf(GameConstants.Companion.getUserGameAmount()));
        onChangeBankInfo();
        presenter = new PackagePresenter(this);
        presenter.attachView(this);
        presenter.getUserAmount();
    }

    private PackagePresenter presenter;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.logTV:
                startActivity(new Intent(this, PackageLogActivity.class));
                break;
            case com.free1live2.jbsbzb.R.id.backIV:
                finish();
                break;
            case R.id.getTV:
                // With no phone bound, a dialog offers phone binding; confirming opens
                // BindPhoneActivity with request 2001 so the profile is reloaded on return, and
                // the click handling stops here.
                if (TextUtils.isEmpty(bean.getPhone())) {
                    new AppHintDialog(
                            new AppHintDialog.AppHintDialogBuilder(
                                    this,
                                    "提示",
                                    getString(R.string.package_free_hint),
                                    new AppHintDialog.OnClick() {
                                        @Override
                                        public void onSure() {
                                            startActivityForResult(new Intent(PackageActivity.this, BindPhoneActivity.class), 2001);
                                        }

                                        @Override
                                        public void onCancel() {

                                        }
                                    }));
                    return;
                }
                // With a phone but no card number, the add-card screen opens instead, also with
                // request 2001.
                if (TextUtils.isEmpty(bean.getBankCard().getBankCardNumber())) {
                    showToast("请先绑定银行卡");
                    startActivityForResult(new Intent(this, PackageAddCardActivity.class), 2001);
                    return;
                }
                Bundle bundle = new Bundle();
                // The profile goes to PackageGetActivity under the same APP_PROJECT key that its
                // initView reads back.
                bundle.putSerializable(Constants.Companion.getAPP_PROJECT(), bean);
                Intent intent = new Intent(this, PackageGetActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.putTV:
                Intent intent1 = new Intent(this, NewRechargeActivity1.class);
                // Top-up and gold exchange open the same screen, told apart by this int extra: 0
                // here, 1 for changeGoldTV.
                intent1.putExtra(Constants.Companion.getAPP_PROJECT(), 0);
                startActivity(intent1);
                break;
            case R.id.addCardTV:
                if (TextUtils.isEmpty(bean.getPhone())) {
                    new AppHintDialog(
                            new AppHintDialog.AppHintDialogBuilder(
                                    this,
                                    "提示",
                                    getString(R.string.package_free_hint),
                                    new AppHintDialog.OnClick() {
                                        @Override
                                        public void onSure() {
                                            startActivityForResult(new Intent(PackageActivity.this, BindPhoneActivity.class), 2001);
                                        }

                                        @Override
                                        public void onCancel() {

                                        }
                                    }));
                    return;
                }
                // The add-card screen finishes after a successful bind, which brings control back
                // here with request 2001 and refreshes the profile.
                startActivityForResult(new Intent(this, PackageAddCardActivity.class), 2001);
                break;
            case R.id.changeGoldTV:
                Intent intent2 = new Intent(this, NewRechargeActivity1.class);
                intent2.putExtra(Constants.Companion.getAPP_PROJECT(), 1);
                startActivity(intent2);
                break;
        }
    }

    /**
     * Called with the profile fetched after a 2001 return; its JSON copy and the phone are saved
     * to shared preferences, and PackageAddCardActivity shows the phone from that USER_PHONE
     * entry.
     */
    @Override
    public void getUserInfo(UserInfoBean bean) {
        SharedPrefUtil.Companion.with(this).saveEntity(Constants.Companion.getUSER_DETAIL_INFO(), new Gson().toJson(bean));
        this.bean = bean;
        SharedPrefUtil.Companion.with(this).saveEntity(Constants.Companion.getUSER_PHONE(), bean.getPhone());
        onChangeBankInfo();
    }

    /**
     * Stores the total, game gold, first-charge flag and the whole bean in the global constants,
     * which PackageGetActivity later reads for its withdrawable amount, then redraws both balance
     * labels.
     */
    @Override
    public void onUserAmount(UserAmountBean bean) {
        Constants.Companion.setUserAmount(bean.getTotalMoney());
        GameConstants.Companion.setUserGameAmount(bean.getGameMoney());
        Constants.Companion.setUserFirst(bean.getFirstChargeFlag());
        Constants.Companion.setUserAmountBean(bean);
        amountTV.setText(String.valueOf(Constants.Companion.getUserAmount()));
        gameGoldTV.setText(String.valueOf(GameConstants.Companion.getUserGameAmount()));
    }

    /**
     * Switches between the card panel and the no-card panel depending on whether the card number
     * is empty.
     */
    private void onChangeBankInfo() {
        if (TextUtils.isEmpty(bean.getBankCard().getBankCardNumber())) {
            bankInfoLL.setVisibility(View.GONE);
            notCardLL.setVisibility(View.VISIBLE);
        } else {
            // Card bound: the number is grouped by the regex, e.g. 1234567812345678 becomes 1234
            // 5678 1234 5678; the lookahead skips a group that ends the string, so no space
            // trails, and 18 digits leave a final group of two.
            bankInfoLL.setVisibility(View.VISIBLE);
            notCardLL.setVisibility(View.GONE);
            // show the card number in blocks of four digits
            bankNumberTV.setText(bean.getBankCard().getBankCardNumber().replaceAll("\\d{4}(?!$)", "$0 "));
            String bankName = bean.getBankCard().getBankName();
            // Only the first four characters of the bank name are shown; the end index is capped
            // at the length, so shorter names stay whole.
            bankNameTV.setText(bean.getBankCard().getCardRealName() + "  " + bankName.substring(0, Math.min(4, bankName.length())));
            // With a card bound, the add button is relabelled but still opens the add-card screen.
            addCardTV.setText("更换银行卡");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is checked, so the profile is reloaded whatever result the
        // bind-phone or add-card screen returned.
        if (requestCode == 2001) {
            presenter.getUserInfo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels outstanding presenter requests and then detaches this view; the null check
        // covers a destroy before initView created the presenter.
        if (presenter != null) {
            presenter.cancleRequest();
            presenter.detachView();
        }
    }
}
