/*
 * Lists the projects of one staff member in a pull-to-refresh list and opens a project's details
 * on tap. newInstance takes no arguments. The caller passes the staff, shop and shop name through
 * setIdS, which stores them and at once requests the list through StaffLogic.getStaffProjectList.
 * Paging state lives in the adapter: getData sends the adapter's timestamp and operator text, and
 * onLoadMore first moves the timestamp to the creation date of the last project shown. Results
 * arrive in onSuccess or onFail and go to the adapter, while onDataState switches the state
 * layout.
 */
package com.garmeno.ui.staff;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.garmeno.R;
import com.garmeno.frame.model.InfoResult;
import com.garmeno.frame.ui.fragment.BaseFragment;
import com.garmeno.frame.ui.recycleview.PullLoadMoreRecyclerView;
import com.garmeno.frame.ui.recycleview.listener.DataStateListener;
import com.garmeno.frame.ui.recycleview.listener.OptListener;
import com.garmeno.frame.ui.statelayout.StateLayout;
import com.garmeno.logic.project.bean.ProjectBean;
import com.garmeno.logic.staff.logic.StaffLogic;
import com.garmeno.ui.project.ProjectDetailsActivity;
import com.garmeno.ui.staff.adapter.StaffProjectAdapter;
import com.garmeno.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

public class StaffProjectFragment extends BaseFragment implements OptListener
        ,PullLoadMoreRecyclerView.PullLoadMoreListener  ,DataStateListener{

    @Bind(R.id.state_layout)
    StateLayout mStateLayout;
    @Bind(R.id.pullLoadMoreRecyclerView)
    PullLoadMoreRecyclerView mPullLoadMoreRecyclerView;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private RequestManager glideRequestManager;

    private StaffProjectAdapter mStaffProjectAdapter;

    /**
     * Holds only the latest response list and is replaced by each result.
     */
    private List<ProjectBean> proinfos = new ArrayList<>();
    private StaffLogic mStaffLogic;

    /**
     * Filled only by setIdS; these values live in fields, not in the fragment arguments.
     */
    private String staffId= "";
    private String shopId = "";
    /**
     * Passed as is in every request; nothing in this class assigns it after construction.
     */
    private String groupNo = "";
    private String shopName = "";


    public static StaffProjectFragment newInstance(){
        StaffProjectFragment fragmentFound = new StaffProjectFragment();
        return fragmentFound;
    }

    @Nullable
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
        return R.layout.data_list;
    }

    @Override
    public void init() {
         mStaffLogic = new StaffLogic(this);

        initView();
    }

    public void initView() {

        // Must run before the adapter is created, because the adapter takes this
        // PullLoadMoreRecyclerView.
        mPullLoadMoreRecyclerView.init(mRecyclerView,mSwipeRefreshLayout);
        glideRequestManager = Glide.with(this);
        mStaffProjectAdapter = new StaffProjectAdapter(getActivity(),R.layout.staff_project_item,mPullLoadMoreRecyclerView,
                glideRequestManager, this, this);
        mPullLoadMoreRecyclerView.setOnPullLoadMoreListener(this);

        mPullLoadMoreRecyclerView.setAdapter(mStaffProjectAdapter);

        mSwipeRefreshLayout.setRefreshing(true);
        // 找不到数据刷新按钮
        mStateLayout.setRefreshListener(new StateLayout.OnViewRefreshListener() {
            @Override
            public void refreshClick() {
                getData();
            }

            @Override
            public void loginClick() {
                getData();
            }
        });
    }

    @Override
    public void loadData() {

        // Only reports the no-network state. When connected, this method requests nothing, and
        // fetching happens through getData.
        if (!NetworkUtils.getInstance().isNetworkConnected()) {
            setNoData();
        }
    }

    public void getData(){
        // Needs init to have run first, because it uses mStaffLogic and mStaffProjectAdapter,
        // which are created there.
        mStaffLogic.getStaffProjectList(R.id.getStaffProjectList,shopId,
                staffId,groupNo,mStaffProjectAdapter.getTimestamp(),mStaffProjectAdapter.getOperatorTxT());
    }

    @Override
    public void onOptClick(View view, Object object) {
        switch (view.getId()) {
            // Only taps on a project card are handled.
            case R.id.card_view:
                ProjectBean projectBean = (ProjectBean) object;

                Intent intentProDetails = new Intent(
                        getActivity(),
                        ProjectDetailsActivity.class);

                intentProDetails.putExtra("projectId", projectBean.getId());
                intentProDetails.putExtra("staffId",staffId);

                intentProDetails.putExtra("projectName", projectBean.getProjectName());

                intentProDetails.putExtra("duration", projectBean.getDuration());//传递时间
                intentProDetails.putExtra("flag", 2);

                intentProDetails.putExtra("showWhat", 321);

                startActivity(intentProDetails);



                break;
        }

    }

    @Override
    public void onDataState(int flag) {
        // Flag 4 here restores the content view; unknown flags are ignored.
        switch (flag) {
            case 1:
                // 没有网络
                mStateLayout.showNoNetworkView();

                break;
            case 2:
                //没有数据
                mStateLayout.showEmptyView();

                break;
            case 3:
                // 异常
                mStateLayout.showErrorView();
                break;
            case 4:
                // 有页面
                mStateLayout.showContentView();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Calls getData without changing the adapter's timestamp, so the request uses whatever
        // cursor and operator text the adapter currently holds.
        getData();
    }

    @Override
    public void onLoadMore() {
        // Example: with five projects shown, the fifth project's createDate becomes the timestamp
        // for the next request. With none shown, nothing is requested.
        if (mStaffProjectAdapter.getDataSource() != null&& mStaffProjectAdapter.getDataSource().size() > 0) {
            mStaffProjectAdapter.setTimestamp(((ProjectBean) mStaffProjectAdapter.getDataSource().get(mStaffProjectAdapter.getDataSource().size() - 1)).getCreateDate());
            getData();
        }
    }

    @Override
    public void onSuccess(Message msg) {
        InfoResult infoResult = (InfoResult) msg.obj;
         switch (msg.what){
             case R.id.getStaffProjectList:
                 proinfos = (List<ProjectBean>)infoResult.getExtraObj();

                 //下面是加载完成后的填充
                 for (int i = 0; i < proinfos.size(); i++) {
                    // Stamps every project with the shop name passed to setIdS before the adapter
                    // receives the list.
                    proinfos.get(i).setShopName(shopName);
                 }

                 mStaffProjectAdapter.addDataSource(proinfos,infoResult);

                 break;
         }
    }

    @Override
    public void onFail(Message msg) {
        InfoResult infoResult = (InfoResult) msg.obj;
        switch (msg.what){
            case R.id.getStaffProjectList:
                // On failure the list goes to the adapter without the shop name being set.
                proinfos = (List<ProjectBean>)infoResult.getExtraObj();
                mStaffProjectAdapter.addDataSource(proinfos,infoResult);
                break;
        }

    }

    /**
     * Triggers a request right away, so it must be called after init. Calling it again replaces
     * the ids and fetches again.
     */
    public void setIdS(String staffId,String shopId,String shopName){
        this.staffId = staffId;
        this.shopId = shopId;
        this.shopName = shopName;
        getData();
    }


    private void setNoData() {
        // Ends the list's refresh state before the no-network view is shown.
        mPullLoadMoreRecyclerView.refreshFinish();
        mStateLayout.showNoNetworkView();
    }

}
