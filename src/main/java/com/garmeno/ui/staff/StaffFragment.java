/*
 * Shows a paged list of staff members with three filter bars on top: area or distance range,
 * project type, and sort order. Each bar opens a lazily built PopupWindow below the header.
 * Picking an entry in a popup updates the shared query fields (areaId, range, orderType, sort),
 * resets the adapter to page 1 and calls loadData. loadData sends the list request, and onSuccess
 * or onFail hands the result to StaffAdapter and switches the StateLayout. The show1/show2/show3
 * flags, the ExpandIconView arrows and changeStateShow must stay in step so that at most one popup
 * is open and each arrow matches its popup.
 */
package com.garmeno.ui.staff;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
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
import butterknife.OnClick;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.garmeno.AppDroid;
import com.garmeno.R;
import com.garmeno.frame.model.InfoResult;
import com.garmeno.frame.ui.fragment.BaseFragment;
import com.garmeno.frame.ui.recycleview.PullLoadMoreRecyclerView;
import com.garmeno.frame.ui.recycleview.listener.DataStateListener;
import com.garmeno.frame.ui.recycleview.listener.OptListener;
import com.garmeno.frame.ui.statelayout.StateLayout;
import com.garmeno.frame.ui.view.expandicon.ExpandIconView;
import com.garmeno.logic.project.bean.AreaListBean;
import com.garmeno.logic.project.bean.ProjectTypeBean;
import com.garmeno.logic.project.logic.ProjectLogic;
import com.garmeno.logic.staff.bean.StaffBean;
import com.garmeno.logic.staff.logic.StaffLogic;
import com.garmeno.ui.project.adapter.AreaListAdapterAdapter;
import com.garmeno.ui.project.adapter.AreaRightListAdapterAdapter;
import com.garmeno.ui.project.adapter.ProjectTypeListAdapterAdapter;
import com.garmeno.ui.staff.adapter.StaffAdapter;
import com.garmeno.utils.screen.DensityUtil;
import com.garmeno.utils.screen.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 优美师 列表页
 */

public class StaffFragment extends BaseFragment implements OptListener, PullLoadMoreRecyclerView.PullLoadMoreListener, DataStateListener {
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
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.pullLoadMoreRecyclerView)
    PullLoadMoreRecyclerView mPullLoadMoreRecyclerView;
    @Bind(R.id.state_layout)
    StateLayout mStateLayout;

    /**
     * True while the area popup is open and its arrow is expanded; changeStateShow and the popup's
     * dismiss listener both keep this flag matched to the arrow.
     */
    private boolean show1;
    /**
     * Same role as show1, for the project type popup.
     */
    private boolean show2;
    /**
     * Same role as show1, for the sort popup.
     */
    private boolean show3;

    private RequestManager glideRequestManager;
    /**
     * Created only when an area list response arrives, so it is null until then; getPop1 and the
     * left-row handler in onOptClick rely on it being set first.
     */
    private AreaListAdapterAdapter mAreaListAdapterAdapter;
    private RecyclerView mRecyclerViewLeft;

    /**
     * Right-hand list of the area popup; onOptClick refills it with the sub-entries of the tapped
     * left row, and their codes become the range filter.
     */
    private AreaRightListAdapterAdapter mRightListAdapterAdapter;
    private RecyclerView mRecyclerViewRifht;
    private ProjectTypeListAdapterAdapter mProjectTypeListAdapterAdapter;
    private RecyclerView recyclerViewCategory;
    private PopupWindow popupWindow1;
    private PopupWindow popupWindow2;
    private PopupWindow popupWindow3;
    private View view1;
    private View view2, view3;
    private StaffAdapter mStaffAdapter;
    private LinearLayout ll_paixu_one;
    private LinearLayout ll_paixu_two;
    private LinearLayout ll_paixu_three;
    private LinearLayout ll_paixu_four;
    private LinearLayout ll_nearest_me;
    private View ll_nearest_me_line;
    private StaffLogic mStaffLogic;
    private ProjectLogic projectLogic;
    private String cityCode = "";//城市代码
    private String city = "";//城市
    private String areaId = "";//区域ID
    private String groupNo = "";//分组编码
    private String personnelName = "";//美师名称
    /**
     * Kept exclusive with areaId by onOptClick: choosing an area clears range, and choosing a
     * range entry clears areaId.
     */
    private String range = "";//距离范围
    private String orderType = "1";//排序类型：1：智能排序；2：离我最近；3：服务最多；4：评价最高；5：价格排序
    private String sort = "desc";//排序规则：asc：升序；desc：降序

    /**
     * Replaced by each list response, not accumulated; the adapter holds the pages shown so far.
     */
    private List<StaffBean> staffBeanInfos = new ArrayList<>();
    /**
     * An empty list here is what makes getData, loadData and the first filter bar request the
     * areas again.
     */
    private List<AreaListBean> areaListBeenInfos = new ArrayList<>();
    private List<AreaListBean.ListBean> mListBeenInfos = new ArrayList<>();
    private List<ProjectTypeBean> mProjectTypeBeenInfos = new ArrayList<>();
    private LocationClientOption option;//定位配置
    private double longitude;
    private double latitude;
    //百度定位客户端
    private LocationClient client = null;

    public static StaffFragment newInstance() {
        StaffFragment fragment = new StaffFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_staff_list;
    }

    /**
     * Creates the logic objects with this fragment as their callback, builds the two adapters
     * whose data can arrive before their popups exist, and makes the state layout's refresh and
     * login buttons reload the list.
     */
    @Override
    public void init() {
        mStaffLogic = new StaffLogic(this);
        projectLogic = new ProjectLogic(this);
        mIvLeft.setVisibility(View.INVISIBLE);
        mTvTitle.setText("优美师");
        mRightListAdapterAdapter = new AreaRightListAdapterAdapter(getActivity(), mListBeenInfos, R.layout.pop_one_item_right, this);
        mProjectTypeListAdapterAdapter = new ProjectTypeListAdapterAdapter(getActivity(), mProjectTypeBeenInfos, R.layout.pop_two_item_right, this);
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
        initView();
    }

    /**
     * Connects the pull/load-more wrapper to the bound RecyclerView and SwipeRefreshLayout, then
     * sets the staff adapter, which is also given this fragment as its click and data-state
     * listener. It starts the refresh spinner before any data is loaded.
     */
    public void initView() {
        mPullLoadMoreRecyclerView.init(mRecyclerView, mSwipeRefreshLayout);
        glideRequestManager = Glide.with(this);
        mStaffAdapter = new StaffAdapter(getActivity(), R.layout.staff_item, mPullLoadMoreRecyclerView, glideRequestManager, this, this);
        mPullLoadMoreRecyclerView.setOnPullLoadMoreListener(this);
        mPullLoadMoreRecyclerView.setAdapterTwo(mStaffAdapter);
        mSwipeRefreshLayout.setRefreshing(true);
    }

    /**
     * Preloads project types under the geProjectTypeTree2 id, whose success branch builds the type
     * popup without opening it.
     */
    public void getPopData() {
        projectLogic.geProjectTypeTree(R.id.geProjectTypeTree2);
    }

    /**
     * Requests the staff page the adapter currently reports, using the global city id and
     * coordinates plus this fragment's filters. It also fetches the area list once, and only while
     * none has been received yet.
     */
    public void getData() {
        mStaffLogic.getStafftList(R.id.getStafftList, AppDroid.getInstance().cityID, areaId, personnelName, range,
                String.valueOf(AppDroid.getInstance().getLongitude()),
                String.valueOf(AppDroid.getInstance().getLatitude()),
                orderType, sort, String.valueOf(mStaffAdapter.getPage()));
        if (areaListBeenInfos == null || areaListBeenInfos.size() == 0)
            projectLogic.getAreaList(R.id.getAreaList2, AppDroid.getInstance().getCityID());
    }

    /**
     * Handles taps on the three filter bars. For the area and type bars, a tap either toggles the
     * popup, if its data is already loaded, or only starts loading that data.
     */
    @OnClick({R.id.ll_one, R.id.ll_two, R.id.ll_three})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ll_one:
                if (areaListBeenInfos != null && areaListBeenInfos.size() > 0) {
                    mExpandIconViewOne.switchState();
                    // The arrow is flipped before changeStateShow so that it agrees with show1
                    // once the toggle is done.
                    changeStateShow(1);
                } else {
                    // The getAreaList2 response builds the popup but does not open it, so on this
                    // path a second tap is needed to open it.
                    projectLogic.getAreaList(R.id.getAreaList2, AppDroid.getInstance().getCityID());
                }
                break;
            case R.id.ll_two:
                if (mProjectTypeBeenInfos != null && mProjectTypeBeenInfos.size() > 0) {
                    mExpandIconViewTwo.switchState();
                    changeStateShow(2);
                } else {
                    // Uses the geProjectTypeTree id rather than geProjectTypeTree2, so onSuccess
                    // opens the type popup as soon as the data arrives.
                    projectLogic.geProjectTypeTree(R.id.geProjectTypeTree);
                }
                break;
            case R.id.ll_three:
                mExpandIconViewThree.switchState();
                changeStateShow(3);
                break;
        }
    }

    /**
     * Same request as getData; it serves load-more, the state layout buttons and every filter
     * change, which set page 1 on the adapter before calling it.
     */
    @Override
    public void loadData() {
        mStaffLogic.getStafftList(R.id.getStafftList, AppDroid.getInstance().cityID, areaId, personnelName, range,
                String.valueOf(AppDroid.getInstance().getLongitude()),
                String.valueOf(AppDroid.getInstance().getLatitude()),
                orderType, sort, String.valueOf(mStaffAdapter.getPage()));
        if (areaListBeenInfos == null || areaListBeenInfos.size() == 0)
            projectLogic.getAreaList(R.id.getAreaList2, AppDroid.getInstance().getCityID());
    }

    /**
     * Receives clicks from the staff adapter and the two area list adapters. The view id decides
     * how object is cast: a StaffBean for a card, or an Integer row index for a left or right area
     * row.
     */
    @Override
    public void onOptClick(View view, Object object) {
        switch (view.getId()) {
            case R.id.card_view_staff:
                StaffBean staffBean = (StaffBean) object;
                Intent intent = new Intent(getActivity(), StaffDetailsActivity.class);
                // The detail screen gets only the staff id under the key "staffId".
                intent.putExtra("staffId", staffBean.getId());
                getActivity().startActivity(intent);
                break;
            case R.id.tv_left_name:
                int index = (int) object;
                mAreaListAdapterAdapter.setIndex(index);
                // This local list shadows the field of the same name; a fresh copy is handed to
                // the right adapter, and a row with a null sub-list leaves the right pane empty.
                List<AreaListBean.ListBean> mListBeenInfos = new ArrayList<>();
                if (mAreaListAdapterAdapter.getDataSource().get(index).getList() != null)
                    mListBeenInfos.addAll(mAreaListAdapterAdapter.getDataSource().get(index).getList());
                mRightListAdapterAdapter.setDataSource(mListBeenInfos);
                mRightListAdapterAdapter.notifyDataSetChanged();
                // A left row whose code is "-1000" only clears areaId and returns early. The popup
                // stays open so a right-hand range can be chosen, no reload runs, and any range
                // set before is kept.
                if (areaListBeenInfos.get(index).getCode().equals("-1000")) {//不限区域
                    areaId = "";
                    return;
                }

                // Example: tapping left row 2 with code "x" sets areaId to "x", clears range,
                // shows the row's name on the bar, closes the popup and loads page 1 with that
                // area.
                areaId = mAreaListAdapterAdapter.getDataSource().get(index).getCode();
                range = "";
                mTv1.setText(mAreaListAdapterAdapter.getDataSource().get(index).getName());
                // The arrow flips first; changeStateShow(1) then sees show1 true, clears it and
                // dismisses, so the dismiss listener does not flip the arrow a second time.
                mExpandIconViewOne.switchState();
                changeStateShow(1);
                mStaffAdapter.setPage(1);
                loadData();
                break;
            case R.id.tv_right_name:
                int indexRight = (int) object;
                mRightListAdapterAdapter.setIndex(indexRight);
                mRightListAdapterAdapter.notifyDataSetChanged();
                // A range entry replaces the area filter: areaId is cleared and the entry's code
                // is sent as range.
                areaId = "";
                range = mRightListAdapterAdapter.getDataSource().get(indexRight).getCode();
                mTv1.setText(mRightListAdapterAdapter.getDataSource().get(indexRight).getName());
                mExpandIconViewOne.switchState();
                changeStateShow(1);
                mStaffAdapter.setPage(1);
                loadData();
                break;
            default:
                break;
        }
    }

    /**
     * Left empty; data state changes reported by the staff adapter need no handling here.
     */
    @Override
    public void onDataState(int flag) {

    }

    /**
     * Pull-to-refresh goes through getData, which sends the same request as loadData.
     */
    @Override
    public void onRefresh() {
        getData();
    }

    @Override
    public void onLoadMore() {
        loadData();
    }

    /**
     * Dispatches each response by the request id in msg.what; the payload list is always read from
     * infoResult.getExtraObj().
     */
    @Override
    public void onSuccess(Message msg) {
        InfoResult infoResult = (InfoResult) msg.obj;
        switch (msg.what) {
            // This id comes from a filter bar tap, so after the data is stored the popup is also
            // opened, with its arrow flipped first.
            case R.id.geProjectTypeTree:
                mProjectTypeBeenInfos = (List<ProjectTypeBean>) infoResult.getExtraObj();
                // A null or empty type list changes neither the adapter nor the popup;
                // mProjectTypeBeenInfos keeps the null or empty value, so the next tap requests
                // the types again.
                if (mProjectTypeBeenInfos != null && mProjectTypeBeenInfos.size() > 0) {
                    mProjectTypeListAdapterAdapter.setDataSource(mProjectTypeBeenInfos);
                    getPop2();
                    mExpandIconViewTwo.switchState();
                    changeStateShow(2);
                }
                break;
            case R.id.geProjectTypeTree2:
                mProjectTypeBeenInfos = (List<ProjectTypeBean>) infoResult.getExtraObj();
                if (mProjectTypeBeenInfos != null && mProjectTypeBeenInfos.size() > 0) {
                    mProjectTypeListAdapterAdapter.setDataSource(mProjectTypeBeenInfos);
                    getPop2();
                }
                break;
            case R.id.getAreaList:
                // This branch opens the area popup through changeStateShow without flipping the
                // arrow, unlike the handlers in OnClick.
                areaListBeenInfos = (List<AreaListBean>) infoResult.getExtraObj();
                if (areaListBeenInfos != null && areaListBeenInfos.size() > 0) {
                    mAreaListAdapterAdapter = new AreaListAdapterAdapter(getActivity(), areaListBeenInfos, R.layout.pop_one_item_left, this);
                    getPop1();
                    changeStateShow(1);
                }
                break;
            case R.id.getAreaList2:
                areaListBeenInfos = (List<AreaListBean>) infoResult.getExtraObj();
                if (areaListBeenInfos != null && areaListBeenInfos.size() > 0) {
                    // Each response creates a new adapter, and getPop1 only attaches an adapter
                    // when it first builds the popup. So the new adapter is set on the left list
                    // here, or an existing popup would keep showing the old one.
                    mAreaListAdapterAdapter = new AreaListAdapterAdapter(getActivity(), areaListBeenInfos, R.layout.pop_one_item_left, this);
                    getPop1();
                    mRecyclerViewLeft.setAdapter(mAreaListAdapterAdapter);
                }
                break;
            case R.id.getStafftList:
                staffBeanInfos = (List<StaffBean>) infoResult.getExtraObj();
                // The empty or content view is chosen only for the first page, so an empty later
                // page leaves the list on screen.
                if (mStaffAdapter.getPage() == 1) {
                    if (staffBeanInfos == null || staffBeanInfos.size() == 0)
                        mStateLayout.showEmptyView();
                    else
                        mStateLayout.showContentView();
                }
                // The adapter gets the list and the whole InfoResult, even when the list is null
                // or empty.
                mStaffAdapter.addDataSource(staffBeanInfos, infoResult);
                break;
            default:
                break;
        }
    }

    /**
     * Only staff list failures are handled; a failed area or type request changes nothing, so the
     * next bar tap asks again.
     */
    @Override
    public void onFail(Message msg) {
        InfoResult infoResult = (InfoResult) msg.obj;
        switch (msg.what) {
            case R.id.getStafftList:
                staffBeanInfos = (List<StaffBean>) infoResult.getExtraObj();
                if (mStaffAdapter.getPage() == 1) {
                    // On the first page, state "-1000" shows the no-network view and any other
                    // failure the error view; on later pages the view stays as it is.
                    if (infoResult.getStateResult().equals(String.valueOf(-1000)))
                        mStateLayout.showNoNetworkView();
                    else
                        mStateLayout.showErrorView();
                }
                // The failure result is still passed to the adapter, with whatever extra object it
                // carries.
                mStaffAdapter.addDataSource(staffBeanInfos, infoResult);
                break;
            default:
                break;
        }
    }

    /**
     * Builds the area popup once and returns it on every later call. The left list gets whatever
     * area adapter exists at that moment, so it may be null when this is first called.
     */
    public PopupWindow getPop1() {
        if (popupWindow1 == null) {
            view1 = LayoutInflater.from(getActivity()).inflate(R.layout.activity_project_search_popup_one, null);
            mRecyclerViewLeft = view1.findViewById(R.id.recyclerViewLeft);
            mRecyclerViewRifht = view1.findViewById(R.id.recyclerViewRight);
            LinearLayoutManager linearLayoutManagerLeft = new LinearLayoutManager(getActivity());
            LinearLayoutManager linearLayoutManagerRight = new LinearLayoutManager(getActivity());
            mRecyclerViewLeft.setLayoutManager(linearLayoutManagerLeft);
            mRecyclerViewLeft.setAdapter(mAreaListAdapterAdapter);
            mRecyclerViewRifht.setLayoutManager(linearLayoutManagerRight);
            mRecyclerViewRifht.setAdapter(mRightListAdapterAdapter);

            popupWindow1 = new PopupWindow();
            popupWindow1.setContentView(view1);
            popupWindow1.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            // The popup fills the screen below a 174.5 dp header. Example: a 1920 px screen with a
            // 72 px status bar at density 3 gives about 1920 - 72 - 523 = 1325 px of height, and
            // changeStateShow shows it at y ≈ 595.
            popupWindow1.setHeight(ScreenUtil.getInstance().getScreenHeight() - getStatusBarHeight() - DensityUtil.getInstance().dpToPx(174.5f));
            //设置此参数获得焦点，否则无法点击
            popupWindow1.setFocusable(true);

            // 0xb0000000 is black with alpha 0xb0 (176 of 255), a dim overlay behind the list.
            // Without a background drawable set, a PopupWindow does not close on an outside touch
            // or the back key.
            ColorDrawable dw = new ColorDrawable(0xb0000000);
            //点back键和其他地方的时候关闭
            popupWindow1.setBackgroundDrawable(dw);
            popupWindow1.setAnimationStyle(R.style.share_pop_anim);
            // Handles closing from outside: an outside touch or back leaves show1 true, so the
            // arrow is reset here. When changeStateShow closes the popup it clears show1 before
            // dismiss, so this does nothing then.
            popupWindow1.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (show1) {
                        mExpandIconViewOne.switchState();
                        show1 = false;//弹窗关闭时复位箭头和状态
                    }
                }
            });
        }

        return popupWindow1;
    }

    /**
     * Builds the project type popup once, in the same size and style as the area popup. Its single
     * list uses the type adapter created in init, so setDataSource later is enough to refresh it.
     */
    public PopupWindow getPop2() {
        if (popupWindow2 == null) {
            view2 = LayoutInflater.from(getActivity()).inflate(R.layout.activity_project_search_popup_three, null);
            recyclerViewCategory = view2.findViewById(R.id.recyclerViewCategory);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            recyclerViewCategory.setLayoutManager(linearLayoutManager);
            recyclerViewCategory.setAdapter(mProjectTypeListAdapterAdapter);

            popupWindow2 = new PopupWindow();
            popupWindow2.setContentView(view2);
            popupWindow2.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow2.setHeight(ScreenUtil.getInstance().getScreenHeight() - getStatusBarHeight() - DensityUtil.getInstance().dpToPx(174.5f));
            //设置此参数获得焦点，否则无法点击
            popupWindow2.setFocusable(true);

            ColorDrawable dw = new ColorDrawable(0xb0000000);
            //点back键和其他地方的时候关闭
            popupWindow2.setBackgroundDrawable(dw);
            popupWindow2.setAnimationStyle(R.style.share_pop_anim);
            popupWindow2.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (show2) {
                        mExpandIconViewTwo.switchState();
                        show2 = false;
                    }
                }
            });
        }
        return popupWindow2;
    }

    /**
     * Builds the sort popup once. Each option handler sets orderType and sort, greys its own row
     * and whitens the other four, closes the popup, relabels the third bar and reloads from page
     * 1.
     */
    public PopupWindow getPop3() {
        if (popupWindow3 == null) {
            view3 = LayoutInflater.from(getActivity()).inflate(R.layout.activity_project_search_popup_two, null);
            ll_paixu_one = view3.findViewById(R.id.ll_paixu_one);
            ll_paixu_two = view3.findViewById(R.id.ll_paixu_two);
            ll_paixu_three = view3.findViewById(R.id.ll_paixu_three);
            ll_paixu_four = view3.findViewById(R.id.ll_paixu_four);
            ll_nearest_me = view3.findViewById(R.id.ll_nearest_me);
            ll_nearest_me_line = view3.findViewById(R.id.ll_nearest_me_line);

            ll_paixu_one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Values follow the orderType field comment: 1 is the default ordering,
                    // descending.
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
                    mStaffAdapter.setPage(1);
                    loadData();
                }
            });
            // The price option (orderType 5) is hidden, but its handler stays attached.
            ll_paixu_two.setVisibility(View.GONE);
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
                    mStaffAdapter.setPage(1);
                    loadData();
                }
            });

            ll_nearest_me.setVisibility(View.VISIBLE);
            ll_nearest_me_line.setVisibility(View.VISIBLE);

            ll_nearest_me.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    orderType = "2";
                    // Distance ordering (orderType 2) is the only option sent as ascending, so the
                    // smallest distance comes first.
                    sort = "asc";
                    ll_paixu_one.setBackgroundResource(R.drawable.shape_whrite_rect);
                    ll_paixu_two.setBackgroundResource(R.drawable.shape_whrite_rect);
                    ll_paixu_three.setBackgroundResource(R.drawable.shape_whrite_rect);
                    ll_paixu_four.setBackgroundResource(R.drawable.shape_whrite_rect);
                    ll_nearest_me.setBackgroundResource(R.drawable.shape_grey_rect);
                    mExpandIconViewThree.switchState();
                    changeStateShow(3);
                    mTv3.setText("距离排序");
                    mStaffAdapter.setPage(1);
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
                    mStaffAdapter.setPage(1);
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
                    mStaffAdapter.setPage(1);
                    loadData();
                }
            });

            popupWindow3 = new PopupWindow();
            popupWindow3.setContentView(view3);
            popupWindow3.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow3.setHeight(ScreenUtil.getInstance().getScreenHeight() - getStatusBarHeight() - DensityUtil.getInstance().dpToPx(174.5f));
            //设置此参数获得焦点，否则无法点击
            popupWindow3.setFocusable(true);

            ColorDrawable dw = new ColorDrawable(0xb0000000);
            //点back键和其他地方的时候关闭
            popupWindow3.setBackgroundDrawable(dw);
            popupWindow3.setAnimationStyle(R.style.share_pop_anim);
            popupWindow3.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (show3) {
                        mExpandIconViewThree.switchState();
                        show3 = false;// 弹窗关闭时复位箭头和状态
                    }
                }
            });
        }
        return popupWindow3;
    }

    /**
     * Toggles popup `state` (1 to 3) and closes the other two when they are marked open, flipping
     * their arrows. The requested popup's own arrow is not flipped here; callers flip it before
     * the call. Example: with the area popup open, changeStateShow(3) opens the sort popup, then
     * flips arrow one, clears show1 and dismisses popup one.
     */
    public void changeStateShow(int state) {
        if (state == 1) {//展开一
            if (show1) {
                // The flag is cleared before dismiss so the dismiss listener sees false and leaves
                // the arrow, which the caller already flipped.
                show1 = false;
                getPop1().dismiss();
            } else {
                show1 = true;
                // The offset matches the height subtracted in getPop1, so the popup's bottom edge
                // lands on the bottom of the screen.
                getPop1().showAtLocation(mTv1, Gravity.TOP, 0, getStatusBarHeight() + DensityUtil.getInstance().dpToPx(174.5f));
            }

            if (show2) {
                mExpandIconViewTwo.switchState();
                show2 = false;
                // isShowing is checked because the popup may already have been dismissed by an
                // outside touch; the listener clears the flag in that case, so the flag and the
                // window can only disagree briefly.
                if (getPop2().isShowing()) {
                    getPop2().dismiss();
                }
            }

            if (show3) {
                mExpandIconViewThree.switchState();
                show3 = false;
                if (getPop3().isShowing()) {
                    getPop3().dismiss();
                }
            }
        } else if (state == 2) {//展开二
            if (show2) {
                show2 = false;
                getPop2().dismiss();
            } else {
                show2 = true;
                getPop2().showAtLocation(mTv2, Gravity.TOP, 0, getStatusBarHeight() + DensityUtil.getInstance().dpToPx(174.5f));
            }
            if (show1) {
                mExpandIconViewOne.switchState();
                show1 = false;
                if (getPop1().isShowing()) {
                    getPop1().dismiss();
                }
            }

            if (show3) {
                mExpandIconViewThree.switchState();
                show3 = false;
                if (getPop3().isShowing()) {
                    getPop3().dismiss();
                }
            }
        } else if (state == 3) {//展开三
            if (show3) {
                show3 = false;
                getPop3().dismiss();
            } else {
                show3 = true;
                getPop3().showAtLocation(mTv3, Gravity.TOP, 0, getStatusBarHeight() + DensityUtil.getInstance().dpToPx(174.5f));
            }
            if (show1) {
                mExpandIconViewOne.switchState();
                show1 = false;
                if (getPop1().isShowing()) {
                    getPop1().dismiss();
                }
            }
            if (show2) {
                mExpandIconViewTwo.switchState();
                show2 = false;
                if (getPop2().isShowing()) {
                    getPop2().dismiss();
                }
            }
        }
    }

    /**
     * Looks up the platform "status_bar_height" dimension in pixels; getIdentifier returns 0 when
     * the resource is missing, and the height then counts as 0.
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
