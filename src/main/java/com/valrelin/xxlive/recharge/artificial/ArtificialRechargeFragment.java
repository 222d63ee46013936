/*
 * Shows the manual recharge screen: the channel passed in through the arguments supplies an HTML
 * tip from its first passage, and the presenter loads a list of contact lines into a vertical
 * list. While a load runs, a refresh icon spins; it stops about a second after the presenter
 * reports success or failure. Tapping a line opens its customer link in a browser or a dialog with
 * its QQ or WeChat contact. The presenter is attached in initView and detached in onDestroy.
 */
package com.valrelin.xxlive.recharge.artificial;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrelin.xxlive.R;
import com.valrelin.xxlive.account.RechargeLineAdapter;
import com.valrelin.xxlive.account.bean.RechargeChannelBean;
import com.valrelin.xxlive.account.bean.RechargeLineInfoBean;
import com.valrelin.xxlive.account.bean.RechargePassagewayBean;
import com.valrelin.xxlive.base.BaseFragment;
import com.valrelin.xxlive.dialog.NewRechargeDialog;
import com.valrelin.xxlive.op.OPManager;

import java.util.ArrayList;

/*
 * 描述:人工充值fragment显示
 */
public class ArtificialRechargeFragment extends BaseFragment implements ArtificialRechargeView {

    private TextView mRefreshLineTV, mTvChargeDes;
    private ImageView ivRefresh;
    /**
     * Handed to the adapter once and later refilled in place, so the adapter always renders this
     * same list.
     */
    private ArrayList<RechargeLineInfoBean> lineList = new ArrayList<>();
    private RechargeLineAdapter lineAdapter;
    private RecyclerView mLineRecyclerView;
    private ArtificialRechargePresenter presenter;
    private ObjectAnimator refreshAnimator;
    private RechargeChannelBean bean;

    /**
     * Stores the channel under the "bean" key, which initView reads back from the arguments.
     */
    public static ArtificialRechargeFragment newInstance(RechargeChannelBean data){
        ArtificialRechargeFragment fragment = new ArtificialRechargeFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean",data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView() {
        presenter = new ArtificialRechargePresenter(onContext());
        presenter.attachView(this);
        mTvChargeDes = view.findViewById(R.id.tv_charge_des);
        mRefreshLineTV = view.findViewById(R.id.refreshLineTV);
        ivRefresh = view.findViewById(R.id.iv_refresh);
        // Turns the icon to 360 degrees over 2000 ms; 1000 repeats keep it spinning well past any
        // normal load, until one of the result callbacks pauses it.
        refreshAnimator = ObjectAnimator.ofFloat(ivRefresh, "rotation", 360f);//旋转动画
        refreshAnimator.setDuration(2000);
        refreshAnimator.setRepeatCount(1000);

        // Only the first passage's tips are shown; a null channel or empty passage list leaves the
        // description as the layout sets it.
        bean = (RechargeChannelBean) getArguments().getSerializable("bean");
        if (bean!=null){
            ArrayList<RechargePassagewayBean> passageList = bean.getPayPassageList();
            if (null!=passageList && passageList.size()>0){
                String tips=passageList.get(0).getTips();
                if (!TextUtils.isEmpty(tips)){
                    mTvChargeDes.setText(Html.fromHtml(tips,null,null));
                }
            }
        }
        mLineRecyclerView =view.findViewById(R.id.lineRecyclerView);
        mLineRecyclerView.setLayoutManager(new LinearLayoutManager(onContext()));
        lineAdapter = new RechargeLineAdapter();
        lineAdapter.setList(lineList);
        mLineRecyclerView.setAdapter(lineAdapter);

        refreshAnimator.start();
        // The first load starts as soon as the view is built, with the spinner already running.
        presenter.onRechargeLineList(0);
        attachListener();
    }

    private void attachListener() {
        // A manual refresh restarts the spinner, reloads the lines and reports an "RF" event.
        mRefreshLineTV.setOnClickListener(v -> {
            refreshAnimator.start();
            presenter.onRechargeLineList(0);
            OPManager.getInstance().uploadOPIncident("RF", true);
        });

        // The adapter reports a type string and a position in lineList: "0" opens the customer
        // URL, "1" shows the QQ contact, and any other type shows the WeChat contact.
        lineAdapter.setOnRecyclerTypeListener((type, data) -> {
            if (type.equals("0")) {
                // A line with no customer URL does nothing on tap.
                if (!TextUtils.isEmpty(lineList.get(data).getCustomerUrl())) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(lineList.get(data).getCustomerUrl());
                    intent.setData(content_url);
                    startActivity(intent);
                }
            } else if (type.equals("1")) {
                new NewRechargeDialog(new NewRechargeDialog.RechargeDialogBuilder(onContext(), "QQ", lineList.get(data).getQq()));
            } else {
                new NewRechargeDialog(new NewRechargeDialog.RechargeDialogBuilder(onContext(), "微信", lineList.get(data).getWechat()));
            }
        });
    }

    @Override
    public void onRechargeLineList(ArrayList<RechargeLineInfoBean> data) {
        // Replaces the contents rather than the list, because the adapter holds this instance.
        lineList.clear();
        lineList.addAll(data);
        lineAdapter.notifyDataSetChanged();
        // The spinner pauses one second later, so even a fast response shows some rotation.
        ivRefresh.postDelayed(() -> {
            if (refreshAnimator.isRunning()) {
                refreshAnimator.pause();
            }
        }, 1000);
    }

    @Override
    public void onRechargeLineListFailed() {
        // On failure the previous lines stay on screen; only the spinner stops.
        ivRefresh.postDelayed(() -> {
            if (refreshAnimator.isRunning()) {
                refreshAnimator.pause();
            }
        }, 1000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null checks cover a fragment destroyed before initView ran.
        if (presenter != null) {
            presenter.cancleRequest();
            presenter.detachView();
        }
        if (refreshAnimator != null) {
            refreshAnimator.cancel();
        }
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_artificial_recharge;
    }
}
