/*
 * Booking screen whose layout holds staff, project, time, people, phone and price views. init
 * binds the views and sets the title, and the back icon closes the screen.
 */
package com.garmeno.ui.appointment;

import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.garmeno.R;
import com.garmeno.frame.ui.activity.BaseActivity;

public class FastAppointmentActivity extends BaseActivity {
    @Bind(R.id.iv_left)
    ImageView mIvLeft;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_right)
    TextView mTvRight;
    @Bind(R.id.tv_staff_name)
    TextView mTvStaffName;
    @Bind(R.id.linear_staff)
    LinearLayout mLinearStaff;
    @Bind(R.id.tv_pro_name)
    TextView mTvProName;
    @Bind(R.id.linear_pro)
    LinearLayout mLinearPro;
    @Bind(R.id.tv_time)
    TextView mTvTime;
    @Bind(R.id.linear_time)
    LinearLayout mLinearTime;
    @Bind(R.id.recyclerViewPeriod)
    RecyclerView mRecyclerViewPeriod;
    @Bind(R.id.recyclerViewTime)
    RecyclerView mRecyclerViewTime;
    @Bind(R.id.tv_people)
    TextView mTvPeople;
    @Bind(R.id.et_people)
    EditText mEtPeople;
    @Bind(R.id.et_phone)
    EditText mEtPhone;
    @Bind(R.id.tv_order_price)
    TextView mTvOrderPrice;
    @Bind(R.id.btn_confirm)
    Button mBtnConfirm;
    /**
     * Created in init from Glide.with(this), so its requests follow this activity's lifecycle.
     */
    private RequestManager glideRequestManager;

    /**
     * Returns false to the base class's swipe-back check.
     */
    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_fast_appointment;
    }

    @Override
    public void init() {
        // Binding must come first because the bound fields are null until this call, so setting
        // the title before it would throw a NullPointerException.
        ButterKnife.bind(this);
        mTvTitle.setText("快速预约");
        glideRequestManager = Glide.with(this);
    }

    @Override
    public void loadData() {

    }

    @OnClick({R.id.iv_left, R.id.linear_staff, R.id.linear_pro})
    public void OnClick(View view) {
        // Dispatch goes by view id because the binder sends all three click sources to this one
        // method; iv_left ends the activity with finish().
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.linear_staff:
                break;
            case R.id.linear_pro:
                break;
        }
    }

    @Override
    public void onSuccess(Message msg) {

    }

    @Override
    public void onFail(Message msg) {

    }
}
