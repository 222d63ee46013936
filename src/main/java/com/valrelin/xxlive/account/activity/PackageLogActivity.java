/*
 * Shows three log pages (recharge, withdraw and change) in a pager, and keeps a radio group of
 * tabs and three underline views in step with it. Checking a radio button hides all the
 * underlines, shows the matching one and moves the pager. Swiping to a page checks the button at
 * the same index in ids, which fires the checked-change handler in turn. The order of ids, the
 * fragment list and the pager item numbers in onCheckedChanged must stay aligned, because each is
 * indexed by the same position.
 */
package com.valrelin.xxlive.account.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.valrelin.xxlive.R;
import com.valrelin.xxlive.account.bean.RechargeLogListBean;
import com.valrelin.xxlive.account.bean.ShareJsLogListBean;
import com.valrelin.xxlive.account.presenter.PackageLogPresenter;
import com.valrelin.xxlive.base.BaseActivity;
import com.valrelin.xxlive.index.ProjectFragmentPagerAdapter;
import com.valrelin.xxlive.tools.MyViewPager;

import java.util.ArrayList;

public class PackageLogActivity extends BaseActivity
        implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener {

    private RadioGroup radioGroup;
    private RadioButton putRB;
    /**
     * Radio button ids in pager order: position 0 is putRB, 1 is getRB and 2 is changeRB.
     * onPageSelected indexes this array directly, so it needs one entry per fragment, or a swipe
     * to a page without one throws ArrayIndexOutOfBoundsException.
     */
    private int[] ids = {R.id.putRB, R.id.getRB, R.id.changeRB};
    private ImageView backIV;
    private MyViewPager viewPage;
    private PackageLogPresenter presenter;
    private int index;
    private TextView putLineTV;
    private TextView getLineTV;
    private TextView changeLineTV;
    private ProjectFragmentPagerAdapter adapter;
    private ArrayList<Fragment> fragments;
    private ArrayList<ShareJsLogListBean> list;
    private ArrayList<RechargeLogListBean> rechargeList;

    @Override
    public int setLayoutId() {
        return R.layout.activity_package_log;
    }

    @Override
    public void initView() {
        list = new ArrayList<>();
        rechargeList = new ArrayList<>();
        backIV = findViewById(com.free1live2.jbsbzb.R.id.backIV);
        radioGroup = findViewById(com.free1live2.jbsbzb.R.id.radioGroup);
        viewPage = findViewById(com.free1live2.jbsbzb.R.id.viewPage);
        putRB = findViewById(R.id.putRB);
        putLineTV = findViewById(R.id.putLineTV);
        getLineTV = findViewById(R.id.getLineTV);
        changeLineTV = findViewById(R.id.changeLineTV);
        backIV.setOnClickListener(this);
        radioGroup.setOnCheckedChangeListener(this);
        // List order fixes the page positions: 0 is recharge, 1 is withdraw and 2 is change. These
        // match the ids array and the setCurrentItem numbers in onCheckedChanged.
        fragments = new ArrayList<>();
        fragments.add(new PackageRechargeLogFragment());
        fragments.add(new PackageWithdrawLogFragment());
        fragments.add(new PackageChangeLogFragment());
        adapter = new ProjectFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewPage.setAdapter(adapter);
        // Registered so that swipes, not only radio taps, update the checked tab and its
        // underline.
        viewPage.setOnPageChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == com.free1live2.jbsbzb.R.id.backIV) {
            finish();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // All three underlines are hidden first, so only the branch taken below leaves one
        // visible.
        onGoneLine();
        if (checkedId == R.id.putRB) {
            putLineTV.setVisibility(View.VISIBLE);
            viewPage.setCurrentItem(0);
        } else if (checkedId == R.id.getRB) {
            getLineTV.setVisibility(View.VISIBLE);
            viewPage.setCurrentItem(1);
        } else if (checkedId == R.id.changeRB) {
            changeLineTV.setVisibility(View.VISIBLE);
            viewPage.setCurrentItem(2);
        }
    }

    private void onGoneLine() {
        putLineTV.setVisibility(View.INVISIBLE);
        getLineTV.setVisibility(View.INVISIBLE);
        changeLineTV.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        viewPage.setCurrentItem(position);
        // Checking ids[position] calls onCheckedChanged, which sets the same item again and shows
        // that page's underline. When the button is already checked, RadioGroup.check returns
        // without notifying, so a tap followed by the resulting page change does not repeat the
        // work.
        radioGroup.check(ids[position]);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
