/*
 * Recharge screen with two fragment tabs, recharge and exchange, above the user's game and gold
 * balances. The starting tab comes from the int extra under the APP_PROJECT key. isRecharge
 * records which tab is showing so the toggle button knows where to go next. Balances are loaded
 * through the presenter and also stored in Constants and GameConstants. Three event handlers
 * change the screen: one shows the amounts after an exchange, one reloads the balance, and one
 * forces the recharge tab.
 */
package com.valrelin.xxlive.account.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.FragmentTabHost;

import com.valrelin.xxlive.R;
import com.valrelin.xxlive.base.BaseActivity;
import com.valrelin.xxlive.eventbus.ExchangeSuccessEventBus;
import com.valrelin.xxlive.eventbus.RechargeChangeTabEventBus;
import com.valrelin.xxlive.eventbus.RefreshRechargeEventBus;
import com.valrelin.xxlive.index.bean.UserAmountBean;
import com.valrelin.xxlive.index.presenter.RechargePresenter;
import com.valrelin.xxlive.index.view.RechargeView;
import com.valrelin.xxlive.tools.Constants;
import com.valrelin.xxlive.tools.GameConstants;

public class NewRechargeActivity extends BaseActivity implements RechargeView, View.OnClickListener {
private FragmentTabHost tabhost;
/**
 * Order matters: index 0 is the recharge fragment and 1 the exchange fragment, matching the
 * setCurrentTab calls and the isRecharge flag.
 */
private Class[] fragments = new Class[]{RechargeIndexFragment.class,RechargeExchangeFragment.class};
private RechargePresenter presenter;
private TextView gameTV;
private TextView goldTV;
private TextView changeViewTV;
/**
 * True while tab 0 shows; initView, onClick and the tab-change event all keep it in step with the
 * tab.
 */
private Boolean isRecharge = true;
private ImageView backIV;
private TextView wifeTV;
private int index= 0;
@Override
public int setLayoutId() {
    return R.layout.activity_new_recharge;
}

@Override
public void initView() {
    // A missing extra gives 0, the recharge tab.
    index = getIntent().getIntExtra(Constants.Companion.getAPP_PROJECT(),0);
    tabhost = findViewById(R.id.tabhost);
    changeViewTV = findViewById(R.id.changeViewTV);
    gameTV = findViewById(R.id.gameTV);
    goldTV = findViewById(R.id.goldTV);
    wifeTV = findViewById(R.id.wifeTV);
    backIV = findViewById(com.free1live2.jbsbzb.R.id.backIV);
    backIV.setOnClickListener(this);
    changeViewTV.setOnClickListener(this);
    wifeTV.setOnClickListener(this);
    tabhost.setup(this, getSupportFragmentManager(), R.id.fragmentContenner);
    for (int i = 0; i < fragments.length; i++) {
        // Tag and indicator are just the index as text, "0" and "1"; the host builds each fragment
        // from its class with no arguments.
        final TabHost.TabSpec tabSpec = tabhost.newTabSpec(i + "");
        tabSpec.setIndicator(i + "");
        tabhost.addTab(tabSpec, fragments[i], null);
    }
    // Any index other than 0 counts as the exchange state, so with index 1 the first toggle tap
    // returns to tab 0.
    isRecharge = index==0;
    tabhost.setCurrentTab(index);
    presenter = new RechargePresenter(this);
    presenter.attachView(this);
    presenter.getUserAmount();

}

@Override
public void onClick(View v) {
    switch (v.getId()) {
        case com.free1live2.jbsbzb.R.id.backIV:
            finish();
            break;
        case R.id.changeViewTV:
            // From the recharge tab it moves to exchange and shows the back text; otherwise it
            // returns to tab 0, and the flag flips afterwards.
            if (isRecharge) {
                changeViewTV.setText(getString(R.string.recharge_change_back));
                tabhost.setCurrentTab(1);
            } else {
                changeViewTV.setText(getString(R.string.recharge_change_gold));
                tabhost.setCurrentTab(0);
            }
            isRecharge = !isRecharge;
            break;
        case R.id.wifeTV:
            // Opens the custom service URL in another app only when one has been set; otherwise
            // the tap does nothing.
            if (!TextUtils.isEmpty(Constants.Companion.getCustomServerUrl())) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri uri = Uri.parse(Constants.Companion.getCustomServerUrl());
                intent.setData(uri);
                startActivity(intent);
            }

            break;
            default:
                break;
    }
}

@Override
public void onUserAmount(UserAmountBean bean) {
    // Stores the balance in the Constants and GameConstants holders as well as showing it.
    Constants.Companion.setUserAmount(bean.getTotalMoney());
    GameConstants.Companion.setUserGameAmount(bean.getGameMoney());
    Constants.Companion.setUserAmountBean(bean);
    gameTV.setText(String.valueOf(bean.getGameMoney()));
    goldTV.setText(String.valueOf(bean.getTotalMoney()));
}


/**
 * Named for the EventBus main-thread convention; shows the amounts carried by the exchange event
 * without a new request.
 */
public void onEventMainThread(ExchangeSuccessEventBus bus) {
    gameTV.setText(bus.getBean().getChipsAmount());
    goldTV.setText(bus.getBean().getCoinAmount());
}

/**
 * Fetches the balance again; the result lands in onUserAmount.
 */
public void onEventMainThread(RefreshRechargeEventBus bus) {
    presenter.getUserAmount();
}

/**
 * Forces the recharge tab and resets the text and the flag together so the next toggle goes to
 * exchange.
 */
public void onEventMainThread(RechargeChangeTabEventBus bus) {
    changeViewTV.setText(getString(R.string.recharge_change_gold));
    tabhost.setCurrentTab(0);
    isRecharge = true;
}

@Override
public void onDestroy() {
    super.onDestroy();
    // The pending request is cancelled before the view is detached.
    if (presenter != null) {
        presenter.cancleRequest();
        presenter.detachView();
    }
}
}
