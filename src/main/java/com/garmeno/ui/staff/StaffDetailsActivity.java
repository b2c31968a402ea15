/*
 * Shows one staff member's header photo, name, star rating, score and service count, then the shop
 * they belong to, with two tabbed pages below for services and reviews. init binds the views,
 * reads the staffId and isSwitch extras and builds the pager, and loadData uses that staffId to
 * request the staff details. onSuccess chains a shop-details request from the returned shop id,
 * and only when the shop details arrive are the ids handed to both page fragments. Clicks go to
 * OnClick, which closes the screen, opens booking or opens the shop page.
 */
package com.garmeno.ui.staff;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.garmeno.R;
import com.garmeno.frame.model.InfoResult;
import com.garmeno.frame.ui.activity.BaseActivity;
import com.garmeno.frame.ui.view.RatingBar;
import com.garmeno.logic.project.bean.ShopBean;
import com.garmeno.logic.staff.bean.StaffBean;
import com.garmeno.logic.staff.logic.StaffLogic;
import com.garmeno.ui.appointment.AppointmentStaffActivity;
import com.garmeno.ui.project.ShopDetailsActivity;
import com.garmeno.ui.staff.adapter.StaffFragmentPagerAdapter;
import com.garmeno.utils.Constants;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

/**
 * 技师详情[Activity]
 */

public class StaffDetailsActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @Bind(R.id.iv_left)
    ImageView mIvLeft;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_right)
    TextView mTvRight;
    @Bind(R.id.imageView)
    RoundedImageView mImageView;
    @Bind(R.id.tv_staff_name)
    TextView mTvStaffName;
    @Bind(R.id.ratingbar)
    RatingBar mRatingbar;
    @Bind(R.id.tv_staff_score)
    TextView mTvStaffScore;
    @Bind(R.id.tv_service_num)
    TextView mTvServiceNum;
    @Bind(R.id.tv_1)
    TextView mTv1;
    @Bind(R.id.tv_2)
    TextView mTv2;
    @Bind(R.id.tv_3)
    TextView mTv3;
    @Bind(R.id.card_view_staff)
    LinearLayout mCardViewStaff;
    @Bind(R.id.imageView_shop_logo)
    RoundedImageView mImageViewShopLogo;
    @Bind(R.id.tv_shop_name)
    TextView mTvShopName;
    @Bind(R.id.tv_shop_address)
    TextView mTvShopAddress;
    @Bind(R.id.collapsing)
    CollapsingToolbarLayout mCollapsing;
    @Bind(R.id.tabs)
    TabLayout mTabs;
    @Bind(R.id.vp)
    ViewPager mVp;
    @Bind(R.id.linear_shop_details)
    LinearLayout mLinearShopDetails;
    @Bind(R.id.btn_confirm)
    Button mBtnConfirm;
    @Bind(R.id.iv_shop_arrow)
    ImageView ivShopArrow;

    private StaffProjectFragment mStaffProjectFragment;// 全部服务
    private StaffEvaluteFragment mStaffEvaluteFragment;// 评价

    private StaffLogic mStaffLogic;

    /**
     * Null until the shop-details response arrives; the shop-row click checks it, so a tap before
     * then is ignored.
     */
    private ShopBean shopBean;
    private RequestManager glideRequestManager;// Glide请求管理器

    /**
     * Tab titles, all services and reviews, given to the pager adapter in the same order as the
     * fragments added in initContentFragment.
     */
    private String[] titles = {"全部服务", "评价"};
    /**
     * Empty until init reads the staffId extra; the same id goes to the booking screen and to both
     * fragments.
     */
    private String staffId = "";
    /**
     * Filled from the staff-details response and used for the shop-details request and the project
     * fragment.
     */
    private String shopId = "";
    /**
     * Defaults to true, matching the extra's default; when false the shop arrow is hidden and
     * tapping the shop row does nothing.
     */
    private Boolean isSwitch = true;

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }
    @Override
    public int getLayoutResId() {
        return R.layout.activity_staff_details;
    }

    @Override
    public void init() {

        // Binding must come first, since every view field used below is null until it runs.
        ButterKnife.bind(this);

        glideRequestManager = Glide.with(this);
        mStaffLogic = new StaffLogic(this);

        mTvTitle.setText("优美师详情");

        // getStringExtra returns null when no staffId extra was sent, replacing the empty default.
        staffId = super.getIntent().getStringExtra("staffId");
        isSwitch = super.getIntent().getBooleanExtra("isSwitch",true);

        initContentFragment();
    }

    /**
     * 初始化Fragment
     */
    private void initContentFragment() {
        ArrayList<Fragment> mFragmentList = new ArrayList<>();

        mStaffProjectFragment = StaffProjectFragment.newInstance();
        mStaffEvaluteFragment = StaffEvaluteFragment.newInstance();

        mFragmentList.add(mStaffProjectFragment);
        mFragmentList.add(mStaffEvaluteFragment);

        StaffFragmentPagerAdapter adapter = new StaffFragmentPagerAdapter(getSupportFragmentManager(),
                mFragmentList,titles);

        /**加载*/
        mVp.setAdapter(adapter);
        // With only two pages, an offscreen limit of 2 keeps both fragments attached when
        // switching tabs, so neither page is torn down.
        mVp.setOffscreenPageLimit(2);
        mVp.addOnPageChangeListener(this);

        mVp.setCurrentItem(0); // 设置初始化显示

        mVp.setOffscreenPageLimit(2);
        // setupWithViewPager builds the tabs from the adapter's page titles and keeps tab and page
        // selection in step.
        mTabs.setupWithViewPager(mVp);

        // 是否可以跳转到门店详情
        if (isSwitch){
            // The else branch uses INVISIBLE rather than GONE, so the arrow keeps its space and
            // the row does not shift.
            ivShopArrow.setVisibility(View.VISIBLE);
        }else{
            ivShopArrow.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * All three clickable views land here through the binder's listeners, and the view id picks
     * the action.
     */
    @OnClick({R.id.iv_left, R.id.btn_confirm, R.id.linear_shop_details})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.btn_confirm:
                // 立即预约
                Intent intentStaff = new Intent(this, AppointmentStaffActivity.class);
                intentStaff.putExtra("staffId", staffId);
                intentStaff.putExtra("flag", 2);
                startActivity(intentStaff);
                break;
            case R.id.linear_shop_details:
                // 门店详情
                if (shopBean != null && isSwitch) {
                    // Passes the whole loaded ShopBean as a Serializable extra under the key
                    // shopBean.
                    Intent intent = new Intent(this, ShopDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("shopBean", shopBean);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Starts the request chain; the reply comes back to onSuccess with msg.what equal to the R.id
     * value passed here.
     */
    @Override
    public void loadData() {

        // 获取技师详情信息
        mStaffLogic.getStaffDetails(R.id.getStaffDetails, staffId, "");
    }

    @Override
    public void onSuccess(Message msg) {
        // Both requests deliver an InfoResult in msg.obj, and msg.what carries the R.id each
        // request was started with, which picks the branch.
        InfoResult infoResult = (InfoResult) msg.obj;

        switch (msg.what) {
            case R.id.getStaffDetails:
                // 技师详情
                StaffBean staffBean = (StaffBean) infoResult.getExtraObj();
                // A null staff bean leaves the screen unchanged and ends the chain, since the shop
                // request is only made inside this block.
                if (staffBean != null) {
                    shopId = staffBean.getShopId();
                    // The image URL is the base from Constants plus the header path from the
                    // response; the staff_header drawable shows until it loads or if loading
                    // fails.
                    glideRequestManager
                            .load(Constants.IP_PORT_DEFAULT + staffBean.getHeader())
                            .centerCrop()// 缩放图片充满控件
                            .dontAnimate() // 不使用动画
                            .thumbnail(0.5f) // 先加载一半尺寸的缩略图
                            .placeholder(R.drawable.staff_header)// 加载前显示的图片
                            .error(R.drawable.staff_header)// 加载失败显示的图片
                            .into(mImageView);

                    mTvStaffName.setText(staffBean.getName());

                    String level = staffBean.getLevel();
                    // TextUtils.isEmpty covers both null and empty. Example: level "4" gives four
                    // stars and shows 4, while an empty level gives zero stars and 0.
                    if (TextUtils.isEmpty(level)) {
                        mRatingbar.setStar(0);
                        mTvStaffScore.setText("0");
                    } else {
                        int grade = Integer.valueOf(level);
                        mRatingbar.setStar(grade);
                        mTvStaffScore.setText(level);
                    }

                    // With an order count of 12 this reads 服务过12次.
                    mTvServiceNum.setText("服务过" + staffBean.getOrderCount() + "次");

                    // 获取门店详情信息
                    mStaffLogic.getShopDetails(R.id.getShopDetails, shopId);
                }

                break;
            // Second step of the chain, reached only after a non-null staff bean triggered the
            // shop request.
            case R.id.getShopDetails:
                //门店详情
                shopBean = (ShopBean) infoResult.getExtraObj();
                // shopBean is assigned before the null check, so a null response also clears any
                // shop loaded earlier and disables the shop-row click.
                if (shopBean != null) {

                    glideRequestManager
                            .load(Constants.IP_PORT_DEFAULT + shopBean.getHeader())
                            .centerCrop()// 缩放图片充满控件
                            .dontAnimate() // 不使用动画
                            .thumbnail(0.5f) // 先加载一半尺寸的缩略图
                            .placeholder(R.drawable.shop_header)// 加载前显示的图片
                            .error(R.drawable.shop_header)// 加载失败显示的图片
                            .into(mImageViewShopLogo);

                    // Shows the name with the short name in parentheses, so name A and short name
                    // B give A(B); the same string goes to the project fragment.
                    mTvShopName.setText(shopBean.getShopName() + "(" + shopBean.getShortName() + ")");
                    mTvShopAddress.setText(shopBean.getAddress());

                    // The ids reach the pages only here, after both requests succeed. The review
                    // fragment's setIdS starts its list request at once, so its views must already
                    // be bound.
                    if (mStaffProjectFragment != null) {
                        mStaffProjectFragment.setIdS(staffId,shopId,shopBean.getShopName() + "(" + shopBean.getShortName() + ")");
                    }

                    if (mStaffEvaluteFragment != null) {
                        mStaffEvaluteFragment.setIdS(staffId);
                    }

                }


                break;
        }
    }

    /**
     * A failed request changes nothing on screen, and the chain stops there.
     */
    @Override
    public void onFail(Message msg) {

    }

    /**
     * Registered in initContentFragment, but the page callbacks take no action; tab syncing is
     * handled by setupWithViewPager.
     */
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
