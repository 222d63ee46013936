/*
 * Supplies fragments from a replaceable list to a ViewPager through FragmentStatePagerAdapter and
 * titles tabs from each fragment's "tabName" argument. Pages are shown and hidden with extra
 * transactions on the given FragmentManager, alongside the superclass's own instantiation.
 * updateList swaps the contents in place. With the one-argument constructor, setList must supply a
 * list before the pager queries it.
 */
package com.valrelin.xxlive.index;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ProjectFragmentPagerAdapter extends FragmentStatePagerAdapter {
    private ArrayList<Fragment> list;
    private FragmentManager fragmentManager;

    public void setList(ArrayList<Fragment> list) {
        this.list = list;
    }



public ProjectFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
        this.fragmentManager=fm;
    }
    public ProjectFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> list) {
        super(fm);
        this.list = list;
        this.fragmentManager=fm;
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }
    @Override
    public int getCount() {
        return list.size();
    }
    public void updateList(List<Fragment> slist) {
        // The caller's list changes too. slist is copied first, so passing the adapter's own list
        // keeps its pages.
        ArrayList<Fragment> copy = new ArrayList<>(slist);
        list.clear();
        list.addAll(copy);
        notifyDataSetChanged();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        //得到缓存的fragment
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // Shows a fragment that destroyItem hid earlier; any exception from this commit is
        // ignored, so the fragment is still returned.
        try {
            fragmentManager.beginTransaction().show(fragment).commit();
        }catch (Exception e){}
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        // Only hides the fragment; super.destroyItem is not called, so the superclass neither
        // removes nor saves it.
        fragmentManager.beginTransaction().hide(fragment).commit();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String title = list.get(position).getArguments().getString("tabName");
        // Falls back to the superclass title, which is null, when the argument is missing or
        // empty.
        if(TextUtils.isEmpty(title)){
            return  super.getPageTitle(position);
        }else{
            return title;
        }
    }
}
