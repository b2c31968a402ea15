/*
 * Searches projects with groupNo "20" and shows them in a pull-to-refresh list whose StateLayout
 * switches between loading, empty, error, no-network and content screens. After init sets up
 * ProjectLogic and the views, a pull-down or load-more runs getRefreshData, whose location
 * listener stores the new coordinates and then calls getData. Search responses reach onSuccess or
 * onFail, which choose the screen only for page 1 and pass every result to the adapter. Retry and
 * login clicks on the state layout skip the location step and call loadData with the coordinates
 * already held.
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

public class TabThreeFragment extends BaseFragment implements OptListener,
        PullLoadMoreRecyclerView.PullLoadMoreListener, DataStateListener {

    /**
     * Package-private so that TabThreeFragment$$ViewBinder can assign them.
     */
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @Bind(R.id.pullLoadMoreRecyclerView)
    PullLoadMoreRecyclerView mPullLoadMoreRecyclerView;

    @Bind(R.id.state_layout)
    StateLayout mStateLayout;

    /**
     * Both start at 0.0, so until a fix is accepted each search sends longitude and latitude as
     * "0.0".
     */
    private double longitude;// 经度
    private double latitude; // 纬度

    private LinearLayoutManager mLinearLayoutManager;
    private CategoryProjectAdapter mCategoryProjectAdapter;

    private RequestManager glideRequestManager;

    private ProjectLogic projectLogic;

    private String city = "";
    private String cityCode = "";
    private String areaId = "";

    /**
     * The group value sent with each search; the other search fields match TabFourFragment's.
     */
    private String groupNo = "20";
    private String groupName = "";

    private String projectName = "";
    private String range = "";

    private String orderType = "2";
    private String sort = "asc";

    /**
     * Overwritten by every search response, possibly with null.
     */
    private List<ProjectBean> proinfos = new ArrayList<ProjectBean>();


    public static TabThreeFragment newInstance() {
        TabThreeFragment fragment = new TabThreeFragment();
        return fragment;
    }

    /**
     * Stops a client that getRefreshData started and whose first fix has not yet arrived.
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
        // Same layout as TabFourFragment, so it must hold every id bound by the ViewBinder.
        return R.layout.fragment_tab_two;
    }

    @Override
    public void init() {
        // Must exist before the first loadData or getData, since both call it.
        projectLogic = new ProjectLogic(this);
        initView();
    }

    public void initView(){
        mPullLoadMoreRecyclerView.init(mRecyclerView, mSwipeRefreshLayout);
        glideRequestManager = Glide.with(this);
        // The adapter's getPage value is both the page requested and the test for a first-page
        // response.
        mCategoryProjectAdapter = new CategoryProjectAdapter(getActivity(),
                R.layout.category_project_item, mPullLoadMoreRecyclerView, glideRequestManager, this,this);
        mPullLoadMoreRecyclerView.setOnPullLoadMoreListener(this);
        mPullLoadMoreRecyclerView.setAdapterTwo(mCategoryProjectAdapter);
        mSwipeRefreshLayout.setRefreshing(true);

        // Both state-layout buttons repeat the search through loadData with the current page and
        // the stored coordinates; no new fix is taken.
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

    @Override
    public void loadData() {
        mStateLayout.showLoadingView();
        projectLogic.searchProjectList(R.id.searchProjectList,cityCode,areaId,projectName,range,String.valueOf(longitude),String.valueOf(latitude),groupNo,orderType,sort,String.valueOf(mCategoryProjectAdapter.getPage()));
    }

    /**
     * Pull-down and load-more share one path: a fresh location fix, then getData with whatever
     * page the adapter reports at that moment.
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
    public void onOptClick(View view, Object data) {
        // Handles only R.id.card_view; data must be a ProjectBean, whose id and shop id are passed
        // as "projectId" and "shopId".
        switch (view.getId()) {
            case R.id.card_view:
                ProjectBean projectBean = (ProjectBean) data;
                Intent intentProDetails = new Intent(getActivity(), ProjectDetailsActivity.class);
                intentProDetails.putExtra("projectId", projectBean.getId());
                intentProDetails.putExtra("shopId", projectBean.getShopId());
                startActivity(intentProDetails);
                break;
        }
    }

    @Override
    public void onDataState(int flag) {
        // Flags not listed here do nothing.
        switch (flag) {
            case 1:  // 没有网络
                mStateLayout.showNoNetworkView();
                break;
            case 2: // 没有数据
                mStateLayout.showEmptyView();
                break;
            case 3: // 数据错误
                mStateLayout.showErrorView();
                break;
        }
    }

    @Override
    public void onSuccess(Message message) {
        InfoResult infoResult = (InfoResult)message.obj;
        // message.what names the request; anything other than searchProjectList is ignored.
        switch (message.what) {
            case R.id.searchProjectList:
                proinfos = (List<ProjectBean>) infoResult.getExtraObj();
                // Only a page-1 response picks the screen: a null or empty list shows the empty
                // view and a list of 5 shows the content. A later page leaves the screen unchanged
                // here.
                if(mCategoryProjectAdapter.getPage() == 1){
                    if(proinfos == null || proinfos.size() == 0){
                        mStateLayout.showEmptyView();
                    }else{
                        mStateLayout.showContentView();
                    }
                }
                mCategoryProjectAdapter.addDataSource(proinfos,infoResult);
                break;
        }
    }

    /**
     * Mirrors onSuccess step for step, so a failed page-1 search with no list shows the empty
     * view.
     */
    @Override
    public void onFail(Message message) {
        InfoResult infoResult = (InfoResult)message.obj;
        switch (message.what) {
            case R.id.searchProjectList:
                proinfos = (List<ProjectBean>) infoResult.getExtraObj();
                if(mCategoryProjectAdapter.getPage() == 1){
                    if(proinfos == null || proinfos.size() == 0){
                        mStateLayout.showEmptyView();
                    }else{
                        mStateLayout.showContentView();
                    }
                }
                mCategoryProjectAdapter.addDataSource(proinfos,infoResult);
                break;
        }
    }

    public void setLongitudeAndLatitude(double longitude,double latitude){
        // A value is accepted unless String.valueOf turns it into "4.9E-324", the string form of
        // Double.MIN_VALUE. Accepted values update this fragment and AppDroid, and longitude and
        // latitude are judged separately.
        if(!TextUtils.isEmpty(String.valueOf(longitude)) && !String.valueOf(longitude).equals("4.9E-324")){
            this.longitude = longitude;
            AppDroid.getInstance().setLongitude(longitude);
        }
        if(!TextUtils.isEmpty(String.valueOf(latitude)) && !String.valueOf(latitude).equals("4.9E-324")){
            this.latitude = latitude;
            AppDroid.getInstance().setLatitude(latitude);
        }
    }

    /**
     * Stores the pair without searching; the new cityCode is used from the next request on.
     */
    public void setCity(String city,String cityCode){
        this.city = city;
        this.cityCode = cityCode;
    }

    /**
     * Searches with the stored filters, coordinates and current page without changing the state
     * layout; the location listener calls it after storing a fix.
     */
    public void getData(){
        projectLogic.searchProjectList(R.id.searchProjectList,cityCode,areaId,projectName,range,String.valueOf(longitude),String.valueOf(latitude),groupNo,orderType,sort,String.valueOf(mCategoryProjectAdapter.getPage()));
    }

    private LocationClient client = null;
    private LocationClientOption option;
    public void getRefreshData() {
        // A new client on every call; the listener stops it after its first callback, so each pull
        // gets one fix. A client still running from an earlier pull is stopped first.
        if (client != null && client.isStarted()) {
            client.stop();
        }
        // A final local lets the listener compare its own client with whatever the field holds
        // when the callback runs.
        final LocationClient locationClient = new LocationClient(getActivity());
        client = locationClient;
        option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy); // 定位模式：高精度
        option.setCoorType("bd09ll"); // 设置返回的定位结果的经纬度坐标类型
        option.setIsNeedAddress(true);// 设置是否需要地址信息
        option.setIsNeedLocationDescribe(true);// 设置是否需要地址的描述
        option.setLocationNotify(false);
        option.setIgnoreKillProcess(true);
        option.setIsNeedLocationDescribe(true);// 设置是否需要位置的描述信息
        option.setIsNeedLocationPoiList(true); // 设置是否需要POI结果
        option.SetIgnoreCacheException(false);
        option.setIsNeedAltitude(false); // 设置是否需要海拔高度信息
        client.setLocOption(option); // 配置进去
        client.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                // Callbacks from a client that is no longer current are dropped. If a second pull
                // replaced client before the first fix arrived, that old fix neither moves the
                // coordinates nor starts a search. Once this listener has nulled client, any later
                // callback from the same client is dropped as well.
                if (locationClient != client) {
                    return;
                }
                // Both branches of the type check are empty, so every fix that reaches this point
                // passes its coordinates on, and only setLongitudeAndLatitude filters them.
                int errorCode = bdLocation.getLocType();
                if (errorCode == 61 || errorCode == 161
                        || errorCode == 65) {
                    // 定位成功 继续执行

                } else {
                    // 定位失败 沿用原坐标
                }

                setLongitudeAndLatitude(bdLocation.getLongitude(),bdLocation.getLatitude());

                // Clearing client here is what makes the guard above reject any further callbacks
                // from this client.
                if (client != null && client.isStarted()) {
                    client.stop();
                    client = null;
                }
                getData();
            }
        });
        client.start();
    }

}
