package com.garmeno.ui.user.order.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 门店详情（服务、美容师、新品）页的适配器，标签由页面自己的按钮切换。
 */
public class MyVpAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    public MyVpAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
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
