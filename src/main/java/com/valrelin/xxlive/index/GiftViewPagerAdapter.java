/*
 * Pages a list of prebuilt views in a ViewPager, using each view as its own page key so identity
 * comparison matches a page to its view; a null list gives zero pages.
 */
package com.valrelin.xxlive.index;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

public class GiftViewPagerAdapter extends PagerAdapter {

    private ArrayList<View> mViewList;
    private Context mContext;

    public GiftViewPagerAdapter(ArrayList<View> viewLists, Context context) {
        mViewList = viewLists;
        mContext = context;
    }
    //返回pager的个数
    @Override
    public int getCount() {
        if(mViewList == null)
        {
            return 0;
        }
        return mViewList.size();
    }

    @Override		//返回是否是同一张
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(mViewList.get(position));
    }

    @Override		//进行pager的初始化
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mViewList.get(position);
        // Appended after existing children; the view must have no parent, which holds once
        // destroyItem has removed it.
        container.addView(view);
        return view;
    }


    @Override
    public int getItemPosition(Object object) {
        // The default returns POSITION_UNCHANGED, so notifyDataSetChanged keeps existing pages in
        // place.
        return super.getItemPosition(object);
    }
}
