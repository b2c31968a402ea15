/*
 * Shows a paged list of projects with three filter popups: area, project type and sort order. Each
 * list load first waits for a fresh location fix, then sends the search with the current filter
 * fields and the adapter's page. Results come back through onSuccess or onFail, routed by the
 * request id in msg.what. Area and type data are preloaded at start, and each bar button either
 * toggles its popup or fetches the data and opens the popup when it arrives. changeStateShow keeps
 * the show flags, popups and expand icons in step so that at most one popup is open, and picking
 * any filter resets the page to 1 and reloads.
 */
package com.garmeno.ui.project;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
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
import com.garmeno.logic.project.bean.ProjectTypeBean;
import com.garmeno.logic.project.logic.ProjectLogic;
import com.garmeno.ui.project.adapter.AreaListAdapterAdapter;
import com.garmeno.ui.project.adapter.AreaRightListAdapterAdapter;
import com.garmeno.ui.project.adapter.ProjectAdapter;
import com.garmeno.ui.project.adapter.ProjectTypeListAdapterAdapter;
import com.garmeno.utils.screen.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class ProjectListActivity extends BaseActivity implements OptListener, PullLoadMoreRecyclerView.PullLoadMoreListener, DataStateListener {

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    private ProjectLogic projectLogic;  //请求网络接口
    @Bind(R.id.state_layout)
    StateLayout mStateLayout;
    @Bind(R.id.ll_one)
    LinearLayout mLlOne;
    @Bind(R.id.tv1)
    TextView mTv1;
    @Bind(R.id.tv2)
    TextView mTv2;
    @Bind(R.id.tv3)
    TextView mTv3;
    @Bind(R.id.expandIconView_one)
    ExpandIconView mExpandIconViewOne;
    @Bind(R.id.ll_two)
    LinearLayout mLlTwo;
    @Bind(R.id.expandIconView_two)
    ExpandIconView mExpandIconViewTwo;
    @Bind(R.id.ll_three)
    LinearLayout mLlThree;
    @Bind(R.id.expandIconView_three)
    ExpandIconView mExpandIconViewThree;

    /**
     * Each popup is created lazily by getPop1, getPop2 or getPop3 and then kept for the life of
     * the activity.
     */
    private PopupWindow popupWindow1;
    private PopupWindow popupWindow2;
    private PopupWindow popupWindow3;
    private View popupView1;
    private View popupView2;
    private View popupView3;
    /**
     * These lists are assigned only inside getPop1 and getPop2, so they are null until those
     * methods have run once.
     */
    private RecyclerView mRecyclerViewLeft;
    private RecyclerView mRecyclerViewRifht;
    private RecyclerView recyclerViewCategory;

    /**
     * Record which popup this class treats as open. changeStateShow reads these flags, not
     * isShowing, to decide between opening and closing, and each flag changes together with its
     * ExpandIconView.
     */
    private boolean show1 = false;
    private boolean show2 = false;
    private boolean show3 = false;
    private AreaListAdapterAdapter mAreaListAdapterAdapter; //左侧区域列表
    private AreaRightListAdapterAdapter mRightListAdapterAdapter;  //右侧区域列表
    private ProjectTypeListAdapterAdapter mProjectTypeListAdapterAdapter; //项目分类
    /**
     * Replaced from the intent in init, then sent with every area request and every search.
     */
    private String cityCode = "";    //市编码  得到区域
    private String areaId = "";      //区编码
    private String groupNo = "";     //项目分组编码
    /**
     * projectName, range and sort are never reassigned in this class, so every search sends "", ""
     * and "desc" for them.
     */
    private String projectName = ""; //项目名称
    private String range = "";        //距离
    /**
     * Set to "1" through "4" by the four rows in getPop3.
     */
    private String orderType = "1";    //排序规则 默认智能排序
    private String sort = "desc";     //排序方式  升序 & 降序   默认是降序
    /**
     * These start from the intent extras. They are overwritten only by a location result with an
     * accepted code, so a failed fix leaves the earlier values in the search.
     */
    private double longitude;         //经度
    private double latitude;          //纬度

    /**
     * Replaced, not filled, by each area or type response. OnClick checks whether these lists are
     * empty to decide between opening the popup and fetching first.
     */
    private List<AreaListBean> areaListBeenInfos = new ArrayList<>();
    private List<AreaListBean.ListBean> mListBeenInfos = new ArrayList<>();
    private List<ProjectTypeBean> mProjectTypeBeenInfos = new ArrayList<>();

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.pullLoadMoreRecyclerView)
    PullLoadMoreRecyclerView pullLoadMoreRecyclerView;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    private List<ProjectBean> proinfos = new ArrayList<>();
    private ProjectAdapter projectAdapter;
    private RequestManager glideRequestManager;
    /**
     * The sort rows of the third popup. They are assigned in getPop3 and used by its click
     * listeners to move the grey highlight.
     */
    private LinearLayout ll_paixu_one, ll_paixu_two, ll_paixu_three, ll_paixu_four;


    /**
     * A new client is built on each loadData and set to null once its first location arrives.
     */
    private LocationClient client = null;
    private LocationClientOption option;

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Stops any location request still running so it does not stay active after the activity
        // ends.
        if (client != null) {
            client.stop();
            client = null;
        }
        // Popups still showing are dismissed so that no popup window stays attached to the
        // destroyed activity.
        if (popupWindow1 != null && popupWindow1.isShowing()) {
            popupWindow1.dismiss();
        }
        if (popupWindow2 != null && popupWindow2.isShowing()) {
            popupWindow2.dismiss();
        }
        if (popupWindow3 != null && popupWindow3.isShowing()) {
            popupWindow3.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_project_list;
    }

    @Override
    public void init() {
        // Binding must come first, because every later step in init and initView uses bound views.
        ButterKnife.bind(this);
        // The id passed to each ProjectLogic call comes back as msg.what in onSuccess and onFail,
        // which is how responses are told apart.
        projectLogic = new ProjectLogic(this);

        toolbar.setTitle(R.string.project_all);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // getStringExtra gives null when the caller sets no cityCode, replacing the "" default.
        // The coordinates fall back to 0.0 when they are absent.
        cityCode = super.getIntent().getStringExtra("cityCode");
        longitude = super.getIntent().getDoubleExtra("longitude", 0.0);
        latitude = super.getIntent().getDoubleExtra("latitude", 0.0);

        // Both adapters start with the empty field lists and get data later through setDataSource.
        // They must exist before getPop1 and getPop2 run, because those methods attach them to the
        // popup lists.
        mRightListAdapterAdapter = new AreaRightListAdapterAdapter(this, mListBeenInfos, R.layout.pop_one_item_right, this);//右侧列表适配器
        mProjectTypeListAdapterAdapter = new ProjectTypeListAdapterAdapter(this, mProjectTypeBeenInfos, R.layout.pop_two_item_right, this);   //项目分类

        // Retry from the state layout reruns the full location-then-search load. The login action
        // does nothing here.
        mStateLayout.setRefreshListener(new StateLayout.OnViewRefreshListener() {
            @Override
            public void refreshClick() {
                loadData();
            }

            @Override
            public void loginClick() {

            }
        });

        initView();
    }

    public void initView() {
        pullLoadMoreRecyclerView.init(recyclerView, swipeRefreshLayout);
        glideRequestManager = Glide.with(this);
        projectAdapter = new ProjectAdapter(this, R.layout.fragment_hot_project_item, pullLoadMoreRecyclerView, glideRequestManager, this, this);

        pullLoadMoreRecyclerView.setOnPullLoadMoreListener(this);
        pullLoadMoreRecyclerView.setAdapterTwo(projectAdapter);
        // Shows the refresh indicator while the first location fix and search are pending. The
        // first list load and the popup data preload then start one after the other.
        swipeRefreshLayout.setRefreshing(true);
        loadData();
        getPopData();
    }

    /**
     * 加载数据
     */
    @Override
    public void loadData() {
        // A client left over from an earlier call is stopped before it is replaced, so a refresh
        // or load-more that arrives during a fix does not leave two clients running.
        if (client != null) {
            client.stop();
        }
        client = new LocationClient(this);
        option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//可选，默认高精度，设置定位模式，高精度，低功耗，仅设备
        option.setCoorType("bd09ll");//可选，默认gcj02，设置返回的定位结果坐标系
        option.setIsNeedAddress(true);
        option.setIsNeedLocationDescribe(true);
        option.setLocationNotify(false);
        option.setIgnoreKillProcess(true);
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);
        option.SetIgnoreCacheException(false);
        option.setIsNeedAltitude(false);
        client.setLocOption(option);
        // The search is sent only from inside this callback, so each load waits for one location
        // result before it requests anything.
        client.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                int errorCode = bdLocation.getLocType();
                // Only these result codes update the coordinates. With any other code the search
                // still runs with the earlier values, for example "0.0" and "0.0" when the intent
                // had no coordinates.
                if (errorCode == 61 || errorCode == 161 || errorCode == 65) {
                    longitude = bdLocation.getLongitude();
                    latitude = bdLocation.getLatitude();
                }
                // Stopping after the first result makes each loadData send one search. Setting the
                // client to null lets the next loadData build a new one.
                if (client != null && client.isStarted()) {
                    client.stop();
                    client = null;
                }
                // The page is read when the callback runs, so a setPage(1) made before loadData is
                // what makes a filter change fetch the first page.
                projectLogic.searchProjectList(R.id.searchProjectList, cityCode, areaId, projectName, range, String.valueOf(longitude), String.valueOf(latitude), groupNo, orderType, sort, String.valueOf(projectAdapter.getPage()));
            }
        });
        client.start();
    }

    /**
     * The ids ending in 2 mark a background preload: onSuccess fills the popups for them without
     * opening anything. The matching ids without the 2 also open the popup.
     */
    public void getPopData() {
        projectLogic.getAreaList(R.id.getAreaList2, cityCode);
        projectLogic.geProjectTypeTree(R.id.geProjectTypeTree2);
    }

    /**
     * Called both through the annotation and by the binder's debounced listeners, with the tapped
     * container as the view.
     */
    @OnClick({R.id.ll_one, R.id.ll_two, R.id.ll_three})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ll_one:
                // With area data present, the icon and popup are toggled at once. Otherwise the
                // list is fetched with the opening id, and onSuccess toggles both when the data
                // arrives, so the tap still takes effect. The type button follows the same pattern
                // with geProjectTypeTree.
                if (areaListBeenInfos != null && areaListBeenInfos.size() > 0) {
                    mExpandIconViewOne.switchState();
                    changeStateShow(1);
                } else {
                    projectLogic.getAreaList(R.id.getAreaList, cityCode);
                }
                break;
            case R.id.ll_two:
                if (mProjectTypeBeenInfos != null && mProjectTypeBeenInfos.size() > 0) {
                    mExpandIconViewTwo.switchState();
                    changeStateShow(2);
                } else {
                    projectLogic.geProjectTypeTree(R.id.geProjectTypeTree);
                }
                break;
            case R.id.ll_three:
                // The sort options are fixed in the popup layout, so this button always toggles
                // without a fetch.
                mExpandIconViewThree.switchState();
                changeStateShow(3);
                break;
            default:
                break;
        }
    }


    @Override
    public void onOptClick(View v, Object object) {
        switch (v.getId()) {
            case R.id.tv_left_name:   //区域分类左侧
                // object must be an Integer row position here; any other type fails the cast.
                int index = (int) object;
                mAreaListAdapterAdapter.setIndex(index);
                // A new local list, which shadows the field, is filled on each tap. The right
                // adapter therefore gets its own list of the chosen area's sub-items, and an area
                // whose getList is null shows an empty right side.
                List<AreaListBean.ListBean> mListBeenInfos = new ArrayList<>();
                if (((AreaListBean) mAreaListAdapterAdapter.getDataSource().get(index)).getList() != null) {
                    mListBeenInfos.addAll(((AreaListBean) mAreaListAdapterAdapter.getDataSource().get(index)).getList());
                }
                mRightListAdapterAdapter.setDataSource(mListBeenInfos);
                mRightListAdapterAdapter.notifyDataSetChanged();
                // An area coded "-1000" clears areaId but keeps the popup open and does not
                // reload, so the user goes on to pick from its right-side list; any other area is
                // applied at once. Example: tapping "-1000" sets areaId to "", then tapping its
                // second right row sets areaId to that row's code and reloads page 1.
                if (areaListBeenInfos.get(index).getCode().equals("-1000")) {
                    areaId = "";
                } else {
                    areaId = ((AreaListBean) mAreaListAdapterAdapter.getDataSource().get(index)).getCode();//编码
                    mTv1.setText(((AreaListBean) mAreaListAdapterAdapter.getDataSource().get(index)).getName());
                    mExpandIconViewOne.switchState();
                    changeStateShow(1);
                    // Page 1 is set before loadData because the callback reads the page. Without
                    // it, the new filter would fetch whatever page the list had reached.
                    projectAdapter.setPage(1);
                    loadData();
                }
                break;
            case R.id.tv_right_name:   //区域分类右侧
                int indexRight = (int) object;
                mRightListAdapterAdapter.setIndex(indexRight);
                mRightListAdapterAdapter.notifyDataSetChanged();
                // A right-side choice replaces any code set from the left side. Like the left
                // path, it closes popup 1 and reloads from page 1.
                areaId = ((AreaListBean.ListBean) mRightListAdapterAdapter.getDataSource().get(indexRight)).getCode();//编码
                mTv1.setText(((AreaListBean.ListBean) mRightListAdapterAdapter.getDataSource().get(indexRight)).getName());
                mExpandIconViewOne.switchState();
                changeStateShow(1);
                projectAdapter.setPage(1);
                loadData();
                break;
            case R.id.tv_pro_type_name:   //项目分类
                int indexProType = (int) object;
                mProjectTypeListAdapterAdapter.setIndex(indexProType);
                mProjectTypeListAdapterAdapter.notifyDataSetChanged();
                // groupNo comes from getNo, not from a code, and is sent as the group filter.
                groupNo = ((ProjectTypeBean) mProjectTypeListAdapterAdapter.getDataSource().get(indexProType)).getNo();//编码
                mTv2.setText(((ProjectTypeBean) mProjectTypeListAdapterAdapter.getDataSource().get(indexProType)).getName());
                mExpandIconViewTwo.switchState();
                changeStateShow(2);
                projectAdapter.setPage(1);
                loadData();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDataState(int flag) {
        // Flags 1 to 3 select the no-network, empty and error views. Any other flag leaves the
        // layout as it is.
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
            default:
                break;
        }
    }

    /**
     * Pull-to-refresh and load-more both run the same load. Neither sets the page here, so the
     * page sent is whatever projectAdapter.getPage returns when the location callback fires.
     */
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
        // msg.obj must be an InfoResult for every id. The list casts below are unchecked and only
        // hold if the logic layer puts the matching type in extraObj.
        InfoResult infoResult = (InfoResult) msg.obj;
        switch (msg.what) {
            case R.id.geProjectTypeTree:
                // The field is replaced by the response. A null or empty response leaves it that
                // way, so the next tap on ll_two fetches again.
                mProjectTypeBeenInfos = (List<ProjectTypeBean>) infoResult.getExtraObj();
                if (mProjectTypeBeenInfos != null && mProjectTypeBeenInfos.size() > 0) {
                    mProjectTypeListAdapterAdapter.setDataSource(mProjectTypeBeenInfos);
                    // getPop2 runs before changeStateShow so that the window exists when it is
                    // shown.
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
                areaListBeenInfos = (List<AreaListBean>) infoResult.getExtraObj();
                if (areaListBeenInfos != null && areaListBeenInfos.size() > 0) {
                    // A new adapter replaces the old one on each area load. getPop1 builds the
                    // window once, and the adapter is attached to its left list after each load.
                    mAreaListAdapterAdapter = new AreaListAdapterAdapter(this, areaListBeenInfos, R.layout.pop_one_item_left, this);//左侧列表适配器
                    getPop1();  //初始化pop1
                    mRecyclerViewLeft.setAdapter(mAreaListAdapterAdapter);
                    // Opening here completes the earlier tap on ll_one that found no area data.
                    mExpandIconViewOne.switchState();
                    changeStateShow(1);
                }
                break;
            case R.id.getAreaList2:
                // Same as the getAreaList case, but without opening the popup.
                areaListBeenInfos = (List<AreaListBean>) infoResult.getExtraObj();
                if (areaListBeenInfos != null && areaListBeenInfos.size() > 0) {
                    mAreaListAdapterAdapter = new AreaListAdapterAdapter(this, areaListBeenInfos, R.layout.pop_one_item_left, this);//左侧列表适配器
                    getPop1(); //初始化pop1
                    mRecyclerViewLeft.setAdapter(mAreaListAdapterAdapter);
                }
                break;
            case R.id.searchProjectList:
                proinfos = (List<ProjectBean>) infoResult.getExtraObj();
                // Only the first page drives the state layout. Later pages skip it and go straight
                // to the adapter.
                if (projectAdapter.getPage() == 1) {
                    if (proinfos == null || proinfos.size() == 0) {
                        mStateLayout.showEmptyView();
                    } else {
                        mStateLayout.showContentView();
                    }
                }
                // Called for every page, even with a null or empty list, and the adapter also
                // receives infoResult.
                projectAdapter.addDataSource(proinfos, infoResult);
                break;
            default:
                break;
        }
    }

    @Override
    public void onFail(Message msg) {
        // Only search failures are handled. A failed area or type load leaves its list as it was,
        // so if the list is empty the next tap on that button requests again.
        InfoResult infoResult = (InfoResult) msg.obj;
        switch (msg.what) {
            case R.id.searchProjectList:
                proinfos = (List<ProjectBean>) infoResult.getExtraObj();
                if (projectAdapter.getPage() == 1) {
                    // A failed first page shows the no-network view when getStateResult is "-1000"
                    // and the error view otherwise. Failures on later pages leave the layout as it
                    // is and only reach the adapter.
                    if (infoResult.getStateResult().equals(String.valueOf(-1000))) {
                        mStateLayout.showNoNetworkView();
                    } else {
                        mStateLayout.showErrorView();
                    }
                }
                projectAdapter.addDataSource(proinfos, infoResult);
                break;
            default:
                break;
        }
    }

    /**
     * 得到区域分类pop
     */
    public PopupWindow getPop1() {
        // On first creation mAreaListAdapterAdapter may still be null, so the left list gets its
        // adapter from onSuccess afterwards. The right list uses the adapter created in init.
        if (popupWindow1 == null) {
            popupView1 = LayoutInflater.from(this).inflate(R.layout.activity_project_search_popup_one, null);
            // mRecyclerViewLeft and mRecyclerViewRifht are assigned only here, so any use of them
            // must come after the first getPop1 call.
            mRecyclerViewLeft = popupView1.findViewById(R.id.recyclerViewLeft);
            mRecyclerViewRifht = popupView1.findViewById(R.id.recyclerViewRight);

            LinearLayoutManager linearLayoutManagerLeft = new LinearLayoutManager(this);
            LinearLayoutManager linearLayoutManagerRight = new LinearLayoutManager(this);
            mRecyclerViewLeft.setLayoutManager(linearLayoutManagerLeft);
            mRecyclerViewLeft.setAdapter(mAreaListAdapterAdapter);

            mRecyclerViewRifht.setLayoutManager(linearLayoutManagerRight);
            mRecyclerViewRifht.setAdapter(mRightListAdapterAdapter);
            popupWindow1 = new PopupWindow();
            popupWindow1.setContentView(popupView1);//设置主体布局
            popupWindow1.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            popupWindow1.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
            popupWindow1.setFocusable(false);//设置popupWindow不获取焦点

            ColorDrawable dw = new ColorDrawable(0xb0000000);
            popupWindow1.setBackgroundDrawable(dw); //设置popupWindow的背景，一个PopupWindow成功显示的前提
            popupWindow1.setAnimationStyle(R.style.share_pop_anim); //设置PopupWindow的动画
        }
        return popupWindow1;
    }

    /**
     * 得到项目分类pop
     */
    public PopupWindow getPop2() {
        // Built once. It needs mProjectTypeListAdapterAdapter, which init has already created.
        if (popupWindow2 == null) {
            popupView2 = LayoutInflater.from(this).inflate(R.layout.activity_project_search_popup_three, null);
            recyclerViewCategory = popupView2.findViewById(R.id.recyclerViewCategory);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            recyclerViewCategory.setLayoutManager(linearLayoutManager);
            recyclerViewCategory.setAdapter(mProjectTypeListAdapterAdapter);

            popupWindow2 = new PopupWindow();
            popupWindow2.setContentView(popupView2);//设置主体布局
            popupWindow2.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            popupWindow2.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
            popupWindow2.setFocusable(false);//设置popupWindow不获取焦点

            ColorDrawable dw = new ColorDrawable(0xb0000000);
            popupWindow2.setBackgroundDrawable(dw); //设置popupWindow的背景，一个PopupWindow成功显示的前提
            popupWindow2.setAnimationStyle(R.style.share_pop_anim); //设置PopupWindow的动画
        }
        return popupWindow2;
    }

    /**
     * 得到智能排序pop
     */
    public PopupWindow getPop3() {
        if (popupWindow3 == null) {
            popupView3 = LayoutInflater.from(this).inflate(R.layout.activity_project_search_popup_two, null);

            ll_paixu_one = popupView3.findViewById(R.id.ll_paixu_one);
            ll_paixu_two = popupView3.findViewById(R.id.ll_paixu_two);
            ll_paixu_three = popupView3.findViewById(R.id.ll_paixu_three);
            ll_paixu_four = popupView3.findViewById(R.id.ll_paixu_four);

            // Each of the four rows sets orderType to its own value, greys its own background and
            // whites the other three, so exactly one row looks selected. It then closes the popup
            // through the icon and changeStateShow and reloads from page 1. Example: tapping the
            // third row sends orderType "3" with page 1.
            ll_paixu_one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    orderType = "1";
                    ll_paixu_one.setBackgroundResource(R.drawable.shape_grey_rect);
                    ll_paixu_two.setBackgroundResource(R.drawable.shape_whrite_rect);
                    ll_paixu_three.setBackgroundResource(R.drawable.shape_whrite_rect);
                    ll_paixu_four.setBackgroundResource(R.drawable.shape_whrite_rect);
                    mExpandIconViewThree.switchState();
                    changeStateShow(3);
                    mTv3.setText("智能排序");
                    projectAdapter.setPage(1);
                    loadData();
                }
            });

            ll_paixu_two.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    orderType = "2";
                    ll_paixu_one.setBackgroundResource(R.drawable.shape_whrite_rect);
                    ll_paixu_two.setBackgroundResource(R.drawable.shape_grey_rect);
                    ll_paixu_three.setBackgroundResource(R.drawable.shape_whrite_rect);
                    ll_paixu_four.setBackgroundResource(R.drawable.shape_whrite_rect);
                    mExpandIconViewThree.switchState();
                    changeStateShow(3);
                    mTv3.setText("价格排序");
                    projectAdapter.setPage(1);
                    loadData();
                }
            });

            ll_paixu_three.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    orderType = "3";
                    ll_paixu_one.setBackgroundResource(R.drawable.shape_whrite_rect);
                    ll_paixu_two.setBackgroundResource(R.drawable.shape_whrite_rect);
                    ll_paixu_three.setBackgroundResource(R.drawable.shape_grey_rect);
                    ll_paixu_four.setBackgroundResource(R.drawable.shape_whrite_rect);
                    mExpandIconViewThree.switchState();
                    changeStateShow(3);
                    mTv3.setText("服务最多");
                    projectAdapter.setPage(1);
                    loadData();
                }
            });
            ll_paixu_four.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    orderType = "4";
                    ll_paixu_one.setBackgroundResource(R.drawable.shape_whrite_rect);
                    ll_paixu_two.setBackgroundResource(R.drawable.shape_whrite_rect);
                    ll_paixu_three.setBackgroundResource(R.drawable.shape_whrite_rect);
                    ll_paixu_four.setBackgroundResource(R.drawable.shape_grey_rect);
                    mExpandIconViewThree.switchState();
                    changeStateShow(3);
                    mTv3.setText("评价最高");
                    projectAdapter.setPage(1);
                    loadData();
                }
            });

            // All three windows use the same size, non-focusable, background and animation
            // settings.
            popupWindow3 = new PopupWindow();
            popupWindow3.setContentView(popupView3);//设置主体布局
            popupWindow3.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            popupWindow3.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
            popupWindow3.setFocusable(false);//设置popupWindow不获取焦点

            ColorDrawable dw = new ColorDrawable(0xb0000000);
            popupWindow3.setBackgroundDrawable(dw); //设置popupWindow的背景，一个PopupWindow成功显示的前提
            popupWindow3.setAnimationStyle(R.style.share_pop_anim); //设置PopupWindow的动画
        }
        return popupWindow3;
    }

    /**
     * 改变pop的可见状态（1,2,3）
     *
     * @param state
     */
    public void changeStateShow(int state) {
        // The requested popup flips between shown and dismissed, and the caller has already
        // flipped its icon. Any other popup whose flag is set is closed here and its icon flipped
        // back, so at most one popup stays open.
        if (state == 1) {
            if (show1) {
                getPop1().dismiss();
                show1 = false;
            } else {
                show1 = true;
                // y is the status bar height plus 104dp in pixels, for example 72 + 312 = 384 if
                // dpToPx(104) gives 312. Gravity.TOP with x 0 places the full-width window that
                // far from the top.
                getPop1().showAtLocation(mTv1, Gravity.TOP, 0, getStatusBarHeight() + DensityUtil.getInstance().dpToPx(104.0F));
            }
            if (show2) {
                // A popup closed this way also has its icon flipped here, because no caller flips
                // it. The isShowing check avoids dismissing a window that is already gone.
                mExpandIconViewTwo.switchState();
                show2 = false;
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
        } else if (state == 2) {
            // Example: the area popup is open (show1 true) and the type button is tapped. The
            // caller has flipped icon two, so show2 becomes true and popup 2 shows. Then the show1
            // branch flips icon one back, clears show1 and dismisses popup 1.
            if (show2) {
                getPop2().dismiss();
                show2 = false;
            } else {
                show2 = true;
                getPop2().showAtLocation(mTv2, Gravity.TOP, 0, getStatusBarHeight() + DensityUtil.getInstance().dpToPx(104.0F));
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
        } else if (state == 3) {
            // Same rule for the sort popup. The first opening is where getPop3 builds the window
            // and sets its row listeners.
            if (show3) {
                getPop3().dismiss();
                show3 = false;
            } else {
                show3 = true;
                getPop3().showAtLocation(mTv3, Gravity.TOP, 0, getStatusBarHeight() + DensityUtil.getInstance().dpToPx(104.0F));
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
     * 获取状态栏高度
     */
    private int getStatusBarHeight() {
        // Returns 0 when the platform has no such dimen, since getIdentifier gives 0 for an
        // unknown name. The popups then sit only the 104dp offset from the top.
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
}
