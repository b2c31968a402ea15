/*
 * Hosts two child fragments in the content container and switches between them from two tab rows.
 * init shows the project fragment first through a replace. Later taps on linear1 or linear2 move
 * the matching indicator view and call setFragmentIndex, which hides every child already created
 * and then shows or adds the chosen one in a single transaction. Both children are created lazily
 * and kept in fields, so switching reuses them, and getData forwards refreshes to whichever exist.
 */
package com.garmeno.ui.appointment;

import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garmeno.R;
import com.garmeno.frame.ui.fragment.BaseFragment;

/**
 * Quick-booking tab that switches between a project fragment and a staff fragment inside
 * R.id.content, using the child fragment manager.
 */
public class AppointmentFragment extends BaseFragment implements ViewPager.OnPageChangeListener {
    @Bind(R.id.iv_left)
    ImageView mIvLeft;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_right)
    TextView mTvRight;
    @Bind(R.id.view1)
    View mView1;
    @Bind(R.id.linear1)
    LinearLayout mLinear1;
    @Bind(R.id.view2)
    View mView2;
    @Bind(R.id.linear2)
    LinearLayout mLinear2;

    @Bind(R.id.content)
    LinearLayout mContent;
    /**
     * Null until first shown; once set, setFragmentIndex and getData reuse the same instance.
     */
    private FastProjectFragment mFastProjectFragment;
    private FastStaffFragment mFastStaffFragment;

    public AppointmentFragment(){}

    public static AppointmentFragment newInstance() {
        AppointmentFragment fragment = new AppointmentFragment();
        return fragment;
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_appointment;
    }

    @Override
    public void init() {

        // INVISIBLE rather than GONE, so the icon still takes up its space in the title bar.
        mIvLeft.setVisibility(View.INVISIBLE);
        mTvTitle.setText("快速预约");
        setDefaultFragment();
    }

    private void setDefaultFragment()
    {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Reuses an existing project fragment if init runs again, so setFragmentIndex keeps
        // pointing at the fragment actually placed in content.
        if(mFastProjectFragment == null){
            mFastProjectFragment = FastProjectFragment.newInstance();
        }

        transaction.replace(R.id.content,mFastProjectFragment);
        transaction.commit();
    }

    @Override
    public void loadData() {

    }

    /**
     * Each child is refreshed only if it has been created; a tab never opened is skipped.
     */
    public void getData(){
        if(mFastStaffFragment != null){
            mFastStaffFragment.getData();
        }
        if(mFastProjectFragment != null){
            mFastProjectFragment.getData();
        }
    }

    @Override
    public void onSuccess(Message msg) {

    }

    @Override
    public void onFail(Message msg) {

    }

    @OnClick({ R.id.linear1, R.id.linear2})
    public void OnClick(View view) {
        // mView1 and mView2 act as markers under the tabs: the tapped tab's marker becomes visible
        // and the other turns invisible before the fragment switch.
        switch (view.getId()) {
            case R.id.linear1:
                mView1.setVisibility(View.VISIBLE);
                mView2.setVisibility(View.INVISIBLE);
                setFragmentIndex(0);
                break;
            case R.id.linear2:
                mView1.setVisibility(View.INVISIBLE);
                mView2.setVisibility(View.VISIBLE);
                setFragmentIndex(1);
                break;

        }
    }

    /**
     * A type of 0 selects the project fragment and 1 the staff fragment; any other value hides
     * both and shows nothing. Hiding first leaves at most one of the two children visible after
     * the commit.
     */
    public void setFragmentIndex(int type) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        hideFragments(transaction);

        switch (type) {
            case 0:

                if (mFastProjectFragment == null) {
                    mFastProjectFragment = FastProjectFragment.newInstance();
                    // On first use the fragment is added to content rather than replacing what is
                    // there, so the other child stays attached but hidden.
                    transaction.add(R.id.content, mFastProjectFragment);

                }
                else {
                    transaction.show(mFastProjectFragment);
                }
                break;
            case 1:

                if (mFastStaffFragment == null) {
                    mFastStaffFragment = FastStaffFragment.newInstance();
                    transaction.add(R.id.content, mFastStaffFragment);

                }
                else {
                    transaction.show(mFastStaffFragment);
                }
                break;
        }

        transaction.commit();
    }

    private void hideFragments(FragmentTransaction transaction) {
        if (mFastProjectFragment != null)
            transaction.hide(mFastProjectFragment);
        if (mFastStaffFragment != null)
            transaction.hide(mFastStaffFragment);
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
}
