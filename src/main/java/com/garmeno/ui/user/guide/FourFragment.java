/*
 * Last guide page: same picture setup as the other pages, plus a start button that opens the home
 * screen.
 */
package com.garmeno.ui.user.guide;

import android.content.Intent;
import android.view.View;

import com.garmeno.R;
import com.garmeno.ui.home.HomeActivity;

/**
 * 引导页第四页：按钮离开引导进入首页
 */
public class FourFragment extends FirstFragment {

    public static FourFragment newInstance() {
        return new FourFragment();
    }

    @Override
    protected int image() {
        return R.drawable.guide_four;
    }

    @Override
    public void init() {
        // Calling super first sets this page's picture through the overridden image().
        super.init();
        View btnStart = getView().findViewById(R.id.btn_start);
        // The button is part of the layout every guide page shares; only this page makes it
        // visible and wires it.
        btnStart.setVisibility(View.VISIBLE);
        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), HomeActivity.class));
                // Finishing the host activity removes the guide from the back stack, so back from
                // home does not return to it.
                getActivity().finish();
            }
        });
    }
}
