/*
 * Third guide page; differs from the first only by its picture.
 */
package com.garmeno.ui.user.guide;

import com.garmeno.R;

/**
 * 引导页第三页
 */
public class ThreeFragment extends FirstFragment {

    public static ThreeFragment newInstance() {
        return new ThreeFragment();
    }

    @Override
    protected int image() {
        return R.drawable.guide_three;
    }
}
