/*
 * Forwards its arguments to HomeFragmentPagerAdapter unchanged. Titles come from the titles array
 * by page position.
 */
package com.garmeno.ui.project.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.garmeno.ui.home.adapter.HomeFragmentPagerAdapter;

import java.util.List;

/**
 * 门店页（全部服务、美容师、店铺信息）的适配器。
 */
public class ShopFragmentPagerAdapter extends HomeFragmentPagerAdapter {

    public ShopFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm, fragments, titles);
    }
}
