/*
 * Shows a three-column grid of fixed coin amounts and handles a tapped amount. The amount is first
 * compared with GameConstants.Companion.getUserGameAmount(). If it is larger, a hint dialog offers
 * recharging by posting RechargeChangeTabEventBus; otherwise a confirmation dialog asks the
 * presenter to exchange it. The exchange result is broadcast as ExchangeSuccessEventBus for other
 * subscribers.
 */
package com.valrelin.xxlive.account.activity;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.free1live2.jbsbzb.R;
import com.valrelin.xxlive.account.RechargeExchangeAdapter;
import com.valrelin.xxlive.account.bean.ExchangeBean;
import com.valrelin.xxlive.account.presenter.RechargeExchangePresenter;
import com.valrelin.xxlive.account.view.RechargeExchangeView;
import com.valrelin.xxlive.base.BaseFragment;
import com.valrelin.xxlive.dialog.AppHintCenterDialog;
import com.valrelin.xxlive.dialog.ExchangeGoldConfirmDialog;
import com.valrelin.xxlive.eventbus.ExchangeSuccessEventBus;
import com.valrelin.xxlive.eventbus.RechargeChangeTabEventBus;
import com.valrelin.xxlive.tools.GameConstants;
import com.valrelin.xxlive.tools.OnRecyclerListener;

import de.greenrobot.event.EventBus;

//游戏币充值
public class RechargeExchangeFragment extends BaseFragment implements RechargeExchangeView, OnRecyclerListener {

    private RecyclerView recyclerView;
    private RechargeExchangeAdapter adapter;
    /**
     * Fixed amounts in grid order, three per row. The click position indexes this array directly,
     * so position 3 means 100 and position 11 means 50000.
     */
    private Integer[] golds = {10, 20, 50, 100, 200, 500, 1000, 2000, 5000, 10000, 20000, 50000};
    private RechargeExchangePresenter presenter;
    @Override
    public int setLayoutId() {
        return com.valrelin.xxlive.R.layout.fragment_recharge_exchange;
    }

    @Override
    public void initView() {
        recyclerView = view.findViewById(R.id.recyclerView);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(onContext(), 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new RechargeExchangeAdapter();
        adapter.setGolds(golds);
        adapter.setOnRecyclerListener(this);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        presenter = new RechargeExchangePresenter(onContext());
        // The presenter is only attached here; requests start from the confirmation dialog, not on
        // load.
        presenter.attachView(this);
    }

    @Override
    public void onItemClickListener(final int position) {
        // Example: with a balance of 150, tapping 200 opens the hint dialog, while tapping 100
        // opens the confirmation. An amount equal to the balance is allowed.
        if (golds[position] > GameConstants.Companion.getUserGameAmount()) {
            final AppHintCenterDialog.AppHintCenterDialogBuilder builder = new AppHintCenterDialog.AppHintCenterDialogBuilder(
                    onContext(), "提示", "钱包余额不足,是否前往充值?", new AppHintCenterDialog.OnClick() {
                @Override
                public void onSure() {
                    EventBus.getDefault().post(new RechargeChangeTabEventBus());
                }

                @Override
                public void onCancel() {

                }
            });
            new AppHintCenterDialog(builder);
        } else {
            final ExchangeGoldConfirmDialog.ExchangeGoldConfirmDialogBuilder builder = new ExchangeGoldConfirmDialog.ExchangeGoldConfirmDialogBuilder(
                    onContext(), golds[position], new ExchangeGoldConfirmDialog.OnClick() {
                @Override
                public void onChange() {
                    // The amount is sent as its decimal string, for example "500". Because
                    // position is final, the callback reads the same entry that was tapped.
                    presenter.onExchangeGold(String.valueOf(golds[position]));
                }
            });
            new ExchangeGoldConfirmDialog(builder);

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.cancleRequest();
            presenter.detachView();
        }
    }

    @Override
    public void onExchangeGold(ExchangeBean result) {
        // The whole result is passed on unchanged; nothing in this fragment updates the shown
        // balance itself.
        EventBus.getDefault().post(new ExchangeSuccessEventBus(result));
    }
}
