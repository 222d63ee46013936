/*
 * Serves a fixed array of fragments to a pager and takes each page title from a parallel string
 * array at the same index. The page count is the fragment array's length, so the title array needs
 * at least that many entries.
 */
package com.valrelin.xxlive.index.activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

    private Fragment[] tableFragments;
    private String[] tableText;

    public MyFragmentPagerAdapter(FragmentManager fm ,Fragment[] tableFragments ,String[] tableText) {
        super(fm);
        this.tableFragments=tableFragments;
        this.tableText=tableText;
    }

    @Override
    public Fragment getItem(int position) {
        return tableFragments[position];
    }

    @Override
    public int getCount() {
        return tableFragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tableText[position];
    }


}
