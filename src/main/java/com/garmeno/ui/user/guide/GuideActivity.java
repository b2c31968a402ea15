/*
 * Runs a four-page guide. init binds the views, builds one instance of each guide fragment, and
 * hands them in order to a GuideFragmentAdapter on the ViewPager. It then registers a page
 * listener that paints the dot for the selected page black and the other three gray. onDestroy
 * unbinds the views, while the network callbacks and loadData are empty.
 */
package com.garmeno.ui.user.guide;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garmeno.R;
import com.garmeno.frame.ui.activity.BaseActivity;
import com.garmeno.ui.user.adapter.GuideFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {

    @Bind(R.id.pager)
    ViewPager pager;
    @Bind(R.id.iv_one)
    ImageView ivOne;
    @Bind(R.id.iv_two)
    ImageView ivTwo;
    @Bind(R.id.iv_three)
    ImageView ivThree;
    @Bind(R.id.iv_four)
    ImageView ivFour;
    /**
     * Page order follows the order of add in init, and the dot listener assumes positions 0 to 3
     * match that order.
     */
    private List<Fragment> fragmentList = new ArrayList<Fragment>();
    private FirstFragment guideOneFragment;
    private TwoFragment guideTwoFragment;
    private ThreeFragment guideThreeFragment;
    private FourFragment guideFourFragment;
    private GuideFragmentAdapter guideFragmentAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public void onSuccess(Message msg) {

    }

    @Override
    public void onFail(Message msg) {

    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    public int getLayoutResId() {
        // This layout must contain the pager and all four dot ids, or binding in init fails.
        return R.layout.activity_guide;
    }

    @Override
    public void init() {
        // Must run first, since every step below touches pager or the dots.
        ButterKnife.bind(this);
        guideOneFragment = FirstFragment.newInstance();
        guideTwoFragment = TwoFragment.newInstance();
        guideThreeFragment = ThreeFragment.newInstance();
        guideFourFragment = FourFragment.newInstance();

        fragmentList.add(guideOneFragment);
        fragmentList.add(guideTwoFragment);
        fragmentList.add(guideThreeFragment);
        fragmentList.add(guideFourFragment);
        guideFragmentAdapter = new GuideFragmentAdapter(getSupportFragmentManager(), fragmentList);
        pager.setAdapter(guideFragmentAdapter);
        // With four pages, a limit of 3 lets the pager keep all of them attached from any position
        // while swiping.
        pager.setOffscreenPageLimit(3);
        // The listener is added after this call, so no onPageSelected arrives for the first page;
        // the starting dots come from the layout.
        pager.setCurrentItem(0);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Each branch sets all four dots, so the result does not depend on the previous
                // page; a position outside 0 to 3 changes nothing.
                if (position == 0) {
                    ivOne.setBackgroundResource(R.drawable.black_point);
                    ivTwo.setBackgroundResource(R.drawable.gray_point);
                    ivThree.setBackgroundResource(R.drawable.gray_point);
                    ivFour.setBackgroundResource(R.drawable.gray_point);
                } else if (position == 1) {
                    ivTwo.setBackgroundResource(R.drawable.black_point);
                    ivThree.setBackgroundResource(R.drawable.gray_point);
                    ivOne.setBackgroundResource(R.drawable.gray_point);
                    ivFour.setBackgroundResource(R.drawable.gray_point);
                } else if (position == 2) {
                    ivThree.setBackgroundResource(R.drawable.black_point);
                    ivOne.setBackgroundResource(R.drawable.gray_point);
                    ivTwo.setBackgroundResource(R.drawable.gray_point);
                    ivFour.setBackgroundResource(R.drawable.gray_point);
                } else if (position == 3) {
                    ivThree.setBackgroundResource(R.drawable.gray_point);
                    ivOne.setBackgroundResource(R.drawable.gray_point);
                    ivTwo.setBackgroundResource(R.drawable.gray_point);
                    ivFour.setBackgroundResource(R.drawable.black_point);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void loadData() {

    }
}
