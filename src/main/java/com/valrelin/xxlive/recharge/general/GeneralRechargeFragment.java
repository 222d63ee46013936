/*
 * Shows the standard recharge screen for one channel: its payment passages fill a three-column
 * grid with the first one preselected. Selecting a passage updates the HTML tip, the amount grid
 * and two fields holding its agent type and platform code. Tapping an amount opens a confirmation
 * dialog. On confirm, the presenter is called with those fields. The URL it returns through
 * onCreateRecharge opens in a browser.
 */
package com.valrelin.xxlive.recharge.general;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrelin.xxlive.R;
import com.valrelin.xxlive.account.RechargeAmountAdapter;
import com.valrelin.xxlive.account.RechargeExplainAdapter;
import com.valrelin.xxlive.account.bean.RechargeChannelBean;
import com.valrelin.xxlive.account.bean.RechargePassagewayBean;
import com.valrelin.xxlive.base.BaseFragment;
import com.valrelin.xxlive.dialog.RechargeCheckDialog;

import java.util.ArrayList;

/*
 * 描述:一般充值fragment显示
 */
public class GeneralRechargeFragment extends BaseFragment implements GeneralRechargeView {

    private TextView mTvChargeDes;
    private ArrayList<RechargePassagewayBean> explainList = new ArrayList<>();
    private RechargeExplainAdapter explainAdapter;
    private RechargeAmountAdapter amountAdapter;
    private RecyclerView mExplainRecyclerView, mAmountRecyclerView;
    private GeneralRechargePresenter presenter;
    private RechargeChannelBean bean;
    /**
     * Set by the selected passage and read when an amount is confirmed; stays empty if the channel
     * has no passages.
     */
    private String agentChargeType = "";
    private String payPlatformCode = "";

    public static GeneralRechargeFragment newInstance(RechargeChannelBean data) {
        GeneralRechargeFragment fragment = new GeneralRechargeFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView() {
        presenter = new GeneralRechargePresenter(onContext());
        presenter.attachView(this);
        bean = (RechargeChannelBean) getArguments().getSerializable("bean");
        mTvChargeDes = view.findViewById(R.id.tv_charge_des);
        mExplainRecyclerView = view.findViewById(R.id.explainRecyclerView);
        mExplainRecyclerView.setLayoutManager(new GridLayoutManager(onContext(), 3));
        explainAdapter = new RechargeExplainAdapter();
        explainAdapter.setList(explainList);
        mExplainRecyclerView.setAdapter(explainAdapter);
        mAmountRecyclerView = view.findViewById(R.id.amountRecyclerView);
        mAmountRecyclerView.setLayoutManager(new GridLayoutManager(onContext(), 3));
        amountAdapter = new RechargeAmountAdapter();
        mAmountRecyclerView.setAdapter(amountAdapter);
        // Must run after both adapters exist, since it fills and refreshes them.
        setData();
        attachListener();
    }

    private void setData() {
        if (null!=bean) {
            // The adapter was given this list, so adding the passages here is what makes them
            // appear.
            explainList.addAll(bean.getPayPassageList());
            if (explainList.size()>0){
                RechargePassagewayBean tips = explainList.get(0);
                if (null!=tips){
                    agentChargeType = tips.getAgentType();
                    payPlatformCode = tips.getPlatformCode();
                    // Preselects the first passage so the amount grid and tips match it before any
                    // tap.
                    tips.setCheck(true);
                    String tipStr = tips.getTips();
                    if (!TextUtils.isEmpty(tipStr)) {
                        mTvChargeDes.setText(Html.fromHtml(tipStr,null,null));
                    }
                    amountAdapter.setAmounts(tips.getAmountList());
                    amountAdapter.notifyDataSetChanged();
                }
            }
            // Runs even when the list is empty, so the grid still redraws.
            explainAdapter.notifyDataSetChanged();
        }
    }

    private void attachListener() {
        explainAdapter.setOnRecyclerDataListener((position, data) -> {
            RechargePassagewayBean tips = (RechargePassagewayBean) data;
            agentChargeType = tips.getAgentType();
            payPlatformCode = tips.getPlatformCode();
            // Only the tapped position stays checked; with four passages and a tap on position 2,
            // indices 0, 1 and 3 are cleared.
            for (int i = 0; i < explainList.size(); i++) {
                explainList.get(i).setCheck(i == position ? true : false);
            }
            explainAdapter.notifyDataSetChanged();
            mTvChargeDes.setText(Html.fromHtml(tips.getTips(), null, null));
            amountAdapter.setAmounts(tips.getAmountList());
            amountAdapter.notifyDataSetChanged();
        });

        amountAdapter.setOnRecyclerDataListener((position, data) -> {
            // The amount string goes to the dialog. The confirm callback reads the type and code
            // fields only when it runs, so it uses whichever passage is selected at that moment.
            new RechargeCheckDialog(new RechargeCheckDialog.RechargeCheckDialogBuilder(onContext(), (String) data, () -> {
                presenter.onCreateRecharge(agentChargeType, (String) data, payPlatformCode);
            }));
        });
    }

    @Override
    public void onCreateRecharge(String data) {
        // An empty URL from the presenter opens nothing.
        if (!TextUtils.isEmpty(data)) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(data);
            intent.setData(content_url);
            startActivity(intent);
        }
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_general_recharge;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any pending request before detaching, so no result reaches a fragment being
        // destroyed.
        if (presenter != null) {
            presenter.cancleRequest();
            presenter.detachView();
        }
    }
}
