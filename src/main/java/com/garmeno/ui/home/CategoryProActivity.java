/*
 * Shows a paged list of projects for one group in one city, filtered by area and ordered by a
 * chosen sort, with two drop-down popups for picking the area and the order. init reads the group,
 * city and coordinates from the launching intent, builds the list adapter and issues a first-page
 * search and an area-list request through ProjectLogic. Replies return in onSuccess or onFail,
 * keyed by the request id in msg.what. The filter state in areaId, orderType and sort lives in
 * fields that every search reads. getData searches page 1 at once with the stored coordinates,
 * loadData first asks the Baidu location client for a fresh fix, and changeStateShow keeps at most
 * one popup open.
 */
package com.garmeno.ui.home;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.garmeno.R;
import com.garmeno.frame.model.InfoResult;
import com.garmeno.frame.ui.activity.BaseActivity;
import com.garmeno.frame.ui.recycleview.PullLoadMoreRecyclerView;
import com.garmeno.frame.ui.recycleview.listener.DataStateListener;
import com.garmeno.frame.ui.recycleview.listener.OptListener;
import com.garmeno.frame.ui.statelayout.StateLayout;
import com.garmeno.frame.ui.view.expandicon.ExpandIconView;
import com.garmeno.logic.project.bean.AreaListBean;
import com.garmeno.logic.project.bean.ProjectBean;
import com.garmeno.logic.project.logic.ProjectLogic;
import com.garmeno.ui.home.adapter.CategoryProjectAdapter;
import com.garmeno.ui.project.ProjectDetailsActivity;
import com.garmeno.ui.project.adapter.AreaListAdapterAdapter;
import com.garmeno.ui.project.adapter.AreaRightListAdapterAdapter;
import com.garmeno.utils.screen.DensityUtil;
import com.garmeno.utils.screen.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapters report row taps through OptListener, the list reports pull-to-refresh and load-more
 * through PullLoadMoreListener, and DataStateListener lets the list switch the StateLayout view.
 */
public class CategoryProActivity extends BaseActivity implements OptListener, PullLoadMoreRecyclerView.PullLoadMoreListener, DataStateListener {
    @Bind(R.id.iv_left)
    ImageView mIvLeft;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_right)
    TextView mTvRight;
    @Bind(R.id.tv1)
    TextView mTv1;
    @Bind(R.id.expandIconView_one)
    ExpandIconView mExpandIconViewOne;
    @Bind(R.id.ll_one)
    LinearLayout mLlOne;
    @Bind(R.id.tv2)
    TextView mTv2;
    @Bind(R.id.expandIconView_two)
    ExpandIconView mExpandIconViewTwo;
    @Bind(R.id.ll_two)
    LinearLayout mLlTwo;
    @Bind(R.id.tv3)
    TextView mTv3;
    @Bind(R.id.expandIconView_three)
    ExpandIconView mExpandIconViewThree;
    @Bind(R.id.ll_three)
    LinearLayout mLlThree;
    /**
     * Both lists are created only inside getPop1 when popup one is first built, and they are null
     * before that.
     */
    private RecyclerView mRecyclerViewLeft, mRecyclerViewRifht;
    private AreaListAdapterAdapter mAreaListAdapterAdapter;
    private AreaRightListAdapterAdapter mRightListAdapterAdapter;
    /**
     * Each popup is built lazily by getPop1 or getPop3 and then reused for the life of the
     * activity.
     */
    private PopupWindow popupWindow1, popupWindow3;
    /**
     * show1 and show3 record which popup changeStateShow believes is open, and they must stay in
     * step with the arrow icons that are flipped alongside them.
     */
    private boolean show1, show2, show3;
    private View view1, view3;
    private LinearLayout ll_paixu_one, ll_paixu_two, ll_paixu_three, ll_paixu_four, ll_nearest_me;
    private View ll_nearest_me_line;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private CategoryProjectAdapter mCategoryProjectAdapter;
    @Bind(R.id.pullLoadMoreRecyclerView)
    PullLoadMoreRecyclerView mPullLoadMoreRecyclerView;
    @Bind(R.id.state_layout)
    StateLayout mStateLayout;
    private RequestManager glideRequestManager;
    /**
     * proinfos holds only the latest page received, since each search reply replaces it, while the
     * adapter keeps the accumulated rows.
     */
    private List<ProjectBean> proinfos = new ArrayList<>();
    /**
     * The coordinates default to 0 when the intent lacks them, and they are overwritten only by an
     * accepted fix in loadData's callback.
     */
    private double longitude;
    private double latitude;
    private ProjectLogic projectLogic;
    /**
     * client is non-null only while a location request is in flight, and the callback clears it
     * once its search is sent.
     */
    private LocationClient client = null;
    private LocationClientOption option;
    /**
     * areaId stays "" until an area is picked, and it is set back to "" when the left entry with
     * code "-1000" is chosen.
     */
    private String cityCode = "", areaId = "", groupNo = "", groupName = "", projectName = "", range = "";
    //排序方式
    private String orderType = "1";
    private String sort = "desc";
    /**
     * Each getAreaList2 reply replaces this list, and it may become null if the reply carries no
     * list.
     */
    private List<AreaListBean> areaListBeenInfos = new ArrayList<>();
    /**
     * This list is the right adapter's initial data only, because onOptClick later gives that
     * adapter a fresh local list.
     */
    private List<AreaListBean.ListBean> mListBeenInfos = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Stopping the client and setting it to null also makes any late callback from that client
     * return before searching, since it no longer matches client. Showing popups are dismissed
     * before super.onDestroy so no popup window outlives the activity's window.
     */
    @Override
    protected void onDestroy() {
        if (client != null) {
            client.stop();
            client = null;
        }
        if (popupWindow1 != null && popupWindow1.isShowing()) {
            popupWindow1.dismiss();
        }
        if (popupWindow3 != null && popupWindow3.isShowing()) {
            popupWindow3.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public boolean isSupportSwipeBack() {
        return true;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_category_pro_list;
    }

    @Override
    public void init() {
        // ButterKnife.bind must run first, because mTvTitle and the other bound views are used
        // straight after.
        ButterKnife.bind(this);
        projectLogic = new ProjectLogic(this);
        longitude = super.getIntent().getDoubleExtra("longitude", 0);
        latitude = super.getIntent().getDoubleExtra("latitude", 0);
        // getStringExtra returns null for a missing extra, so cityCode, groupName and groupNo can
        // become null here and are passed on unchanged.
        cityCode = super.getIntent().getStringExtra("cityCode");
        groupName = super.getIntent().getStringExtra("groupName");
        groupNo = super.getIntent().getStringExtra("groupNo");
        mTvTitle.setText(groupName);
        initView();
    }

    /**
     * The order matters. The list wrapper needs its RecyclerView and SwipeRefreshLayout before the
     * adapter is set, the right adapter must exist before getPop1 attaches it, and
     * mCategoryProjectAdapter must exist before getData reads its page.
     */
    public void initView() {
        mPullLoadMoreRecyclerView.init(mRecyclerView, mSwipeRefreshLayout);
        glideRequestManager = Glide.with(this);
        mRightListAdapterAdapter = new AreaRightListAdapterAdapter(this, mListBeenInfos, R.layout.pop_one_item_right, this);
        mCategoryProjectAdapter = new CategoryProjectAdapter(this, R.layout.category_project_item, mPullLoadMoreRecyclerView, glideRequestManager, this, this);
        mPullLoadMoreRecyclerView.setOnPullLoadMoreListener(this);
        mPullLoadMoreRecyclerView.setAdapterTwo(mCategoryProjectAdapter);
        mSwipeRefreshLayout.setRefreshing(true);
        // The StateLayout's refresh and login buttons both relocate through loadData, which
        // searches the adapter's current page without resetting it to 1.
        mStateLayout.setRefreshListener(new StateLayout.OnViewRefreshListener() {
            @Override
            public void refreshClick() {
                loadData();
            }

            @Override
            public void loginClick() {
                loadData();
            }
        });
        getData();
        getPopData();
    }


    public void getPopData() {
        // The reply arrives in onSuccess under R.id.getAreaList2, and onFail has no branch for
        // this id.
        projectLogic.getAreaList(R.id.getAreaList2, cityCode);
    }


    @Override
    public void loadData() {
        // Each call builds a fresh LocationClient. locClient is captured so the callback can tell
        // whether it still belongs to the newest request.
        if (client != null) {
            client.stop();
        }
        final LocationClient locClient = new LocationClient(this);
        client = locClient;
        option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式
        option.setCoorType("bd09ll");//返回百度经纬度坐标系
        option.setIsNeedAddress(true);// 返回的定位结果包含地址信息
        option.setIsNeedLocationDescribe(true);// 返回的定位结果包含地址描述
        option.setLocationNotify(false);
        option.setIgnoreKillProcess(true);
        option.setIsNeedLocationDescribe(true);// 返回的定位结果包含地址描述
        option.setIsNeedLocationPoiList(true);// 返回的定位结果包含周边poi信息
        option.SetIgnoreCacheException(false);
        option.setIsNeedAltitude(false);
        client.setLocOption(option);
        // Trace of two calls: call A sets client to A, and call B stops A and sets client to B
        // before A's fix arrives. A's callback then stops A, sees client != A and returns, so only
        // B sends a search.
        client.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                // Any other location type leaves the previous coordinates in place, which may be
                // the intent's values or 0, and the search still runs with them.
                int errorCode = bdLocation.getLocType();
                if (errorCode == 61 || // GPS定位结果
                        errorCode == 161 || //网络定位结果
                        errorCode == 65) // 定位缓存的结果
                {
                    longitude = bdLocation.getLongitude();
                    latitude = bdLocation.getLatitude();
                }
                // The client is stopped after its first fix, so one call to loadData leads to at
                // most one search.
                if (locClient.isStarted()) {
                    locClient.stop();
                }
                if (client != locClient) {
                    return;
                }
                // client is cleared before searching, so a later loadData or onDestroy does not
                // stop this finished client again.
                client = null;
                // The page sent is whatever the adapter currently holds. The sort rows that use
                // loadData set it to 1 beforehand.
                projectLogic.searchProjectList(R.id.searchProjectList, cityCode, areaId, projectName, range, String.valueOf(longitude), String.valueOf(latitude), groupNo, orderType, sort, String.valueOf(mCategoryProjectAdapter.getPage()));
            }

        });
        client.start();
    }

    /**
     * Searches from the first page immediately with the stored coordinates and shows the loading
     * view. Unlike loadData(), it never re-locates.
     */
    public void getData() {
        mStateLayout.showLoadingView();
        // Resetting to page 1 makes onSuccess or onFail choose between the content view and the
        // empty view for this reply.
        mCategoryProjectAdapter.setPage(1);
        projectLogic.searchProjectList(R.id.searchProjectList, cityCode, areaId, projectName, range, String.valueOf(longitude), String.valueOf(latitude), groupNo, orderType, sort, String.valueOf(mCategoryProjectAdapter.getPage()));
    }

    @OnClick({R.id.iv_left, R.id.ll_one, R.id.ll_two, R.id.ll_three})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.ll_one:
                // The area popup only opens once the area list is non-empty. Otherwise the list is
                // requested again under R.id.getAreaList2.
                if (areaListBeenInfos != null && areaListBeenInfos.size() > 0) {
                    mExpandIconViewOne.switchState();
                    changeStateShow(1);
                } else {
                    projectLogic.getAreaList(R.id.getAreaList2, cityCode);
                }
                break;
            // The sort popup needs no server data, and getPop3 builds it on demand inside
            // changeStateShow.
            case R.id.ll_three:
                mExpandIconViewThree.switchState();
                changeStateShow(3);
                break;
        }
    }

    @Override
    public void onOptClick(View viewid, Object object) {
        switch (viewid.getId()) {
            case R.id.card_view:
                ProjectBean projectBean = (ProjectBean) object;
                Intent intent = new Intent(this, ProjectDetailsActivity.class);
                intent.putExtra("projectId", projectBean.getId());
                startActivity(intent);
                break;
            // A left-column pick highlights that row and copies that area's sublist into a new
            // list for the right column. A null sublist leaves the right column empty.
            case R.id.tv_left_name:
                int index = (int) object;
                mAreaListAdapterAdapter.setIndex(index);
                List<AreaListBean.ListBean> mListBeenInfos = new ArrayList<>();
                if (((AreaListBean) mAreaListAdapterAdapter.getDataSource().get(index)).getList() != null) {
                    mListBeenInfos.addAll(((AreaListBean) mAreaListAdapterAdapter.getDataSource().get(index)).getList());
                }
                mRightListAdapterAdapter.setDataSource(mListBeenInfos);
                mRightListAdapterAdapter.notifyDataSetChanged();
                // The "-1000" entry clears the area filter but keeps the popup open and sends no
                // search. Any other entry stores its code, renames the header, closes the popup
                // through changeStateShow(1) and searches page 1.
                if (areaListBeenInfos.get(index).getCode().equals("-1000")) {
                    areaId = "";
                } else {
                    areaId = ((AreaListBean) mAreaListAdapterAdapter.getDataSource().get(index)).getCode();
                    mTv1.setText(((AreaListBean) mAreaListAdapterAdapter.getDataSource().get(index)).getName());
                    mExpandIconViewOne.switchState();
                    changeStateShow(1);
                    getData();
                }
                break;
            // A right-column pick always uses the sub-area's code as areaId, closes the popup and
            // searches from page 1.
            case R.id.tv_right_name:
                int indexRight = (int) object;
                mRightListAdapterAdapter.setIndex(indexRight);
                mRightListAdapterAdapter.notifyDataSetChanged();
                areaId = ((AreaListBean.ListBean) mRightListAdapterAdapter.getDataSource().get(indexRight)).getCode();
                mTv1.setText(((AreaListBean.ListBean) mRightListAdapterAdapter.getDataSource().get(indexRight)).getName());
                mExpandIconViewOne.switchState();
                changeStateShow(1);
                getData();
                break;
        }
    }

    @Override
    public void onDataState(int state) {
        switch (state) {
            case 1:
                mStateLayout.showNoNetworkView();
                break;
            case 2:
                mStateLayout.showEmptyView();
                break;
            case 3:
                mStateLayout.showErrorView();
                break;
        }
    }


    @Override
    public void onRefresh() {
        loadData();
    }

    @Override
    public void onLoadMore() {
        loadData();
    }


    @Override
    public void onSuccess(Message msg) {
        InfoResult result = (InfoResult) msg.obj;
        switch (msg.what) {
            case R.id.getAreaList2:
                // Builds the left adapter before getPop1(). The popup is built once, and the adapter
                // is attached to its left list after each load.
                areaListBeenInfos = (List<AreaListBean>) result.getExtraObj();
                // With a null or empty list, no adapter or popup is built, so tapping ll_one
                // requests the list again rather than opening the popup.
                if (areaListBeenInfos != null && areaListBeenInfos.size() > 0) {
                    mAreaListAdapterAdapter = new AreaListAdapterAdapter(this, areaListBeenInfos, R.layout.pop_one_item_left, this);
                    getPop1();
                    mRecyclerViewLeft.setAdapter(mAreaListAdapterAdapter);
                }
                break;
            case R.id.searchProjectList:
                proinfos = (List<ProjectBean>) result.getExtraObj();
                // Only a page-1 reply chooses between the content view and the empty view. Later
                // pages append without touching the state view.
                if (mCategoryProjectAdapter.getPage() == 1) {
                    if (proinfos != null && proinfos.size() != 0) {
                        mStateLayout.showContentView();
                    } else {
                        mStateLayout.showEmptyView();
                    }
                }
                mCategoryProjectAdapter.addDataSource(proinfos, result);
                break;
        }
    }

    @Override
    public void onFail(Message msg) {
        InfoResult result = (InfoResult) msg.obj;
        switch (msg.what) {
            case R.id.searchProjectList:
                proinfos = (List<ProjectBean>) result.getExtraObj();
                if (mCategoryProjectAdapter.getPage() == 1) {
                    if (proinfos != null && proinfos.size() != 0) {
                        mStateLayout.showContentView();
                    } else {
                        mStateLayout.showEmptyView();
                    }
                }
                mCategoryProjectAdapter.addDataSource(proinfos, result);
                break;
        }
    }

    /**
     * Built only once. The left adapter attached here is whatever exists at that moment, and
     * onSuccess attaches the new one after every area reply.
     */
    public PopupWindow getPop1() {
        if (popupWindow1 == null) {
            view1 = LayoutInflater.from(this).inflate(R.layout.activity_project_search_popup_one, null);
            mRecyclerViewLeft = view1.findViewById(R.id.recyclerViewLeft);
            mRecyclerViewRifht = view1.findViewById(R.id.recyclerViewRight);
            LinearLayoutManager linearLayoutManagerLeft = new LinearLayoutManager(this);
            LinearLayoutManager linearLayoutManagerRight = new LinearLayoutManager(this);
            mRecyclerViewLeft.setLayoutManager(linearLayoutManagerLeft);
            mRecyclerViewLeft.setAdapter(mAreaListAdapterAdapter);
            mRecyclerViewRifht.setLayoutManager(linearLayoutManagerRight);
            mRecyclerViewRifht.setAdapter(mRightListAdapterAdapter);
            popupWindow1 = new PopupWindow();
            popupWindow1.setContentView(view1);
            popupWindow1.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            // The popup's height and its top offset in changeStateShow use the same 104dp, so it
            // reaches the screen's bottom. For example, with a 1920px screen, a 72px status bar
            // and dpToPx(104) giving 312, the height is 1536 and the top is 384, so 384 + 1536 =
            // 1920.
            popupWindow1.setHeight(ScreenUtil.getInstance().getScreenHeight() - getStatusBarHeight() - DensityUtil.getInstance().dpToPx(104));
            // A non-focusable PopupWindow lets touches outside it reach the activity, so tapping a
            // header again toggles it through OnClick.
            popupWindow1.setFocusable(false);
            // The semi-transparent black background dims the project list behind the popup.
            ColorDrawable dw = new ColorDrawable(0xB0000000);
            popupWindow1.setBackgroundDrawable(dw);
            popupWindow1.setAnimationStyle(R.style.share_pop_anim);
        }
        return popupWindow1;
    }


    /**
     * Built once with five sort rows. Each row sets orderType and sort, greys its own background
     * and whitens the others, closes the popup through changeStateShow(3), renames the sort header
     * and then searches.
     */
    public PopupWindow getPop3() {
        if (popupWindow3 == null) {
            view3 = LayoutInflater.from(this).inflate(R.layout.activity_project_search_popup_two, null);
            ll_paixu_one = view3.findViewById(R.id.ll_paixu_one);
            ll_paixu_two = view3.findViewById(R.id.ll_paixu_two);
            ll_paixu_three = view3.findViewById(R.id.ll_paixu_three);
            ll_paixu_four = view3.findViewById(R.id.ll_paixu_four);
            ll_nearest_me = view3.findViewById(R.id.ll_nearest_me);
            ll_nearest_me_line = view3.findViewById(R.id.ll_nearest_me_line);
            // Rows one and two search at once with the stored coordinates through getData, which
            // also shows the loading view.
            ll_paixu_one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    orderType = "1";
                    sort = "desc";
                    ll_paixu_one.setBackgroundResource(R.drawable.shape_grey_rect);
                    ll_paixu_two.setBackgroundResource(R.drawable.shape_whrite_rect);
                    ll_paixu_three.setBackgroundResource(R.drawable.shape_whrite_rect);
                    ll_paixu_four.setBackgroundResource(R.drawable.shape_whrite_rect);
                    ll_nearest_me.setBackgroundResource(R.drawable.shape_whrite_rect);
                    mExpandIconViewThree.switchState();
                    changeStateShow(3);
                    mTv3.setText("智能排序");
                    getData();
                }
            });

            ll_paixu_two.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    orderType = "2";
                    sort = "desc";
                    ll_paixu_one.setBackgroundResource(R.drawable.shape_whrite_rect);
                    ll_paixu_two.setBackgroundResource(R.drawable.shape_grey_rect);
                    ll_paixu_three.setBackgroundResource(R.drawable.shape_whrite_rect);
                    ll_paixu_four.setBackgroundResource(R.drawable.shape_whrite_rect);
                    ll_nearest_me.setBackgroundResource(R.drawable.shape_whrite_rect);
                    mExpandIconViewThree.switchState();
                    changeStateShow(3);
                    mTv3.setText("价格排序");
                    getData();
                }
            });

            ll_paixu_three.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    orderType = "3";
                    sort = "desc";
                    ll_paixu_one.setBackgroundResource(R.drawable.shape_whrite_rect);
                    ll_paixu_two.setBackgroundResource(R.drawable.shape_whrite_rect);
                    ll_paixu_three.setBackgroundResource(R.drawable.shape_grey_rect);
                    ll_paixu_four.setBackgroundResource(R.drawable.shape_whrite_rect);
                    ll_nearest_me.setBackgroundResource(R.drawable.shape_whrite_rect);
                    mExpandIconViewThree.switchState();
                    changeStateShow(3);
                    mTv3.setText("服务最多");
                    // Rows three, four and nearest-me reset the page to 1 and then relocate
                    // through loadData, which does not show the loading view.
                    mCategoryProjectAdapter.setPage(1);
                    loadData();
                }
            });

            ll_paixu_four.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    orderType = "4";
                    sort = "desc";
                    ll_paixu_one.setBackgroundResource(R.drawable.shape_whrite_rect);
                    ll_paixu_two.setBackgroundResource(R.drawable.shape_whrite_rect);
                    ll_paixu_three.setBackgroundResource(R.drawable.shape_whrite_rect);
                    ll_paixu_four.setBackgroundResource(R.drawable.shape_grey_rect);
                    ll_nearest_me.setBackgroundResource(R.drawable.shape_whrite_rect);
                    mExpandIconViewThree.switchState();
                    changeStateShow(3);
                    mTv3.setText("评价最高");
                    mCategoryProjectAdapter.setPage(1);
                    loadData();
                }
            });

            // Row two is hidden and the nearest-me row is shown with its divider line. Row two's
            // click handler is still attached.
            ll_paixu_two.setVisibility(View.GONE);
            ll_nearest_me.setVisibility(View.VISIBLE);
            ll_nearest_me_line.setVisibility(View.VISIBLE);
            ll_nearest_me.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    orderType = "5";
                    sort = "asc";
                    ll_paixu_one.setBackgroundResource(R.drawable.shape_whrite_rect);
                    ll_paixu_two.setBackgroundResource(R.drawable.shape_whrite_rect);
                    ll_paixu_three.setBackgroundResource(R.drawable.shape_whrite_rect);
                    ll_paixu_four.setBackgroundResource(R.drawable.shape_whrite_rect);

                    ll_nearest_me.setBackgroundResource(R.drawable.shape_grey_rect);
                    mExpandIconViewThree.switchState();
                    changeStateShow(3);
                    mTv3.setText("距离排序");
                    mCategoryProjectAdapter.setPage(1);
                    loadData();
                }
            });
            popupWindow3 = new PopupWindow();
            popupWindow3.setContentView(view3);
            popupWindow3.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow3.setHeight(ScreenUtil.getInstance().getScreenHeight() - getStatusBarHeight() - DensityUtil.getInstance().dpToPx(104));
            popupWindow3.setFocusable(false);
            ColorDrawable dw = new ColorDrawable(0xB0000000);
            popupWindow3.setBackgroundDrawable(dw);
            popupWindow3.setAnimationStyle(R.style.share_pop_anim);
        }
        return popupWindow3;
    }

    /**
     * Only 1 and 3 are handled, and any other value does nothing. The caller flips the chosen
     * popup's icon itself, and this method flips the other icon only when it closes the other
     * popup. Trace: with popup three open, tapping ll_one flips icon one and then calls this
     * method with 1, which opens popup one, flips icon three, clears show3 and dismisses popup
     * three.
     */
    public void changeStateShow(int num) {
        if (num == 1) {
            if (show1) {
                getPop1().dismiss();
                show1 = false;
            } else {
                show1 = true;
                // OnClick calls this for popup one only after the area list has loaded, so the
                // left adapter exists by the time the popup is first built here.
                getPop1().showAtLocation(mTv1, Gravity.TOP, 0, getStatusBarHeight() + DensityUtil.getInstance().dpToPx(104));
            }
            if (show3) {
                mExpandIconViewThree.switchState();
                show3 = false;
                if (getPop3().isShowing()) {
                    getPop3().dismiss();
                }
            }
        } else if (num == 3) {
            if (show3) {
                getPop3().dismiss();
                show3 = false;
            } else {
                show3 = true;
                getPop3().showAtLocation(mTv3, Gravity.TOP, 0, getStatusBarHeight() + DensityUtil.getInstance().dpToPx(104));
            }
            if (show1) {
                mExpandIconViewOne.switchState();
                show1 = false;
                if (getPop1().isShowing()) {
                    getPop1().dismiss();
                }
            }
        }
    }


    /**
     * Reads the platform's status_bar_height dimension. If it is not found the result is 0, and
     * the popups then start 104dp from the top of the screen.
     */
    private int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
}
