/*
 * Backs a pager with a fixed list of pages: page i is element i of the list.
 */
package com.garmeno.ui.user.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 引导页的适配器，每页一个引导 Fragment。
 */
public class GuideFragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    public GuideFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        // The list is kept by reference and must not be null; getCount reads its size on each
        // call.
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
