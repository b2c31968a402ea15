/*
 * Same list-backed pager adapter as the guide's, under another name; it adds no behaviour.
 */
package com.garmeno.ui.user.order.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.garmeno.ui.user.adapter.GuideFragmentAdapter;

import java.util.List;

/**
 * 门店详情（服务、美容师、新品）页的适配器，标签由页面自己的按钮切换。
 */
public class MyVpAdapter extends GuideFragmentAdapter {

    public MyVpAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }
}
