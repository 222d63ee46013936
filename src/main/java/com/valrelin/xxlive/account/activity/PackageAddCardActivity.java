/*
 * Binds a bank card to the account. On open it shows a hint dialog whose cancel button closes the
 * screen, and fills the phone label from the USER_PHONE preference. The user asks for a phone
 * verification code, enters or scans the card number, picks the bank from a dialog and submits;
 * PackageAddCardPresenter sends the code and bind requests and calls back getPhoneCode and
 * onSaveBank. Card scanning goes through ScanBankCardActivity and its result lands in
 * onActivityResult.
 */
package com.valrelin.xxlive.account.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrelin.xxlive.R;
import com.valrelin.xxlive.account.presenter.PackageAddCardPresenter;
import com.valrelin.xxlive.account.view.PackageAddCardView;
import com.valrelin.xxlive.base.BaseActivity;
import com.valrelin.xxlive.dialog.AppHintDialog;
import com.valrelin.xxlive.dialog.SelectBankNameDialog;
import com.valrelin.xxlive.tools.AppCheckPermissionTools;
import com.valrelin.xxlive.tools.Constants;
import com.valrelin.xxlive.utils.SharedPrefUtil;

public class PackageAddCardActivity extends BaseActivity implements View.OnClickListener, PackageAddCardView {
    private TextView logTV;
    private ImageView backIV;
    private TextView userPhoneTV;
    private TextView sendCodeTV;
    private EditText bankNumberET;
    /**
     * The bank name is not typed; it is set by SelectBankNameDialog or from a scan result.
     */
    private TextView bankNameET;
    private EditText nameET;
    private EditText codeET;
    private TextView addCardTV;
    private TextView scanCardTV;

    @Override
    public int setLayoutId() {
        return R.layout.activity_package_add_card;
    }

    @Override
    public void initView() {
        logTV = findViewById(R.id.logTV);
        backIV = findViewById(com.free1live2.jbsbzb.R.id.backIV);
        userPhoneTV = findViewById(R.id.userPhoneTV);
        sendCodeTV = findViewById(com.free1live2.jbsbzb.R.id.sendCodeTV);
        addCardTV = findViewById(R.id.addCardTV);
        bankNumberET = findViewById(R.id.bankNumberET);
        bankNameET = findViewById(R.id.bankNameET);
        nameET = findViewById(R.id.nameET);
        codeET = findViewById(R.id.codeET);
        scanCardTV = findViewById(R.id.scanCardTV);
        logTV.setOnClickListener(this);
        backIV.setOnClickListener(this);
        sendCodeTV.setOnClickListener(this);
        addCardTV.setOnClickListener(this);
        scanCardTV.setOnClickListener(this);
        bankNameET.setOnClickListener(this);
        presenter = new PackageAddCardPresenter(this);
        presenter.attachView(this);
        // Shown on every open; confirming keeps the screen, cancelling finishes it.
        new AppHintDialog(
                new AppHintDialog.AppHintDialogBuilder(
                        this,
                        "提示",
                        getString(R.string.package_bind_card_hint),
                        new AppHintDialog.OnClick() {
                            @Override
                            public void onSure() {

                            }

                            @Override
                            public void onCancel() {
                                finish();
                            }
                        }));
        // Read from the USER_PHONE preference, which PackageActivity.getUserInfo writes.
        userPhoneTV.setText(SharedPrefUtil.Companion.with(this).getStringEntity(Constants.Companion.getUSER_PHONE()));
    }

    private PackageAddCardPresenter presenter;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.logTV:
                startActivity(new Intent(this, PackageLogActivity.class));
                break;
            case com.free1live2.jbsbzb.R.id.backIV:
                finish();
                break;
            case com.free1live2.jbsbzb.R.id.sendCodeTV:
                // Requests a code for the displayed phone; on success getPhoneCode starts the
                // countdown.
                presenter.getPhoneCodeTwo(userPhoneTV.getText().toString(), "200");
                break;
            case R.id.addCardTV:
                // Every field has all spaces removed, so a number typed in groups of four is sent
                // as plain digits.
                String cardNumber = bankNumberET.getText().toString().replace(" ", "");
                String cardName = bankNameET.getText().toString().replace(" ", "");
                String name = nameET.getText().toString().replace(" ", "");
                String code = codeET.getText().toString().replace(" ", "");
                String phone = userPhoneTV.getText().toString().replace(" ", "");
                // If any field is empty after stripping, the tap does nothing and shows no
                // message.
                if (TextUtils.isEmpty(cardNumber) || TextUtils.isEmpty(cardName) || TextUtils.isEmpty(name) || TextUtils.isEmpty(code) || TextUtils.isEmpty(phone))
                    return;
                presenter.onSaveBank(cardNumber, cardName, name, code, phone);
                break;
            case R.id.scanCardTV:
                // The scanner opens only if the camera permission check passes.
                if (AppCheckPermissionTools.onCheckCamera(this)) {
                    startActivityForResult(new Intent(this, ScanBankCardActivity.class), 2001);
                }
                break;
            case R.id.bankNameET:
                new SelectBankNameDialog(
                        new SelectBankNameDialog.RoomAdminCommandDialogBuilder(
                                this,
                                new SelectBankNameDialog.OnClick() {
                                    @Override
                                    public void onSure(String bankName) {
                                        bankNameET.setText(bankName);
                                    }
                                }));
                break;
        }
    }

    /**
     * Starts a 60-second countdown on sendCodeTV through the presenter once the code has been
     * sent.
     */
    @Override
    public void getPhoneCode() {
        showToast("发送成功");
        presenter.onTime(60, sendCodeTV);
    }

    /**
     * Finishing returns to PackageActivity, which reloads the profile because it opened this
     * screen with request 2001.
     */
    @Override
    public void onSaveBank() {
        showToast("绑定成功");
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This branch keys on the result code 2001 from the scanner, not the request code; it
        // copies the name and number extras into the form and shows a hint dialog whose buttons
        // run no code.
        if (resultCode == 2001) {
            String name = data.getStringExtra("name");
            String number = data.getStringExtra("number");
            bankNumberET.setText(number);
            bankNameET.setText(name);
            new AppHintDialog(
                    new AppHintDialog.AppHintDialogBuilder(
                            this,
                            "提示",
                            "请仔细核对银行卡卡号以及银行名称，识别有一定的误差。如卡号错误造成不到账，平台不予以赔付",
                            new AppHintDialog.OnClick() {
                                @Override
                                public void onSure() {

                                }

                                @Override
                                public void onCancel() {

                                }
                            }));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending presenter requests and detaches the view, skipping both if initView
        // never created the presenter.
        if (presenter != null) {
            presenter.cancleRequest();
            presenter.detachView();
        }
    }
}
