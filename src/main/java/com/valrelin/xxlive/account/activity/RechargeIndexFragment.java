/*
 * Shows the recharge screen: a horizontal strip of payment channels, and for the chosen channel
 * either a three-column grid of passages with their amount grid, or a list of customer-service
 * lines when the channel's passage type is 4. Channel data first comes from JSON cached in shared
 * preferences, and the presenter is asked for it again on each resume; any list that arrives goes
 * through onRechargeData, which selects the first channel and its first passage. Clicks from the
 * adapters move the check flags, update the tip text and section visibility, and store the chosen
 * passage's agent type and platform code. An amount click sends those values to the presenter
 * after confirmation, and a non-empty URL passed to onCreateRecharge is opened with a view intent.
 */
package com.valrelin.xxlive.account.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valrelin.xxlive.R;
import com.valrelin.xxlive.account.RechargeAmountAdapter;
import com.valrelin.xxlive.account.RechargeChannelAdapter;
import com.valrelin.xxlive.account.RechargeExplainAdapter;
import com.valrelin.xxlive.account.RechargeLineAdapter;
import com.valrelin.xxlive.account.bean.RechargeChannelBean;
import com.valrelin.xxlive.account.bean.RechargeLineInfoBean;
import com.valrelin.xxlive.account.bean.RechargePassagewayBean;
import com.valrelin.xxlive.account.presenter.RechargeIndexPresenter;
import com.valrelin.xxlive.account.view.RechargeIndexView;
import com.valrelin.xxlive.base.BaseFragment;
import com.valrelin.xxlive.dialog.NewRechargeDialog;
import com.valrelin.xxlive.dialog.RechargeCheckDialog;
import com.valrelin.xxlive.tools.Constants;
import com.valrelin.xxlive.tools.OnRecyclerDataListener;
import com.valrelin.xxlive.tools.OnRecyclerListener;
import com.valrelin.xxlive.tools.OnRecyclerTypeListener;
import com.valrelin.xxlive.utils.SharedPrefUtil;

import java.util.ArrayList;

public class RechargeIndexFragment extends BaseFragment implements RechargeIndexView, OnRecyclerDataListener, OnRecyclerTypeListener, View.OnClickListener, OnRecyclerListener {
    /**
     * Channel list given to the channel adapter once; it is refilled in place with clear and
     * addAll rather than reassigned.
     */
    private ArrayList<RechargeChannelBean> list;
    /**
     * Passages of the selected non-line channel; addAll stores the same bean objects as that
     * channel's passage list, so setCheck through either is seen by both.
     */
    private ArrayList<RechargePassagewayBean> explainList;
    /**
     * Lines are kept between channel clicks and reloaded when a type-4 channel is clicked while
     * the list is empty, by the refresh text, or when the first channel applied is type 4.
     */
    private ArrayList<RechargeLineInfoBean> lineList;
    private RechargeIndexPresenter presenter;

    private RecyclerView explainRecyclerView, amountRecyclerView, lineRecyclerView, channelRecyclerView;
    private LinearLayout explainLL, amountLL, lineLL;
    private RechargeExplainAdapter explainAdapter;
    private RechargeAmountAdapter amountAdapter;
    private RechargeLineAdapter lineAdapter;
    private RechargeChannelAdapter channelAdapter;
    private TextView rechargeExplainTV, refreshLineTV;
    /**
     * Agent type and platform code of the selected passage start empty and are sent with the
     * amount when a recharge is confirmed; onRechargeData sets them only when the first passage
     * has amounts, so otherwise they keep earlier values.
     */
    private String agentChargeType = "";
    private String payPlatformCode = "";

    @Override
    public void initView() {
        list = new ArrayList<>();
        explainList = new ArrayList<>();
        lineList = new ArrayList<>();
        rechargeExplainTV = view.findViewById(R.id.rechargeExplainTV);
        explainRecyclerView = view.findViewById(R.id.explainRecyclerView);
        amountRecyclerView = view.findViewById(R.id.amountRecyclerView);
        lineRecyclerView = view.findViewById(R.id.lineRecyclerView);
        explainLL = view.findViewById(R.id.explainLL);
        amountLL = view.findViewById(R.id.amountLL);
        lineLL = view.findViewById(R.id.lineLL);
        refreshLineTV = view.findViewById(R.id.refreshLineTV);
        channelRecyclerView = view.findViewById(R.id.channelRecyclerView);
        refreshLineTV.setOnClickListener(this);
        // Passages and amounts are laid out three per row; lines use a vertical list, and channels
        // use a separate manager set to horizontal.
        explainRecyclerView.setLayoutManager(new GridLayoutManager(onContext(), 3));
        amountRecyclerView.setLayoutManager(new GridLayoutManager(onContext(), 3));
        lineRecyclerView.setLayoutManager(new LinearLayoutManager(onContext()));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(onContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        channelRecyclerView.setLayoutManager(linearLayoutManager);
        // The presenter is attached before the cached data below is applied, because a first
        // channel of type 4 calls presenter.onRechargeLineList at once.
        presenter = new RechargeIndexPresenter(onContext());
        presenter.attachView(this);
        channelAdapter = new RechargeChannelAdapter();
        channelAdapter.setOnRecyclerListener(this);
        channelAdapter.setList(list);
        channelRecyclerView.setAdapter(channelAdapter);
        channelAdapter.notifyDataSetChanged();
        explainAdapter = new RechargeExplainAdapter();
        explainAdapter.setOnRecyclerDataListener(this);
        explainRecyclerView.setAdapter(explainAdapter);
        explainAdapter.notifyDataSetChanged();
        amountAdapter = new RechargeAmountAdapter();
        amountAdapter.setOnRecyclerDataListener(this);
        amountRecyclerView.setAdapter(amountAdapter);
        lineAdapter = new RechargeLineAdapter();
        lineAdapter.setOnRecyclerTypeListener(this);
        lineAdapter.setList(lineList);
        lineRecyclerView.setAdapter(lineAdapter);
        lineAdapter.notifyDataSetChanged();
        // Cached channel JSON lets the screen draw before any reply arrives; a missing or empty
        // entry skips this and leaves loading to onResume.
        String rechargeStr = SharedPrefUtil.Companion.with(onContext()).getStringEntity(Constants.Companion.getRECHARGE_INFO());
        if(!TextUtils.isEmpty(rechargeStr)){
            // The TypeToken subclass keeps the generic element type that erasure would drop, so
            // Gson builds RechargeChannelBean objects rather than maps.
            ArrayList<RechargeChannelBean> rechargeData = (ArrayList<RechargeChannelBean>) new Gson().fromJson(rechargeStr,
                    new TypeToken<ArrayList<RechargeChannelBean>>() {}.getType());
            onRechargeData(rechargeData);
        }
        // Reapplies the cached channels without the first one, so the second cached channel
        // becomes the selected one.
        view.findViewById(R.id.btn_test).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String rechargeStr = SharedPrefUtil.Companion.with(onContext()).getStringEntity(Constants.Companion.getRECHARGE_INFO());
                if(!TextUtils.isEmpty(rechargeStr)) {
                    ArrayList<RechargeChannelBean> rechargeData = (ArrayList<RechargeChannelBean>) new Gson().fromJson(rechargeStr,
                            new TypeToken<ArrayList<RechargeChannelBean>>() {
                            }.getType());
                    rechargeData.remove(0);
                    onRechargeData(rechargeData);
                }
            }
        });

        // Reapplies the full cached channel list, which resets the selection to the first channel.
        view.findViewById(R.id.btn_test1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String rechargeStr = SharedPrefUtil.Companion.with(onContext()).getStringEntity(Constants.Companion.getRECHARGE_INFO());
                if (!TextUtils.isEmpty(rechargeStr)) {
                    ArrayList<RechargeChannelBean> rechargeData = (ArrayList<RechargeChannelBean>) new Gson().fromJson(rechargeStr,
                            new TypeToken<ArrayList<RechargeChannelBean>>() {
                            }.getType());
                    onRechargeData(rechargeData);
                }
            }
        });
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_recharge_index;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("RechargeIndexFragment", "onResume()");
        // Runs on every resume, after initView, so the cached list is followed by a new request
        // each time the fragment becomes visible.
        presenter.onRechargeData();
    }

    @Override
    public void onRechargeData(ArrayList<RechargeChannelBean> list) {
        // The parameter shadows the field: the field is refilled from it, but later reads use the
        // parameter; both hold the same bean objects, so the check flags agree.
        this.list.clear();
        this.list.addAll(list);
        explainList.clear();
        // Only index 0 is checked; for example, three channels end as true, false, false.
        for(int j=0;j<list.size();j++){
            this.list.get(j).setCheck(j == 0);
        }
        channelAdapter.notifyDataSetChanged();
        // An empty list stops here, leaving the tip text and the section visibility as they were.
        if (list.size() > 0) {
            if (list.get(0).getPayPassageList().size() > 0) {
                // The tip is rendered as HTML with no image getter or tag handler, so images are
                // not fetched and unknown tags are dropped.
                rechargeExplainTV.setText(Html.fromHtml(list.get(0).getPayPassageList().get(0).getTips(), null,null));
            }
            if (list.get(0).getPassageType() == 4) {
                // Line channels get no passage grid; the line section is made visible in
                // onRechargeLineList, not here.
                presenter.onRechargeLineList(0);
            } else {
                lineLL.setVisibility(View.GONE);
                if (list.get(0).getPayPassageList().size() > 0) {
                    list.get(0).getPayPassageList().get(0).setCheck(true);
                    explainList.addAll(list.get(0).getPayPassageList());
                    explainAdapter.setList(explainList);
                    explainRecyclerView.setAdapter(explainAdapter);
                    explainAdapter.notifyDataSetChanged();
                    explainLL.setVisibility(View.VISIBLE);
                    if (list.get(0).getPayPassageList().get(0).getAmountList().length > 0) {
                        amountLL.setVisibility(View.VISIBLE);
                        amountAdapter.setAmounts(list.get(0).getPayPassageList().get(0).getAmountList());
                        amountRecyclerView.setAdapter(amountAdapter);
                        amountAdapter.notifyDataSetChanged();
                        agentChargeType = list.get(0).getPayPassageList().get(0).getAgentType();
                        payPlatformCode = list.get(0).getPayPassageList().get(0).getPlatformCode();
                    } else {
                        amountLL.setVisibility(View.GONE);
                    }
                } else {
                    explainLL.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onRechargeLineList(ArrayList<RechargeLineInfoBean> list) {
        // Replaces the lines and then shows only the line section, hiding the passage and amount
        // sections.
        lineList.clear();
        lineList.addAll(list);
        lineAdapter.notifyDataSetChanged();
        lineLL.setVisibility(View.VISIBLE);
        explainLL.setVisibility(View.GONE);
        amountLL.setVisibility(View.GONE);
    }

    @Override
    public void onItemClickListener(int position, Object item) {
        // Passage beans come from the passage grid; any other item is cast to an amount String, so
        // a non-String item would make the cast throw.
        if (item instanceof RechargePassagewayBean) {
            RechargePassagewayBean bean = (RechargePassagewayBean) item;
            // Moves the check mark to the clicked position; for example, a click at 2 over three
            // passages leaves false, false, true.
            for (int i = 0;i < explainList.size();i++) {
                explainList.get(i).setCheck(i == position);
            }
            // These fields are read only when the dialog is confirmed, so the values sent are the
            // ones current at that moment.
            agentChargeType = bean.getAgentType();
            payPlatformCode = bean.getPlatformCode();
            explainAdapter.notifyDataSetChanged();
            amountLL.setVisibility(bean.getAmountList().length > 0 ? View.VISIBLE : View.GONE);
            rechargeExplainTV.setText(Html.fromHtml(bean.getTips(), null,null));
            // With no amounts, the previous array stays in the amount adapter but its section is
            // hidden.
            if (bean.getAmountList().length > 0) {
                amountLL.setVisibility(View.VISIBLE);
                amountAdapter.setAmounts(bean.getAmountList());
                amountRecyclerView.setAdapter(amountAdapter);
                amountAdapter.notifyDataSetChanged();
            }
        } else {
            // The dialog shows the clicked amount; only onSure starts the order, with that amount
            // and the stored passage values.
            new RechargeCheckDialog(new RechargeCheckDialog.RechargeCheckDialogBuilder(onContext(), (String) item, new RechargeCheckDialog.OnClick() {
                @Override
                public void onSure() {
                    presenter.onCreateRecharge(agentChargeType, (String) item, payPlatformCode);
                }
            }));
        }
    }

    @Override
    public void onItemClickListener(String type, int position) {
        // Type "0" opens the line's customer URL, "1" shows the line's getQq value in a dialog,
        // and any other type shows its getWechat value; position indexes lineList.
        if (type.equals("0")) {
            //线路链接
            if (!TextUtils.isEmpty(lineList.get(position).getCustomerUrl())) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(lineList.get(position).getCustomerUrl());
                intent.setData(content_url);
                startActivity(intent);
            }
        } else if (type.equals("1")) {
            //qq
            new NewRechargeDialog(new NewRechargeDialog.RechargeDialogBuilder(onContext(), "QQ", lineList.get(position).getQq()));
        } else {
            //微信
            new NewRechargeDialog(new NewRechargeDialog.RechargeDialogBuilder(onContext(), "微信", lineList.get(position).getWechat()));
        }
    }

    @Override
    public void onCreateRecharge(String str) {
        // An empty result opens nothing; otherwise the string is parsed as a URI and handed to
        // whatever app views it.
        if (!TextUtils.isEmpty(str)) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(str);
            intent.setData(content_url);
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {
        // The refresh text always reloads the lines, unlike a channel click, which loads them only
        // when the list is empty.
        if (v.getId() == R.id.refreshLineTV) {
            presenter.onRechargeLineList(0);
        }
    }

    @Override
    public void onItemClickListener(int position) {
        for(int i=0;i<list.size();i++){
            list.get(i).setCheck(i == position);
        }
        channelAdapter.notifyDataSetChanged();
        // A channel without passages only hides the passage section; the line and amount sections
        // keep their earlier visibility, even for type 4.
        if (list.get(position).getPayPassageList().size() > 0) {
            if (list.get(position).getPassageType() == 4) {
                lineLL.setVisibility(View.VISIBLE);
                explainLL.setVisibility(View.GONE);
                amountLL.setVisibility(View.GONE);
                // Lines already loaded are reused without a new request.
                if (lineList.size() <= 0) {
                    presenter.onRechargeLineList(0);
                }
            } else {
                lineLL.setVisibility(View.GONE);
                explainList.clear();
                // Resets the clicked channel's passage checks to its first entry before they are
                // shown.
                for(int i=0;i < list.get(position).getPayPassageList().size();i++){
                    list.get(position).getPayPassageList().get(i).setCheck(i == 0);
                }
                explainList.addAll(list.get(position).getPayPassageList());
                explainAdapter.setList(explainList);
                explainRecyclerView.setAdapter(explainAdapter);
                explainAdapter.notifyDataSetChanged();
                explainLL.setVisibility(View.VISIBLE);
                rechargeExplainTV.setText(Html.fromHtml(list.get(position).getPayPassageList().get(0).getTips(), null,null));
                if (list.get(position).getPayPassageList().get(0).getAmountList().length > 0) {
                    amountLL.setVisibility(View.VISIBLE);
                    amountAdapter.setAmounts(list.get(position).getPayPassageList().get(0).getAmountList());
                    amountRecyclerView.setAdapter(amountAdapter);
                    amountAdapter.notifyDataSetChanged();
                    agentChargeType = list.get(position).getPayPassageList().get(0).getAgentType();
                    payPlatformCode = list.get(position).getPayPassageList().get(0).getPlatformCode();
                } else {
                    amountLL.setVisibility(View.GONE);
                }
            }
        } else {
            explainLL.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers destruction before initView created the presenter; requests are
        // cancelled before the view is detached.
        if (presenter != null) {
            presenter.cancleRequest();
            presenter.detachView();
        }
    }
}
