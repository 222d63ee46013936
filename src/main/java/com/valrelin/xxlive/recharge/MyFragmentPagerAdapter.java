/*
 * Backs the recharge ViewPager2 with one page per recharge channel. Each page is built as an
 * artificial or a general recharge fragment, chosen by the channel's passage type.
 */
package com.valrelin.xxlive.recharge;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.valrelin.xxlive.account.bean.RechargeChannelBean;
import com.valrelin.xxlive.recharge.artificial.ArtificialRechargeFragment;
import com.valrelin.xxlive.recharge.general.GeneralRechargeFragment;

import java.util.ArrayList;

/**
 * 滑动页面
 */
public class MyFragmentPagerAdapter extends FragmentStateAdapter {
    private ArrayList<RechargeChannelBean> list;

    public MyFragmentPagerAdapter(Fragment fragment, ArrayList<RechargeChannelBean> list) {
        super(fragment);
        this.list = list;
    }


    @Override
    public Fragment createFragment(int position) {
        RechargeChannelBean channelBean = list.get(position);
        // Only passage type 4 gets the artificial recharge page; every other value falls through
        // to the general page.
        if (channelBean.getPassageType() == 4) {
            return ArtificialRechargeFragment.newInstance(channelBean);
        } else {
            return GeneralRechargeFragment.newInstance(channelBean);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
