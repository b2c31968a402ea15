/*
 * Shows one project in a ViewPager and lets the user book it or share it. init reads the launch
 * extras and uses showWhat to choose either a three-page tab layout or a single titled page. It
 * then builds the fragments. The confirm button reads price data back from the details fragment
 * and starts a booking screen chosen by flag. Sharing needs a URL: the first share tap asks
 * ProjectLogic for one, onSuccess stores it and opens the share board, and later taps reuse it.
 * The share library is given the activity's saved state, activity results and destruction through
 * the lifecycle overrides.
 */
package com.garmeno.ui.project;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmeno.R;
import com.garmeno.frame.model.InfoResult;
import com.garmeno.frame.ui.activity.BaseActivity;
import com.garmeno.logic.project.bean.ShareUrl;
import com.garmeno.logic.project.logic.ProjectLogic;
import com.garmeno.ui.appointment.AppointmentProjectActivity;
import com.garmeno.ui.appointment.AppointmentStaffActivity;
import com.garmeno.ui.project.adapter.ProjectFragmentPagerAdapter;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.Log;

import java.util.ArrayList;
import java.util.Map;

public class ProjectDetailsActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    //导航按钮
    @Bind(R.id.iv_left)
    ImageView mIvLeft;
    @Bind(R.id.tabs)
    TabLayout mTabs;
    /**
     * fragment
     */
    @Bind(R.id.viewpager)
    ViewPager mViewpager;

    /**
     * 底部按钮
     */
    @Bind(R.id.btn_confirm)
    Button mBtnConfirm;

    /**
     * Tab titles passed to the pager adapter. init sets three entries or one, matching the number
     * of fragments that initContentFragment creates.
     */
    private String[] titles;
    /**
     * 项目详情
     */
    private ProjectDetailsFragment mProjectDetailsFragment;
    /**
     * 评价
     */
    private ProjectEvaluteFragment mProjectEvaluteFragment;
    /**
     * 门店
     */
    private ProjectShopFragment mProjectShopFragment;
    /**
     * 分享按钮
     */
    @Bind(R.id.share)
    ImageView mShare;

    /**
     * 标题
     */
    @Bind(R.id.tv_title)
    TextView tvTitle;

    /**
     * 标志，1代表直接进入预约项目，2代表进入预约员工
     */
    private int flag = 1;
    /**
     * 要显示什么页面，
     */
    private int showWhat = 123;

    public int getShowWhat() {
        return showWhat;
    }

    /**
     * init overwrites a value set before it with the launch extra, and a value set after init does
     * not rebuild the pages.
     */
    public void setShowWhat(int showWhat) {
        this.showWhat = showWhat;
    }

    /**
     * 项目id
     */
    private String projectId;

    /**
     * 员工id,预约员工要用
     */
    private String staffId = "";
    //项目名字
    private String projectName = "";
    //时长
    private String duration = "";
    //门店id
    private String shopId = "";
    //分享的Url
    private String url = "";
    /**
     * Category sent unchanged with every share-URL request to ProjectLogic.
     */
    private String shareCategory = "4";

    public String getProjectId() {
        return projectId;
    }

    /**
     * Changing the id after init does not reach the fragments, which were built with the id passed
     * to newInstance at creation.
     */
    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes the saved state to the share library's auth-result fetch. Every callback here is
        // empty, so any result it reports is ignored.
        UMShareAPI.get(this).fetchAuthResultWithBundle(ProjectDetailsActivity.this, savedInstanceState, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {

            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {

            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the bound view fields through the binder's unbind, so no code may touch those
        // views after this point.
        ButterKnife.unbind(this);
        // Releases the share library's use of this activity. This pairs with the
        // UMShareAPI.get(this) calls in onCreate, onSaveInstanceState and onActivityResult.
        UMShareAPI.get(this).release();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_project_details;
    }

    @Override
    public void init() {
        // Binding comes first because every branch below writes to the bound views.
        ButterKnife.bind(this);
        projectLogic = new ProjectLogic(this);
        // A missing extra falls back to 123, which gives the three-tab layout. Any value other
        // than 123 or 222 takes the last branch, a single details page.
        showWhat = super.getIntent().getIntExtra("showWhat", 123);
        if (showWhat == 123) {
            titles = new String[]{
                    "详情", "评价", "门店"
            };
        } else if (showWhat == 222) {
            // 222 shows reviews only: the tab strip is hidden and the title text replaces it.
            // Share and confirm are hidden because no details fragment is created to supply their
            // data.
            mTabs.setSelectedTabIndicatorHeight(0);
            mTabs.setVisibility(View.GONE);
            tvTitle.setVisibility(View.VISIBLE);
            titles = new String[]{
                    "全部评价"
            };
            tvTitle.setText("全部评价");
            mShare.setVisibility(View.GONE);

            mBtnConfirm.setVisibility(View.GONE);

        } else {
            // Single details page: the tabs are hidden and a fixed title is shown. Share and
            // confirm stay visible because the details fragment is still created.
            mTabs.setSelectedTabIndicatorHeight(0);
            mTabs.setVisibility(View.GONE);
            tvTitle.setVisibility(View.VISIBLE);
            titles = new String[]{
                    "项目详情"
            };
            tvTitle.setText("项目详情");
        }

        // Posted to the tab view's queue, so setIndicator runs after init returns rather than
        // during it.
        mTabs.post(new Runnable() {
            @Override
            public void run() {
                setIndicator(mTabs, 18, 18);
            }
        });
        // getStringExtra returns null for an absent key, so these fields lose their empty-string
        // defaults when the caller omits them.
        projectId = super.getIntent().getStringExtra("projectId");
        projectName = super.getIntent().getStringExtra("projectName");
        duration = super.getIntent().getStringExtra("duration");
        // flag defaults to 1, which books the project. Only 2 reads staffId; otherwise staffId
        // keeps its empty default.
        flag = super.getIntent().getIntExtra("flag", 1);
        shopId = super.getIntent().getStringExtra("shopId");
        if (flag == 2) {
            staffId = super.getIntent().getStringExtra("staffId");
        }
        // Must come after the extras above, because the fragments are built with the projectId and
        // shopId read here.
        initContentFragment();
    }

    /**
     * 初始化的fragment
     */
    private void initContentFragment() {

        // Each branch builds a list whose length matches titles. mProjectDetailsFragment is set
        // only for 123 and the default branch, and both the confirm and share handlers read it.
        ArrayList<Fragment> mFragmentList = new ArrayList<>();
        if (showWhat == 123) {
            mProjectDetailsFragment = ProjectDetailsFragment.newInstance(projectId, shopId);
            mProjectEvaluteFragment = ProjectEvaluteFragment.newInstance(projectId);
            mProjectShopFragment = ProjectShopFragment.newInstance(projectId, shopId);
            mFragmentList.add(mProjectDetailsFragment);
            mFragmentList.add(mProjectEvaluteFragment);
            mFragmentList.add(mProjectShopFragment);
            FragmentManager fm = getSupportFragmentManager();
            ProjectFragmentPagerAdapter adapter = new ProjectFragmentPagerAdapter(fm, mFragmentList, titles);
            mViewpager.setAdapter(adapter);
            /**page的监听*/
            mViewpager.addOnPageChangeListener(this);
            // The offscreen limit set next is 3 with only three pages, so every page stays alive
            // once created and switching tabs does not rebuild the review or shop pages.
            mViewpager.setCurrentItem(0);// 设置默认第一个
            //预加载时缓存的数量
            mViewpager.setOffscreenPageLimit(3);

            /*关联tablayout*/
            mTabs.setupWithViewPager(mViewpager);

        } else if (showWhat == 222) {
            // Only the review fragment exists in this layout, so mProjectDetailsFragment stays
            // null.
            mProjectEvaluteFragment = ProjectEvaluteFragment.newInstance(projectId);
            mFragmentList.add(mProjectEvaluteFragment);
            FragmentManager fm = getSupportFragmentManager();
            ProjectFragmentPagerAdapter adapter = new ProjectFragmentPagerAdapter(fm, mFragmentList, titles);
            mViewpager.setAdapter(adapter);
            /**page的监听*/
            mViewpager.addOnPageChangeListener(this);
            mViewpager.setCurrentItem(0);// 设置默认第一个
            //预加载时缓存的数量
            mViewpager.setOffscreenPageLimit(1);

            /*关联tablayout*/
            mTabs.setupWithViewPager(mViewpager);
        } else {
            mProjectDetailsFragment = ProjectDetailsFragment.newInstance(projectId, shopId);
            mFragmentList.add(mProjectDetailsFragment);
            FragmentManager fm = getSupportFragmentManager();
            ProjectFragmentPagerAdapter adapter = new ProjectFragmentPagerAdapter(fm, mFragmentList, titles);
            mViewpager.setAdapter(adapter);

            /**page的监听*/
            mViewpager.addOnPageChangeListener(this);
            mViewpager.setCurrentItem(0);// 设置默认第一个

            //预加载时缓存的数量
            mViewpager.setOffscreenPageLimit(1);
            /*关联tablayout*/
            mTabs.setupWithViewPager(mViewpager);
        }


    }

    /**
     * Left empty. The only request this activity makes is the share URL, which OnClick sends on
     * demand.
     */
    @Override
    public void loadData() {

    }


    @OnClick({R.id.iv_left, R.id.btn_confirm, R.id.share})
    public void OnClick(View view) {
        switch (view.getId()) {

            case R.id.iv_left:
                finish();
                break;

            case R.id.btn_confirm:

                // Confirm does nothing when no details fragment exists. When the fragment exists
                // but its project has not loaded, a toast is shown instead of booking.
                if (mProjectDetailsFragment != null) {

                    if (mProjectDetailsFragment.getProjectBean() == null) {
                        showToast("无法获取项目详情");
                        return;
                    }

                    // flag 1 opens project booking with only the id. Any other value books the
                    // chosen staff member and also copies getPrice, getPjPrice and
                    // getProjectActivityId from the details fragment.
                    if (flag == 1) {
                        //直接进行项目预约
                        Intent intent = new Intent(ProjectDetailsActivity.this, AppointmentProjectActivity.class);
                        intent.putExtra("projectId", projectId);
                        startActivity(intent);
                    } else {
                        //项目员工预约，预约该员工
                        Intent intentStaff = new Intent(ProjectDetailsActivity.this, AppointmentStaffActivity.class);
                        intentStaff.putExtra("staffId", staffId);
                        intentStaff.putExtra("duration", duration);
                        intentStaff.putExtra("projectName", projectName);
                        intentStaff.putExtra("projectId", projectId);
                        intentStaff.putExtra("price", mProjectDetailsFragment.getPrice());
                        intentStaff.putExtra("pjPrice", mProjectDetailsFragment.getPjPrice());
                        intentStaff.putExtra("projectActivityId", mProjectDetailsFragment.getProjectActivityId());

                        startActivity(intentStaff);
                    }

                }
                break;

            case R.id.share:

                // A stored URL means an earlier request succeeded, so the share board opens at
                // once. Otherwise the URL is requested and onSuccess opens the board.
                if (!TextUtils.isEmpty(url)) {

                    UMWeb web = new UMWeb(url);
                    // The share image is the first child of the details fragment's banner, drawn
                    // into a bitmap. The app icon becomes that image's thumbnail.
                    ImageView proImage = (ImageView) mProjectDetailsFragment.getmConvenientBanner().getChildAt(0).findViewById(R.id.image);
                    UMImage thumb = new UMImage(ProjectDetailsActivity.this, R.drawable.app_icon);
                    UMImage image = new UMImage(ProjectDetailsActivity.this, drawableToBitmap(proImage.getDrawable()));
                    image.setThumb(thumb);
                    image.compressStyle = UMImage.CompressStyle.SCALE;
                    web.setTitle("推荐一个超棒的项目" + mProjectDetailsFragment.getProjectBean().getProjectName() + "，变美就靠它了");
                    web.setThumb(image);
                    web.setDescription(mProjectDetailsFragment.getProjectBean().getProjectName());

                    //shareboard
                    new ShareAction(ProjectDetailsActivity.this)
                            .withMedia(web)
                            .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE,
                                    SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                            .setCallback(umShareListener)
                            .open();
                } else {
                    //获取分享链接
                    showProgress("正在获取...");
                    // The progress shown above is hidden in onSuccess or onFail under this same
                    // request id.
                    projectLogic.getShareUrl(R.id.getShareUrl, shareCategory, projectId);
                }
                break;
        }
    }

    /**
     * When this page is scrolled to a new position.
     *
     * @param position             Position index of the new selected page.
     * @param positionOffset       Value from [0, 1) indicating the offset from the page at position.
     * @param positionOffsetPixels Value in pixels indicating the offset from position.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * This method will be invoked when a new page becomes selected. Animation is not
     * necessarily complete.
     *
     * @param position Position index of the new selected page.
     */
    @Override
    public void onPageSelected(int position) {

    }

    /**
     * Called when the scroll state changes. Useful for discovering when the user
     * begins dragging, when the pager is automatically settling to the current page,
     * or when it is fully stopped/idle.
     *
     * @param state The new scroll state.
     * @see android.support.v4.view.ViewPager#SCROLL_STATE_IDLE
     * @see android.support.v4.view.ViewPager#SCROLL_STATE_DRAGGING
     * @see android.support.v4.view.ViewPager#SCROLL_STATE_SETTLING
     */
    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Created in init. Results of its share-URL request are handled in onSuccess and onFail under
     * R.id.getShareUrl.
     */
    private ProjectLogic projectLogic;

    @Override
    public void onSuccess(Message msg) {
        // The message object is an InfoResult, and for this request its extra object is the
        // ShareUrl.
        InfoResult infoResult = (InfoResult) msg.obj;
        switch (msg.what) {

            case R.id.getShareUrl:
                hideProgress();
                ShareUrl shareUrl = (ShareUrl) infoResult.getExtraObj();
                // If the details have not loaded, the URL is not stored, so the next share tap
                // requests it again.
                if (mProjectDetailsFragment.getProjectBean() == null) {
                    showToast("无法获取项目详情");
                    break;
                }
                // Storing the URL lets later share taps skip the request and build the board
                // directly in OnClick.
                url = shareUrl.getUrl();

                // The share is built the same way as in OnClick, so any change to the title, image
                // or platform list must be made in both places.
                UMWeb web = new UMWeb(shareUrl.getUrl());
                ImageView proImage = (ImageView) mProjectDetailsFragment.getmConvenientBanner().getChildAt(0).findViewById(R.id.image);
                UMImage thumb = new UMImage(ProjectDetailsActivity.this, R.drawable.app_icon);
                UMImage image = new UMImage(ProjectDetailsActivity.this, drawableToBitmap(proImage.getDrawable()));
                image.setThumb(thumb);

                image.compressStyle = UMImage.CompressStyle.SCALE;
                web.setTitle("推荐一个超棒的项目" + mProjectDetailsFragment.getProjectBean().getProjectName() + "，变美就靠它了");
                web.setThumb(image);
                web.setDescription(mProjectDetailsFragment.getProjectBean().getProjectName());

                //shareboard
                new ShareAction(ProjectDetailsActivity.this)
                        .withMedia(web)
                        .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE,
                                SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(umShareListener)
                        .open();


                break;

        }
    }

    @Override
    public void onFail(Message msg) {
        // On failure the progress is hidden and the result's description is shown. url stays
        // empty, so the next share tap retries the request.
        InfoResult infoResult = (InfoResult) msg.obj;
        switch (msg.what) {

            case R.id.getShareUrl:
                hideProgress();
                showToast(infoResult.getDesc());
                break;


        }
    }

    /**
     * Reports each share outcome with a toast naming the platform. The start callback is ignored.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);

            Toast.makeText(ProjectDetailsActivity.this, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(ProjectDetailsActivity.this, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
            // The Throwable may be null, so its message is logged only when one is present.
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(ProjectDetailsActivity.this, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the share library add its own state to the bundle that onCreate later passes to
        // fetchAuthResultWithBundle.
        UMShareAPI.get(this).onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is passed on to the share library after the base class handles it, whatever
        // the request code.
        super.onActivityResult(requestCode, resultCode, data);
        /**友盟*/
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Renders a drawable at its intrinsic size into a new bitmap. Opaque drawables use 16-bit
     * RGB_565, and any other opacity keeps alpha with ARGB_8888. For example, an opaque 400x300
     * image gives a 400x300 RGB_565 bitmap of 240,000 bytes instead of 480,000.
     */
    public Bitmap drawableToBitmap(Drawable drawable) {
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        Bitmap.Config config =
                drawable.getOpacity() != android.graphics.PixelFormat.OPAQUE ?
                        Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565;
        Bitmap bitmap = Bitmap.createBitmap(w, h, config);
        Canvas canvas = new Canvas(bitmap);
        // The bounds are set to the bitmap's full size so the draw fills it exactly. The drawable
        // keeps these bounds afterwards.
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

}
