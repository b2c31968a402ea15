/*
 * Shows a paged list of projects near the user, where each pull-to-refresh or load-more first gets
 * a fresh position from the Baidu location client and then asks ProjectLogic for the page the
 * adapter reports. ProjectLogic is created with this fragment as its callback. Replies tagged
 * R.id.searchProjectList arrive in onSuccess or onFail, which both hand the rows to
 * CategoryProjectAdapter and, on page 1, switch the StateLayout between empty and content. The
 * StateLayout buttons skip locating and search with the stored coordinates. The client field is
 * shared by the refresh path, its callback and onDestroy, and each of them stops the client when
 * it is running.
 */
package com.garmeno.ui.home;

import android.content.Intent;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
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
import com.garmeno.logic.project.bean.ProjectBean;
import com.garmeno.logic.project.logic.ProjectLogic;
import com.garmeno.ui.home.adapter.CategoryProjectAdapter;
import com.garmeno.ui.project.ProjectDetailsActivity;

import java.util.ArrayList;
import java.util.List;

public class TabTwoFragment extends BaseFragment implements OptListener, PullLoadMoreRecyclerView.PullLoadMoreListener, DataStateListener {

    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.pullLoadMoreRecyclerView)
    PullLoadMoreRecyclerView mPullLoadMoreRecyclerView;
    @Bind(R.id.state_layout)
    StateLayout mStateLayout;
    private CategoryProjectAdapter mCategoryProjectAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    private RequestManager glideRequestManager;

    private ProjectLogic projectLogic;
    /**
     * Both start at 0.0 until setLongitudeAndLatitude accepts a value, and both are sent as
     * strings with every search.
     */
    private double longitude;
    private double latitude;
    /**
     * Filters sent unchanged with each search; only cityCode can change, through setCity, while
     * city and groupName are stored but never passed to the search.
     */
    private String city = "";
    private String cityCode = "";
    private String areaId = "";
    private String groupNo = "10";
    private String groupName = "";
    private String projectName = "";
    private String range = "";
    private String orderType = "2";
    //asc 由低到高 desc 由高到低
    private String sort = "asc";

    /**
     * Holds only the page from the latest reply and is replaced on each one; the rows are handed
     * on to the adapter through addDataSource.
     */
    private List<ProjectBean> proinfos = new ArrayList<>();
    public static TabTwoFragment newInstance() {
        TabTwoFragment fragment = new TabTwoFragment();
        return fragment;
    }

    /**
     * Stops a location request still running when the fragment is destroyed; client is already
     * null once a fix has been handled.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (client != null && client.isStarted()) {
            client.stop();
        }
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_tab_two;
    }

    @Override
    public void init() {
        // ProjectLogic must exist before any retry, refresh or location callback reaches loadData
        // or getData.
        projectLogic = new ProjectLogic(this);
        initView();
    }

    /**
     * 初始化View
     */
    public void initView() {
        // The pull view is initialised with the recycler and swipe views before the adapter and
        // listener are attached to it.
        mPullLoadMoreRecyclerView.init(mRecyclerView, mSwipeRefreshLayout);
        glideRequestManager = Glide.with(this);
        mCategoryProjectAdapter = new CategoryProjectAdapter(getActivity(), R.layout.category_project_item, mPullLoadMoreRecyclerView, glideRequestManager, this, this);
        mPullLoadMoreRecyclerView.setOnPullLoadMoreListener(this);
        mPullLoadMoreRecyclerView.setAdapterTwo(mCategoryProjectAdapter);
        mSwipeRefreshLayout.setRefreshing(true);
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
    }

    /**
     * Shows the loading view, then searches for the adapter's current page with the stored
     * coordinates, without asking for a new location; both StateLayout buttons come here.
     */
    @Override
    public void loadData() {
        mStateLayout.showLoadingView();
        /**
         * 按照城市获取项目
         */
        projectLogic.searchProjectList(R.id.searchProjectList, cityCode, areaId, projectName, range, String.valueOf(longitude), String.valueOf(latitude), groupNo, orderType, sort, String.valueOf(mCategoryProjectAdapter.getPage()));
    }

    /**
     * Refresh and load-more share one path, relocate and then search; which page is fetched
     * depends only on mCategoryProjectAdapter.getPage().
     */
    @Override
    public void onRefresh() {
        getRefreshData();
    }

    @Override
    public void onLoadMore() {
        getRefreshData();
    }

    @Override
    public void onOptClick(View view, Object object) {
        // Only card taps are handled; the object is the ProjectBean that CategoryProjectAdapter
        // bound to that card, and its id and shop id are passed to ProjectDetailsActivity.
        switch (view.getId()) {
            case R.id.card_view://门店项目点击事件
                ProjectBean projectBean = (ProjectBean) object;

                Intent intentProDetails = new Intent(getActivity(), ProjectDetailsActivity.class);
                intentProDetails.putExtra("projectId", projectBean.getId());
                intentProDetails.putExtra("shopId", projectBean.getShopId());
                startActivity(intentProDetails);

                break;
        }
    }

    @Override
    public void onDataState(int flag) {
        // Any flag other than 1, 2 or 3 leaves the current StateLayout view as it is.
        switch (flag) {
            case 1:
                //帮定网络错误布局
                mStateLayout.showNoNetworkView();
                break;
            case 2:
                //帮定数据空布局
                mStateLayout.showEmptyView();
                break;
            case 3:
                //绑定数据错误布局
                mStateLayout.showErrorView();
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess(Message msg) {
        // msg.obj must be an InfoResult whose extra object is the page of ProjectBeans, or these
        // casts throw.
        InfoResult infoResult = (InfoResult) msg.obj;
        switch (msg.what) {
            case R.id.searchProjectList:
                proinfos = (List<ProjectBean>) infoResult.getExtraObj();
                // Only page 1 chooses between the empty and content views. For example, page 1
                // with 0 rows shows the empty view, while page 2 with 0 rows changes nothing here
                // and the earlier rows stay shown.
                if (mCategoryProjectAdapter.getPage() == 1) {
                    if (proinfos == null || proinfos.size() == 0) {
                        mStateLayout.showEmptyView();
                    } else {
                        mStateLayout.showContentView();
                    }
                }
                // The rows, possibly null, go to the adapter together with the whole result; the
                // adapter holds this fragment as its DataStateListener.
                mCategoryProjectAdapter.addDataSource(proinfos, infoResult);
                break;
            default:
                break;
        }
    }

    @Override
    public void onFail(Message msg) {
        // Failure replies take exactly the same steps as successes, so the adapter gets whatever
        // list the failed InfoResult carries.
        InfoResult infoResult = (InfoResult) msg.obj;
        switch (msg.what) {
            case R.id.searchProjectList:
                proinfos = (List<ProjectBean>) infoResult.getExtraObj();
                if (mCategoryProjectAdapter.getPage() == 1) {
                    if (proinfos == null || proinfos.size() == 0) {
                        mStateLayout.showEmptyView();
                    } else {
                        mStateLayout.showContentView();
                    }
                }
                mCategoryProjectAdapter.addDataSource(proinfos, infoResult);
                break;
            default:
                break;
        }
    }

    private LocationClientOption option;
    private LocationClient client = null;

    /**
     * A coordinate is stored, both here and on AppDroid, only when its string form differs from
     * the literal it is compared with. A rejected value keeps the previous coordinate. The two
     * values are checked separately, so one can update without the other.
     */
    public void setLongitudeAndLatitude(double longitude, double latitude) {
        if (!TextUtils.isEmpty(String.valueOf(longitude)) && !String.valueOf(longitude).equals("4.9E-324")) {
            this.longitude = longitude;
            AppDroid.getInstance().setLongitude(longitude);
        }
        if (!TextUtils.isEmpty(String.valueOf(latitude)) && !String.valueOf(latitude).equals("4.9E-324")) {
            this.latitude = latitude;
            AppDroid.getInstance().setLatitude(latitude);
        }
    }

    /**
     * Starts no request; the new cityCode is used by the next search.
     */
    public void setCity(String city, String cityCode) {
        this.city = city;
        this.cityCode = cityCode;
    }

    /**
     * The same request as loadData but without the loading view; the location callback calls it
     * once a fix is handled.
     */
    public void getData() {
        /**
         * 按照城市获取项目
         */
        projectLogic.searchProjectList(R.id.searchProjectList, cityCode, areaId, projectName, range, String.valueOf(longitude), String.valueOf(latitude), groupNo, orderType, sort, String.valueOf(mCategoryProjectAdapter.getPage()));
    }

    /**
     * A client still running is stopped first so only one location request is active, then a new
     * client is built for a single fix.
     */
    public void getRefreshData() {
        if (client != null && client.isStarted()) {
            client.stop();
        }
        //声明LocationClient类
        client = new LocationClient(getActivity());
        //配置定位SDK参数
        option = new LocationClientOption();
        //设置定位模式，高精度，低功耗，仅设备
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // Coordinates come back in the bd09ll system and are sent to the server unchanged.
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        option.setIsNeedLocationDescribe(true);
        option.setLocationNotify(false);
        option.setIgnoreKillProcess(true);
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);
        option.SetIgnoreCacheException(false);
        option.setIsNeedAltitude(false);
        client.setLocOption(option);
        client.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                int errorCode = bdLocation.getLocType();
                if (errorCode != 61 && errorCode != 161 && errorCode != 65) {//定为失败
                    // 定位失败 沿用原坐标
                }

                // The result is applied whatever the location code, so the check in
                // setLongitudeAndLatitude alone decides whether the old coordinates stay.
                setLongitudeAndLatitude(bdLocation.getLongitude(), bdLocation.getLatitude());

                //停止定位
                if (client != null && client.isStarted()) {
                    // Stopping and clearing the client makes each request one-shot; onDestroy and
                    // the next refresh then find client null.
                    client.stop();
                    client = null;
                }
                // The search runs only from this callback, so refresh and load-more fetch nothing
                // until the client reports a location.
                getData();
            }
        });
        // start comes after the listener is registered, so the first report reaches it.
        client.start();
    }

}
