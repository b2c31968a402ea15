/*
 * Shows one guide picture in the shared guide layout. init puts the result of image() into the
 * layout's image view, so each later page changes only the picture by overriding image() and
 * inherits everything else, including the empty data callbacks.
 */
package com.garmeno.ui.user.guide;

import android.os.Message;
import android.widget.ImageView;

import com.garmeno.R;
import com.garmeno.frame.ui.fragment.BaseFragment;

/**
 * 引导页第一页
 */
public class FirstFragment extends BaseFragment {

    public static FirstFragment newInstance() {
        return new FirstFragment();
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_guide;
    }

    @Override
    public void init() {
        ((ImageView) getView().findViewById(R.id.iv_guide)).setImageResource(image());
    }

    /**
     * The page's picture; the other pages extend this one with their own.
     */
    protected int image() {
        // Subclasses return their own drawable; init reads this once when the page is set up.
        return R.drawable.guide_one;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onSuccess(Message msg) {

    }

    @Override
    public void onFail(Message msg) {

    }
}
