/*
 * Hosts two ranking fragments in a FragmentTabHost and switches between them from a radio group;
 * the back button finishes the activity. Tabs are added in the order of the fragments array, so
 * tab 0 is StartRankingFragment and tab 1 is WealthRankingFragment. The checked-change handler
 * maps startRB to 0 and moneyRB to 1.
 */
package com.valrelin.xxlive.account.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TabHost;

import androidx.fragment.app.FragmentTabHost;

import com.free1live2.jbsbzb.R;
import com.valrelin.xxlive.base.BaseActivity;

public class RankingListActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener,View.OnClickListener {

    private RadioGroup radioGroup;
    private FragmentTabHost tabhost;
    private ImageView backIV;
    private Class[] fragments;

    public RankingListActivity(){
        // Filled in the constructor, so the array exists before initView adds the tabs.
        fragments = new Class[]{StartRankingFragment.class,WealthRankingFragment.class};
    }
    @Override
    public int setLayoutId() {
        return com.valrelin.xxlive.R.layout.activity_ranking_list;
    }

    @Override
    public void initView() {
        radioGroup = findViewById(R.id.radioGroup);
        tabhost = findViewById(com.valrelin.xxlive.R.id.tabhost);
        backIV = findViewById(R.id.backIV);
        backIV.setOnClickListener(this);
        radioGroup.setOnCheckedChangeListener(this);
        // setup must run before addTab; the fragments are placed in the fragmentContenner
        // container through the activity's fragment manager.
        tabhost.setup(this, getSupportFragmentManager(), com.valrelin.xxlive.R.id.fragmentContenner);
        for (int i = 0; i < fragments.length; i++) {
            // Each tab's tag and indicator are its index as text, "0" and "1".
            TabHost.TabSpec tab = tabhost.newTabSpec(i+"").setIndicator(i+"");
            tabhost.addTab(tab,fragments[i],null);
        }
        tabhost.setCurrentTab(0);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.backIV){
            finish();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any id other than moneyRB or startRB leaves the current tab unchanged.
        if (checkedId == com.valrelin.xxlive.R.id.moneyRB) {
            tabhost.setCurrentTab(1);
        } else if (checkedId == com.valrelin.xxlive.R.id.startRB) {
            tabhost.setCurrentTab(0);
        }
    }
}
