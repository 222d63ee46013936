/*
 * Fragment that only inflates fragment_money_ranking; initView sets up nothing.
 */
package com.valrelin.xxlive.account.activity;

import com.valrelin.xxlive.R;
import com.valrelin.xxlive.base.BaseFragment;

public class MoneyRankingFragment extends BaseFragment {

    @Override
    public int setLayoutId() {
        return R.layout.fragment_money_ranking;
    }

    @Override
    public void initView() {

    }
}
