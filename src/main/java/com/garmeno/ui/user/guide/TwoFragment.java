/*
 * Second guide page; differs from the first only by its picture.
 */
package com.garmeno.ui.user.guide;

import com.garmeno.R;

/**
 * 引导页第二页
 */
public class TwoFragment extends FirstFragment {

    public static TwoFragment newInstance() {
        return new TwoFragment();
    }

    @Override
    protected int image() {
        return R.drawable.guide_two;
    }
}
