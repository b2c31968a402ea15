/*
 * Adds nothing to HomeFragmentPagerAdapter and only forwards the manager, fragments and titles.
 * titles must still cover every page.
 */
package com.garmeno.ui.project.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.garmeno.ui.home.adapter.HomeFragmentPagerAdapter;

import java.util.List;

/**
 * 项目详情页（详情、评价、门店）的适配器。
 */
public class ProjectFragmentPagerAdapter extends HomeFragmentPagerAdapter {

    public ProjectFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm, fragments, titles);
    }
}
