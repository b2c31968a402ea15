/*
 * A pass-through subclass of HomeFragmentPagerAdapter. Page titles are read from the given array
 * by position.
 */
package com.garmeno.ui.staff.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.garmeno.ui.home.adapter.HomeFragmentPagerAdapter;

import java.util.List;

/**
 * 评价页（全部、好评、中评、差评）的适配器。
 */
public class EvaluateFragmentAdapter extends HomeFragmentPagerAdapter {

    public EvaluateFragmentAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm, fragments, titles);
    }
}
