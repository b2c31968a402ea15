/*
 * Shows the staff of one shop in a pull-to-refresh list that loads more entries as the user
 * scrolls. newInstance puts the shop id into the arguments, and init reads it back and builds the
 * view. Every fetch goes through ProjectLogic.getShopStaffList with the request id
 * R.id.getShopStaffList. The adapter's page number picks the mode: page 1 sends a "down" request
 * with an empty timestamp, and later pages send "up" with the creation date of the last staff
 * member received. Results arrive in onSuccess or onFail, which both choose the empty or content
 * state on the first page and then hand the list to the adapter.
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
import com.garmeno.AppDroid;
import com.garmeno.R;
import com.garmeno.frame.model.InfoResult;
import com.garmeno.frame.ui.fragment.BaseFragment;
import com.garmeno.frame.ui.recycleview.PullLoadMoreRecyclerView;
import com.garmeno.frame.ui.recycleview.listener.DataStateListener;
import com.garmeno.frame.ui.recycleview.listener.OptListener;
import com.garmeno.frame.ui.statelayout.StateLayout;
import com.garmeno.logic.project.logic.ProjectLogic;
import com.garmeno.logic.staff.bean.StaffBean;
import com.garmeno.ui.staff.adapter.StaffAdapter;

import java.util.ArrayList;
import java.util.List;

public class StaffFragmentTwo extends BaseFragment implements OptListener
        ,PullLoadMoreRecyclerView.PullLoadMoreListener  ,DataStateListener {


    @Bind(R.id.pullLoadMoreRecyclerView)
    PullLoadMoreRecyclerView mPullLoadMoreRecyclerView;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @Bind(R.id.state_layout)
    StateLayout mStateLayout;

    private RequestManager glideRequestManager;
    private StaffAdapter mStaffAdapter;

    private String longitude = "";// 经度
    private String latitude = ""; // 纬度
    private String cityCode = ""; // 城市编号
    private String areaId = ""; // 地区编号
    private String groupNo = ""; // 集团编号
    private String groupName = ""; // 集团名称
    private String personnelName = ""; // 美容师名称
    private String range = ""; // 范围
    private String orderType = "1";// 默认排序为1
    private String sort = "desc"; // 排序
    /**
     * Sent as the request's operation type; loadData sets it to "down" for page 1 and "up" for
     * later pages.
     */
    private String operationType = "down";// 获取的操作类型：down:下拉刷新  up:上拉加载
    /**
     * Holds the createDate of the last item in the most recent response and serves as the cursor
     * for an "up" request.
     */
    private  String timestamp = "";// 用于上拉加载，获取上次结束之前状态

    /**
     * Shop whose staff this instance requests. Set by newInstance and kept in the arguments.
     */
    private String shopId = "";

    /**
     * Holds only the latest response list, not everything shown. It is replaced on each result and
     * becomes null if a result carries no list.
     */
    private List<StaffBean> staffBeanInfos = new ArrayList<>();


    private ProjectLogic projectLogic;

    public static StaffFragmentTwo newInstance(String idShop) {
        StaffFragmentTwo fragment = new StaffFragmentTwo();
        Bundle args = new Bundle();
        args.putString("shopId", idShop);
        fragment.setArguments(args);
        // Also set directly so the field is filled before init. init overwrites it from the
        // arguments, which survive fragment recreation.
        fragment.shopId = idShop;
        return fragment;
    }

    @Override
    protected int setContentView() {
        return R.layout.data_list;
    }

    @Override
    public void init() {

        projectLogic = new ProjectLogic(this);
        if (getArguments() != null) {
            // Falls back to an empty id when the key is missing.
            shopId = getArguments().getString("shopId", "");
        }

        cityCode = AppDroid.getInstance().cityID;
        initView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void initView() {

        // Must run before the adapter is built, because the adapter is given this same
        // PullLoadMoreRecyclerView.
        mPullLoadMoreRecyclerView.init(mRecyclerView,mSwipeRefreshLayout);
        glideRequestManager = Glide.with(this);
        mStaffAdapter = new StaffAdapter(getActivity(), R.layout.staff_item, mPullLoadMoreRecyclerView, glideRequestManager, this, this);
        mStaffAdapter.setShowDistance(false);
        mPullLoadMoreRecyclerView.setOnPullLoadMoreListener(this);

        mPullLoadMoreRecyclerView.setAdapterTwo(mStaffAdapter);

        mSwipeRefreshLayout.setRefreshing(true);
        // 找不到数据刷新按钮
        mStateLayout.setRefreshListener(new StateLayout.OnViewRefreshListener() {
            @Override
            public void refreshClick() {
                // Resetting to page 1 makes loadData issue a fresh "down" request instead of
                // continuing from the last timestamp.
                mStaffAdapter.setPage(1);
                loadData();
            }

            @Override
            public void loginClick() {
                mStaffAdapter.setPage(1);
                loadData();


            }
        });
    }

    public void getData() {
        mStateLayout.showLoadingView();
        operationType = "down";
        projectLogic.getShopStaffList(R.id.getShopStaffList,shopId,"",operationType);

    }

    @Override
    public void loadData() {

        // Example: after a refresh the page is 1, so the call sends shopId, "" and "down". On a
        // later page, after three staff were received, it sends the third one's createDate and
        // "up".
        if (mStaffAdapter.getPage() == 1) {
            // 第一次或者刷新加载
            operationType = "down";
            projectLogic.getShopStaffList(R.id.getShopStaffList,shopId,"",operationType);
        } else {

            // If the last response was empty or null, no request is made, so scrolling past the
            // end does nothing.
            if (staffBeanInfos != null && staffBeanInfos.size() > 0) {
                operationType = "up";
                timestamp = staffBeanInfos.get(staffBeanInfos.size()-1).getCreateDate();
                projectLogic.getShopStaffList(R.id.getShopStaffList,shopId,timestamp,operationType);
            }

        }



    }

    @Override
    public void onOptClick(View view, Object object) {
        // Only taps on a staff card are handled; other view ids fall through.
        switch (view.getId()) {
            case R.id.card_view_staff:
                StaffBean staffBean = (StaffBean) object;
                Intent intent = new Intent(getActivity(), StaffDetailsActivity.class);

                intent.putExtra("staffId", staffBean.getId());

                intent.putExtra("isSwitch", false);//false 无需切换

                getActivity().startActivity(intent);
                break;
        }

    }

    @Override
    public void onDataState(int flag) {
        // Flags other than 1, 2 and 3 leave the state layout unchanged.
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
        }
    }

    @Override
    public void onRefresh() {
        mStaffAdapter.setPage(1);
        loadData();
    }

    @Override
    public void onLoadMore() {
        // Does not change the page itself; loadData reads whatever page the adapter currently
        // holds.
        loadData();
    }

    @Override
    public void onSuccess(Message msg) {

        InfoResult infoResult = (InfoResult) msg.obj;
        switch (msg.what) {
            case R.id.getShopStaffList:
                staffBeanInfos = (List<StaffBean>)infoResult.getExtraObj();

                // The empty or content view is chosen only on the first page, so an empty later
                // page keeps the list already shown.
                if (mStaffAdapter.getPage() == 1) {
                    if (staffBeanInfos == null || staffBeanInfos.size() == 0) {
                        mStateLayout.showEmptyView();

                    } else {
                        mStateLayout.showContentView();
                    }
                }

                mStaffAdapter.addDataSource(staffBeanInfos,infoResult);

                break;
        }
    }

    @Override
    public void onFail(Message msg) {
        InfoResult infoResult = (InfoResult) msg.obj;
        switch (msg.what){
            case R.id.getShopStaffList:

                // A failed result takes the same path as a success, including the page-1 empty
                // check and the hand-off of the list and InfoResult to the adapter.
                staffBeanInfos = (List<StaffBean>)infoResult.getExtraObj();

                if (mStaffAdapter.getPage() == 1) {
                    if (staffBeanInfos == null || staffBeanInfos.size() == 0) {
                        mStateLayout.showEmptyView();

                    } else {
                        mStateLayout.showContentView();
                    }
                }

                mStaffAdapter.addDataSource(staffBeanInfos,infoResult);

                break;
        }


    }
}
