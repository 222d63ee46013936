/*
 * Serves a fixed list of ready-made views as ViewPager pages; each page object is the view itself,
 * so isViewFromObject compares by identity.
 */
package com.valrelin.xxlive.index;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

public class AVViewPageAdapter extends PagerAdapter {

    private   ArrayList<View> data;


    public AVViewPageAdapter(ArrayList<View> data) {
         this.data=data;

    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(data.get(position));

    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inserted at child index 0, so the page is placed before existing children in drawing
        // order.
        container.addView(data.get(position),0);

        return data.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

}
