/*
 * Gives the same two-tab ranking switch as the activity version, but as a fragment with no back
 * button. Tab 0 is the star ranking and tab 1 is the wealth ranking, and the radio group selects
 * between them.
 */
package com.valrelin.xxlive.account.activity;

import android.widget.RadioGroup;
import android.widget.TabHost;

import androidx.fragment.app.FragmentTabHost;

import com.free1live2.jbsbzb.R;
import com.valrelin.xxlive.base.BaseFragment;

public class RankingListFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener {

    private RadioGroup radioGroup;
    private FragmentTabHost tabhost;
    private Class[] fragments;

    public RankingListFragment(){
        fragments = new Class[]{StartRankingFragment.class,WealthRankingFragment.class};
    }
    @Override
    public int setLayoutId() {
        return com.valrelin.xxlive.R.layout.fragment_ranking_list;
    }

    @Override
    public void initView() {
        radioGroup = view.findViewById(R.id.radioGroup);
        tabhost = view.findViewById(com.valrelin.xxlive.R.id.tabhost);
        radioGroup.setOnCheckedChangeListener(this);
        // The child fragment manager nests the ranking fragments inside this fragment, so they
        // follow its lifecycle rather than the activity's.
        tabhost.setup(onContext(), getChildFragmentManager(), com.valrelin.xxlive.R.id.fragmentContenner);
        for (int i = 0; i < fragments.length; i++) {
            // Tags and indicators are the tab indexes as strings; switching is driven by the radio
            // group and not by these indicators.
            TabHost.TabSpec tab = tabhost.newTabSpec(i+"").setIndicator(i+"");
            tabhost.addTab(tab,fragments[i],null);
        }
        tabhost.setCurrentTab(0);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Ids other than moneyRB and startRB leave the current tab as it is.
        if (checkedId == com.valrelin.xxlive.R.id.moneyRB) {
            tabhost.setCurrentTab(1);
        } else if (checkedId == com.valrelin.xxlive.R.id.startRB) {
            tabhost.setCurrentTab(0);
        }
    }
}
