/*
 * Only delegates to HomeFragmentPagerAdapter. The titles array needs at least one entry per
 * fragment.
 */
package com.garmeno.ui.staff.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.garmeno.ui.home.adapter.HomeFragmentPagerAdapter;

import java.util.List;

/**
 * 美容师详情页（全部服务、评价）的适配器。
 */
public class StaffFragmentPagerAdapter extends HomeFragmentPagerAdapter {

    public StaffFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm, fragments, titles);
    }
}
