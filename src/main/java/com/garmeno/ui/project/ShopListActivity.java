/*
 * Shows a paged list of shops for a city, filtered by district or by range and ordered by one of
 * several sort modes picked from two drop-down popups. Filter state lives in string fields
 * (cityCode, areaId, range, orderType, sort), and loadData and onLoadMore send these to
 * ProjectLogic together with the location and the adapter's current page. Replies come back
 * through onSuccess and onFail, keyed by the request id in msg.what. Selecting a filter resets the
 * adapter to page 1 before reloading, and changeStateShow keeps the two popups from being open
 * together by means of the show1 and show3 flags.
 */
package com.garmeno.ui.project;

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
import com.garmeno.logic.project.bean.ShopBean;
import com.garmeno.logic.project.logic.ProjectLogic;
import com.garmeno.ui.project.adapter.AreaListAdapterAdapter;
import com.garmeno.ui.project.adapter.AreaRightListAdapterAdapter;
import com.garmeno.ui.project.adapter.ShopListAdapter;
import com.garmeno.utils.screen.DensityUtil;
import com.garmeno.utils.screen.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class ShopListActivity extends BaseActivity implements OptListener, PullLoadMoreRecyclerView.PullLoadMoreListener, DataStateListener {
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
    @Bind(R.id.tv3)
    TextView mTv3;
    @Bind(R.id.expandIconView_three)
    ExpandIconView mExpandIconViewThree;
    @Bind(R.id.ll_three)
    LinearLayout mLlThree;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.pullLoadMoreRecyclerView)
    PullLoadMoreRecyclerView mPullLoadMoreRecyclerView;
    @Bind(R.id.state_layout)
    StateLayout mStateLayout;
    private ProjectLogic mProjectLogic;
    private ShopListAdapter mShopListAdapter;
    /**
     * Replaced by each shop-list reply and handed to the adapter through addDataSource.
     */
    private List<ShopBean> infos = new ArrayList<>();
    /**
     * Filter values sent with every shop request. District and range selections clear each other,
     * so after any selection at most one of areaId and range is non-empty.
     */
    private String cityCode = "";
    private String shopName = "";
    /**
     * The default pair matches the first sort option, orderType 1 with descending order.
     */
    private String sort = "desc";
    private String areaId = "";
    private String range = "";
    private String orderType = "1";

    /**
     * True while the matching popup is meant to be open; changeStateShow reads them to decide
     * whether a tap opens or closes a popup.
     */
    private boolean show1;
    private boolean show3;
    /**
     * Created lazily by getPop1 and getPop3 and reused afterwards.
     */
    private PopupWindow popupWindow1;
    private PopupWindow popupWindow3;
    private View view1;
    private View view3;

    private AreaListAdapterAdapter mAreaListAdapterAdapter;
    private AreaRightListAdapterAdapter mRightListAdapterAdapter;
    private RequestManager glideRequestManager;
    /**
     * Stays empty until the area request succeeds; the ll_one handler checks whether it is empty
     * to choose between fetching and opening the popup.
     */
    private List<AreaListBean> areaListBeenInfos = new ArrayList<>();
    /**
     * Initial data for the right-hand adapter; onOptClick later gives that adapter new lists
     * instead of filling this one.
     */
    private List<AreaListBean.ListBean> mListBeenInfos = new ArrayList<>();
    private RecyclerView mRecyclerViewLeft;
    private RecyclerView mRecyclerViewRifht;
    /**
     * Read from the launching intent, 0 when absent, and sent with every shop request.
     */
    private double latitude;
    private double longitude;

    private LinearLayout ll_paixu_one;
    private LinearLayout ll_paixu_two;
    private LinearLayout ll_paixu_three;
    private LinearLayout ll_paixu_four;
    private LinearLayout ll_nearest_me;
    private View view_line;
    private View ll_nearest_me_line;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onDestroy() {
        // Dismiss any popup that is still showing before the activity goes away, so no popup
        // window stays attached to a destroyed activity.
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
        return R.layout.activity_shop_list;
    }

    @Override
    public void init() {
        // Binding must come first because every later step reads the bound views.
        ButterKnife.bind(this);
        mTvTitle.setText("优美店");
        // Missing extras leave the coordinates at 0. A missing cityCode comes back as null and
        // replaces the empty default.
        longitude = super.getIntent().getDoubleExtra("longitude", 0);
        latitude = super.getIntent().getDoubleExtra("latitude", 0);
        cityCode = super.getIntent().getStringExtra("cityCode");
        // The request ids passed to this logic object are the ones onSuccess and onFail switch on.
        mProjectLogic = new ProjectLogic(this);
        initView();

    }

    public void initView() {
        // The pull-to-load view must be given the bound RecyclerView and SwipeRefreshLayout before
        // its listener and adapter are attached.
        mPullLoadMoreRecyclerView.init(mRecyclerView, mSwipeRefreshLayout);

        mRightListAdapterAdapter = new AreaRightListAdapterAdapter(this, mListBeenInfos, R.layout.pop_one_item_right, this);
        glideRequestManager = Glide.with(this);
        // The adapter receives this activity twice after the Glide manager; the activity
        // implements both OptListener and DataStateListener.
        mShopListAdapter = new ShopListAdapter(this, R.layout.shop_list_item, mPullLoadMoreRecyclerView, glideRequestManager, this, this);

        mPullLoadMoreRecyclerView.setOnPullLoadMoreListener(this);
        mPullLoadMoreRecyclerView.setAdapterTwo(mShopListAdapter);

        // Starts the refresh spinner at once so the first load shows progress.
        mSwipeRefreshLayout.setRefreshing(true);
        // Both the retry action and the login action of the state layout rerun the current query
        // unchanged.
        mStateLayout.setRefreshListener(new StateLayout.OnViewRefreshListener() {
            @Override
            public void refreshClick() {
                //点击刷新
                loadData();
            }

            @Override
            public void loginClick() {
                //点击登录
                loadData();
            }
        });


    }

    /**
     * Dispatches the three bound clicks by view id. For ll_one, an empty or null area list
     * triggers a fetch and returns without opening anything. onSuccess builds the popup when the
     * reply arrives, and a later tap opens it.
     */
    @OnClick({R.id.iv_left, R.id.ll_one, R.id.ll_three})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.ll_one:
                if ((areaListBeenInfos == null) || areaListBeenInfos.size() <= 0) {
                    mProjectLogic.getAreaList(R.id.getAreaList, cityCode);
                    return;
                }
                // The arrow icon is flipped alongside changeStateShow so it stays in step with the
                // popup's open state.
                mExpandIconViewOne.switchState();
                changeStateShow(1);
                break;
            case R.id.ll_three:
                mExpandIconViewThree.switchState();
                changeStateShow(3);
                break;
        }
    }

    @Override
    public void onOptClick(View view, Object object) {
        switch (view.getId()) {
            case R.id.tv_left_name:
                //区域
                int index = (int) object;
                // Highlights the chosen district and fills the right-hand list with a copy of its
                // sub-entries, or with an empty list when it has none.
                mAreaListAdapterAdapter.setIndex(index);
                List<AreaListBean.ListBean> mListBeenInfos = new ArrayList<>();
                if (((AreaListBean) mAreaListAdapterAdapter.getDataSource().get(index)).getList() != null) {
                    mListBeenInfos.addAll(((AreaListBean) mAreaListAdapterAdapter.getDataSource().get(index)).getList());
                }
                mRightListAdapterAdapter.setDataSource(mListBeenInfos);
                mRightListAdapterAdapter.notifyDataSetChanged();
                // An entry whose code is "-1000" only clears areaId and leaves the popup open so a
                // range can be picked on the right. Any other entry filters by its own code,
                // clears range, closes the popup and reloads from page 1.
                if (areaListBeenInfos.get(index).getCode().equals("-1000")) {
                    areaId = "";
                } else {
                    areaId = ((AreaListBean) mAreaListAdapterAdapter.getDataSource().get(index)).getCode();
                    range = "";
                    mTv1.setText(((AreaListBean) mAreaListAdapterAdapter.getDataSource().get(index)).getName());
                    mExpandIconViewOne.switchState();
                    changeStateShow(1);
                    mShopListAdapter.setPage(1);
                    loadData();
                }
                break;
            case R.id.tv_right_name:
                //区域里面的范围
                int indexRight = (int) object;
                mRightListAdapterAdapter.setIndex(indexRight);
                mRightListAdapterAdapter.notifyDataSetChanged();
                // A range choice replaces any district filter. For example, picking a range after
                // a district sends an empty areaId and that range's code.
                areaId = "";
                range = ((AreaListBean.ListBean) mRightListAdapterAdapter.getDataSource().get(indexRight)).getCode();
                mTv1.setText(((AreaListBean.ListBean) mRightListAdapterAdapter.getDataSource().get(indexRight)).getName());
                mExpandIconViewOne.switchState();
                changeStateShow(1);
                mShopListAdapter.setPage(1);
                loadData();
                break;
            case R.id.lay:
                // A shop row opens its detail screen, with the bean and flag 1 in the extras.
                ShopBean shopBean = (ShopBean) object;
                Intent intent = new Intent(this, ShopDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("shopBean", shopBean);
                bundle.putInt("flag", 1);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onDataState(int flag) {
        switch (flag) {
            case 1:
                mStateLayout.showNoNetworkView();
                break;
            case 2:
                mStateLayout.showEmptyView();
                break;
            case 3:
                mStateLayout.showErrorView();
                break;
            case 4:
                mStateLayout.showContentView();
                break;
        }
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    @Override
    public void onLoadMore() {
        // Refresh and load-more send the same query; they differ only in the page the adapter
        // reports at the time.
        mProjectLogic.getShoptList(R.id.getShoptList, cityCode, areaId, shopName, range, orderType, sort, longitude, latitude, String.valueOf(mShopListAdapter.getPage()));
    }

    @Override
    public void loadData() {
        // The adapter's page is sent as a string, so page 1 becomes "1". Callers that change a
        // filter call setPage(1) first, so the request starts again from the first page.
        mProjectLogic.getShoptList(R.id.getShoptList, cityCode, areaId, shopName, range, orderType, sort, longitude, latitude, String.valueOf(mShopListAdapter.getPage()));
    }

    @Override
    public void onSuccess(Message msg) {
        InfoResult infoResult = (InfoResult) msg.obj;
        switch (msg.what) {
            // A null or empty area reply leaves the popup unbuilt, so the next ll_one tap fetches
            // again.
            case R.id.getAreaList:
                areaListBeenInfos = (List<AreaListBean>) infoResult.getExtraObj();
                if (areaListBeenInfos != null && areaListBeenInfos.size() > 0) {
                    mAreaListAdapterAdapter = new AreaListAdapterAdapter(this, areaListBeenInfos, R.layout.pop_one_item_left, this);
                    // getPop1 creates mRecyclerViewLeft on first use. If the popup already
                    // existed, the next line swaps in the newly built adapter.
                    getPop1();
                    mRecyclerViewLeft.setAdapter(mAreaListAdapterAdapter);
                }
                break;
            case R.id.getShoptList:
                // The list and the whole result are both passed to the adapter.
                infos = (List<ShopBean>) infoResult.getExtraObj();
                mShopListAdapter.addDataSource(infos, infoResult);
                break;
        }
    }

    @Override
    public void onFail(Message msg) {
        InfoResult infoResult = (InfoResult) msg.obj;
        // Only shop-list failures are forwarded, through the same adapter call as on success, so
        // the adapter receives the failed result. An area failure leaves the area list empty.
        switch (msg.what) {
            case R.id.getShoptList:
                infos = (List<ShopBean>) infoResult.getExtraObj();
                mShopListAdapter.addDataSource(infos, infoResult);
                break;
        }
    }

    /**
     * Toggles popup 1 or popup 3 and closes the other. A tap on a closed popup shows it at the
     * top, pushed down by the status bar height plus 104 dp. If the other popup was open, its
     * arrow is flipped back and it is dismissed. A state other than 1 or 3 does nothing.
     */
    public void changeStateShow(int state) {
        if (state == 1) {
            if (show1) {
                getPop1().dismiss();
                show1 = false;
            } else {
                show1 = true;
                // Example: with a 72 px status bar and 104 dp converting to 312 px, the popup
                // appears 384 px from the top.
                getPop1().showAtLocation(mTv1, Gravity.TOP, 0, getStatusBarHeight() + DensityUtil.getInstance().dpToPx(104));
            }

            if (show3) {
                mExpandIconViewThree.switchState();
                show3 = false;
                if (getPop3().isShowing())
                    getPop3().dismiss();
            }

        } else if (state == 3) {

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
                if (getPop1().isShowing())
                    getPop1().dismiss();
            }
        }
    }


    /**
     * Builds the area popup once, with a district list on the left and a sub-range list on the
     * right, and later calls return the cached window. The lists get their layout managers before
     * their adapters.
     */
    public PopupWindow getPop1() {
        if (popupWindow1 == null) {
            view1 = LayoutInflater.from(this).inflate(
                    R.layout.activity_project_search_popup_one, null);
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
            // The height fills the screen below the show offset. For example, a 1920 px screen
            // minus a 72 px status bar minus 312 px for 104 dp gives a popup 1536 px tall.
            popupWindow1.setHeight(ScreenUtil.getInstance().getScreenHeight() - getStatusBarHeight() - DensityUtil.getInstance().dpToPx(104));
            // Not focusable, so key events such as Back go to the activity rather than to the
            // popup.
            popupWindow1.setFocusable(false);
            // A semi-transparent black background dims the list behind the popup.
            ColorDrawable dw = new ColorDrawable(0xb0000000);
            // 设置背景
            popupWindow1.setBackgroundDrawable(dw);
            popupWindow1.setAnimationStyle(R.style.share_pop_anim);

        }
        return popupWindow1;
    }

    /**
     * Builds the sort popup once. Each option writes its orderType and sort pair, greys its own
     * row and whitens the others, flips the arrow, closes the popup, shows its label in mTv3 and
     * reloads from page 1.
     */
    public PopupWindow getPop3() {
        if (popupWindow3 == null) {
            view3 = LayoutInflater.from(this).inflate(
                    R.layout.activity_project_search_popup_two, null);
            ll_paixu_one = view3.findViewById(R.id.ll_paixu_one);
            ll_paixu_two = view3.findViewById(R.id.ll_paixu_two);
            view_line = view3.findViewById(R.id.view_line);
            ll_paixu_three = view3.findViewById(R.id.ll_paixu_three);
            ll_paixu_four = view3.findViewById(R.id.ll_paixu_four);
            ll_nearest_me = view3.findViewById(R.id.ll_nearest_me);
            ll_nearest_me_line = view3.findViewById(R.id.ll_nearest_me_line);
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
                    // show3 is true while this popup is open, so this call dismisses it rather
                    // than reopening it.
                    changeStateShow(3);
                    mTv3.setText("智能排序");
                    mShopListAdapter.setPage(1);
                    loadData();

                }
            });


            // The nearest-to-me option is shown, and it is the only option that sends ascending
            // order (orderType 2).
            ll_nearest_me.setVisibility(View.VISIBLE);
            ll_nearest_me_line.setVisibility(View.VISIBLE);
            ll_nearest_me.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    orderType = "2";
                    sort = "asc";
                    ll_nearest_me.setBackgroundResource(R.drawable.shape_grey_rect);
                    ll_paixu_one.setBackgroundResource(R.drawable.shape_whrite_rect);
                    ll_paixu_two.setBackgroundResource(R.drawable.shape_whrite_rect);
                    ll_paixu_three.setBackgroundResource(R.drawable.shape_whrite_rect);
                    ll_paixu_four.setBackgroundResource(R.drawable.shape_whrite_rect);
                    mExpandIconViewThree.switchState();
                    changeStateShow(3);
                    mTv3.setText("离我最近");
                    mShopListAdapter.setPage(1);
                    loadData();
                }
            });


            // Option two (orderType 5) is hidden along with its divider, although its listener is
            // still attached below.
            ll_paixu_two.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
            ll_paixu_two.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    orderType = "5";
                    sort = "desc";
                    ll_paixu_one.setBackgroundResource(R.drawable.shape_whrite_rect);
                    ll_paixu_two.setBackgroundResource(R.drawable.shape_grey_rect);
                    ll_paixu_three.setBackgroundResource(R.drawable.shape_whrite_rect);
                    ll_paixu_four.setBackgroundResource(R.drawable.shape_whrite_rect);
                    ll_nearest_me.setBackgroundResource(R.drawable.shape_whrite_rect);
                    mExpandIconViewThree.switchState();
                    changeStateShow(3);
                    mTv3.setText("价格排序");
                    mShopListAdapter.setPage(1);
                    loadData();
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
                    mShopListAdapter.setPage(1);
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
                    mShopListAdapter.setPage(1);
                    loadData();
                }
            });

            popupWindow3 = new PopupWindow();
            popupWindow3.setContentView(view3);
            popupWindow3.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow3.setHeight(ScreenUtil.getInstance().getScreenHeight() - getStatusBarHeight() - DensityUtil.getInstance().dpToPx(104));
            popupWindow3.setFocusable(false);
            ColorDrawable dw = new ColorDrawable(0xb0000000);
            // 设置背景
            popupWindow3.setBackgroundDrawable(dw);
            popupWindow3.setAnimationStyle(R.style.share_pop_anim);

        }
        return popupWindow3;
    }

    /**
     * Reads the platform's status_bar_height dimension in pixels. When the resource is not found
     * the id is 0, the height stays 0 and the popup offset is only the 104 dp.
     */
    private int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen",
                "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
}
