/*
 * Hosts a four-page tab pager under a top bar with city, search and category controls. init wires
 * the pager, reusing tab fragments the child fragment manager still holds, and attaches click
 * handlers that open the city, search and category screens. The host pushes location in through
 * setCity and setLongitudeAndLatitude, which store the values and forward them to each tab
 * fragment. getData asks each tab to load. Every forward skips tabs that have not been created
 * yet.
 */
package com.garmeno.ui.home;

import android.content.Intent;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.garmeno.R;
import com.garmeno.frame.ui.fragment.BaseFragment;
import com.garmeno.frame.ui.recycleview.listener.NoDoubleClickListener;
import com.garmeno.ui.home.adapter.HomeFragmentPagerAdapter;
import com.garmeno.ui.home.view.TransformingToolbar;

import java.util.ArrayList;

public class HomeFragment extends BaseFragment implements ViewPager.OnPageChangeListener {
    @Bind(R.id.tv_city)
    TextView mTvCity;
    @Bind(R.id.iv_search)
    ImageView mIvSearch;
    @Bind(R.id.iv_sort)
    ImageView mIvSort;
    @Bind(R.id.toolbar)
    TransformingToolbar mToolbar;
    @Bind(R.id.linear)
    LinearLayout mLinear;
    @Bind(R.id.tabs)
    TabLayout mTabs;
    @Bind(R.id.linear_sort)
    LinearLayout mLinearSort;
    @Bind(R.id.viewpager)
    ViewPager mViewpager;
    /**
     * Page titles in tab order. The adapter receives this array, so its four entries must line up
     * with the four fragments added in initContentFragment.
     */
    private String[] titles = {"推荐", "美容", "美体", "养生"};
    /**
     * Stays null until setCity runs, and the category button refuses to open while it is empty.
     */
    private String city;
    private String cityCode;
    private TabOneFragment mOneFragment;
    private TabTwoFragment mTwoFragment;
    private TabThreeFragment mThreeFragment;
    private TabFourFragment mFourFragment;
    /**
     * Both start at 0.0 and change only through setLongitudeAndLatitude. The category screen
     * receives whatever is stored here at click time.
     */
    private double longitude;
    private double latitude;


    /**
     * Takes no arguments, so city and coordinates must be supplied later through the setters.
     */
    public static HomeFragment newInstance() {

        HomeFragment fragment = new HomeFragment();
        return fragment;
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_home;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void init() {
        // Posting queues setIndicator on the tab strip's message queue, so it runs after init
        // returns rather than during it.
        mTabs.post(new Runnable() {
            @Override
            public void run() {
                setIndicator(mTabs, 30, 30);
            }
        });

        initContentFragment();
        mTvCity.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {//选择城市
                switchTo(getActivity(), SelectCityActivity.class);
            }
        });
        mIvSearch.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {//搜索界面
                switchTo(getActivity(), SearchActivityTwo.class);
            }
        });

        mLinearSort.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Only the city is checked, so coordinates may still be 0.0 when the intent is
                // sent.
                if (TextUtils.isEmpty(city)) {
                    showToast("请定位您所在的城市");
                    return;
                }

                Intent intent = new Intent(getActivity(), AllCategoryActivity.class);
                intent.putExtra("longitude", longitude);
                intent.putExtra("latitude", latitude);
                intent.putExtra("cityCode", cityCode);
                startActivity(intent);
            }
        });
    }

    private void initContentFragment() {

        ArrayList<Fragment> mFragmentList = new ArrayList<>();
        // At each position, a fragment already held under the pager's tag is reused if it has the
        // expected type; otherwise a new one is made. This keeps these fields and the child
        // manager pointing at the same instances.
        mOneFragment = findTab(0) instanceof TabOneFragment ? (TabOneFragment) findTab(0) : TabOneFragment.newInstance();
        mTwoFragment = findTab(1) instanceof TabTwoFragment ? (TabTwoFragment) findTab(1) : TabTwoFragment.newInstance();
        mThreeFragment = findTab(2) instanceof TabThreeFragment ? (TabThreeFragment) findTab(2) : TabThreeFragment.newInstance();
        mFourFragment = findTab(3) instanceof TabFourFragment ? (TabFourFragment) findTab(3) : TabFourFragment.newInstance();
        // Only the first tab is given the TabLayout.
        mOneFragment.setmTabs(mTabs);
        mFragmentList.add(mOneFragment);
        mFragmentList.add(mTwoFragment);
        mFragmentList.add(mThreeFragment);
        mFragmentList.add(mFourFragment);

        HomeFragmentPagerAdapter mContentTabAdapter = new HomeFragmentPagerAdapter(
                getChildFragmentManager(), mFragmentList,titles);
        mViewpager.setAdapter(mContentTabAdapter);
        mViewpager.addOnPageChangeListener(this);
        mViewpager.setCurrentItem(0);

        // With four pages, a limit of 4 covers every other page, so all tab fragments are kept
        // rather than destroyed when the user switches tabs.
        mViewpager.setOffscreenPageLimit(4);
        // Follows setAdapter because the tab strip builds its tabs from the pager's adapter.
        mTabs.setupWithViewPager(mViewpager);

    }

    private Fragment findTab(int position) {
        // The tag joins the pager's view id and the position. If it differs from the tag the child
        // manager uses for each page, every lookup returns null and new fragments are created.
        return getChildFragmentManager().findFragmentByTag("android:switcher:" + mViewpager.getId() + ":" + position);
    }

    @Override
    public void onSuccess(Message msg) {

    }

    @Override
    public void onFail(Message msg) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * 定位切换城市后，重置页面数据
     *
     * @param city
     * @param cityCode
     */
    public void setCity(String city, String cityCode) {
        // Writes to mTvCity, so this must run after the views are bound.
        this.city = city;
        this.cityCode = cityCode;
        mTvCity.setText(city);

        if (mOneFragment != null) {
            mOneFragment.setCity(city, cityCode);
        }

        if (mTwoFragment != null) {
            mTwoFragment.setCity(city, cityCode);
        }

        if (mThreeFragment != null) {
            mThreeFragment.setCity(city, cityCode);
        }

        if (mFourFragment != null) {
            mFourFragment.setCity(city, cityCode);
        }
    }

    /**
     * 传递经纬度
     */
    public void setLongitudeAndLatitude(double longitude, double latitude) {
        // A value whose text form is "4.9E-324", the string form of Double.MIN_VALUE, is skipped,
        // leaving the stored longitude unchanged.
        if (!TextUtils.isEmpty(String.valueOf(longitude)) && !String.valueOf(longitude).equals("4.9E-324")) {
            this.longitude = longitude;
        }
        if (!TextUtils.isEmpty(String.valueOf(latitude))) {
            if (!String.valueOf(latitude).equals("4.9E-324")) {
                this.latitude = latitude;
            }
            // Tabs receive the stored fields, not the arguments, even when latitude was skipped.
            // For example, after a call with (4.9E-324, 30.5), they get the previous longitude
            // with 30.5.
            if (mOneFragment != null) {
                mOneFragment.setLongitudeAndLatitude(this.longitude, this.latitude);
            }

            if (mTwoFragment != null) {
                mTwoFragment.setLongitudeAndLatitude(this.longitude, this.latitude);
            }

            if (mThreeFragment != null) {
                mThreeFragment.setLongitudeAndLatitude(this.longitude, this.latitude);
            }

            if (mFourFragment != null) {
                mFourFragment.setLongitudeAndLatitude(this.longitude, this.latitude);
            }
        }
    }


    /**
     * Runs in position order. Before initContentFragment it does nothing, since all four fields
     * are still null.
     */
    public void getData() {
        if (mOneFragment != null) {
            mOneFragment.getData();
        }

        if (mTwoFragment != null) {
            mTwoFragment.getData();
        }

        if (mThreeFragment != null) {
            mThreeFragment.getData();
        }

        if (mFourFragment != null) {
            mFourFragment.getData();
        }
    }
}
