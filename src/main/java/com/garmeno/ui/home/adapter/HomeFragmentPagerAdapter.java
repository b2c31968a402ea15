/*
 * Passes the fragment manager and fragments to the guide adapter and adds a parallel array of tab
 * titles.
 */
package com.garmeno.ui.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.garmeno.ui.user.adapter.GuideFragmentAdapter;

import java.util.List;

/**
 * 首页分类标签页（推荐、美容、美体、养生）的适配器。
 * Page i shows fragments.get(i) under the tab title titles[i].
 */
public class HomeFragmentPagerAdapter extends GuideFragmentAdapter {
    private String[] titles;

    public HomeFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm, fragments);
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles must have at least one entry per page, or this throws
        // ArrayIndexOutOfBoundsException.
        return titles[position];
    }
}
