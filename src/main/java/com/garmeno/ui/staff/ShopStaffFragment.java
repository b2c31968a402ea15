/*
 * Lists the staff of one shop in a list that supports pull to refresh and load more. The shop id
 * travels in the arguments Bundle set by newInstance, and each request goes through ProjectLogic.
 * Results come back in onSuccess or onFail under R.id.getShopStaffList, and both hand the list and
 * the InfoResult to ShopStaffAdapter. Pages are chained by a timestamp: loadData continues from
 * the createDate of the last loaded item, while a pull to refresh clears the timestamp and starts
 * over. The adapter gets this fragment as both its click listener and its data-state listener.
 */
package com.garmeno.ui.staff;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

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
import com.garmeno.logic.project.logic.ProjectLogic;
import com.garmeno.logic.staff.bean.StaffBean;
import com.garmeno.ui.project.ShopProjectFragment;
import com.garmeno.ui.staff.adapter.ShopStaffAdapter;

import java.util.ArrayList;
import java.util.List;

public class ShopStaffFragment extends BaseFragment implements OptListener,
        PullLoadMoreRecyclerView.PullLoadMoreListener, DataStateListener {

    /**
     * Static, so it holds the id from the latest newInstance call for every instance; requests
     * read the shop from the arguments through shopId() instead.
     */
    public static String shopId = "";
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.pullLoadMoreRecyclerView)
    PullLoadMoreRecyclerView mPullLoadMoreRecyclerView;
    @Bind(R.id.state_layout)
    StateLayout mStateLayout;

    private ShopStaffAdapter mStaffAdapter;
    private ProjectLogic mProjectLogic;

    private RequestManager glideRequestManager;

    private List<StaffBean> staffBeanInfos = new ArrayList<>();

    public static ShopStaffFragment newInstance(String id) {
        ShopStaffFragment shopStaffFragment = new ShopStaffFragment();
        shopId = id;
        Bundle args = new Bundle();
        // Arguments survive the system recreating the fragment, unlike plain fields.
        args.putString("shopId", id);
        shopStaffFragment.setArguments(args);
        return shopStaffFragment;
    }

    /**
     * Falls back to ShopProjectFragment.id when there are no arguments or the arguments have no
     * shopId key.
     */
    private String shopId() {
        Bundle args = getArguments();
        return args != null ? args.getString("shopId", ShopProjectFragment.id) : ShopProjectFragment.id;
    }

    @Override
    protected int setContentView() {
        return R.layout.data_list;
    }

    @Override
    public void init() {
        mProjectLogic = new ProjectLogic(this);
        initView();
    }

    public void initView() {
        mPullLoadMoreRecyclerView.init(mRecyclerView, mSwipeRefreshLayout);

        // Ties image loading to this fragment's lifecycle.
        glideRequestManager = Glide.with(this);
        // Passing this twice registers the fragment as the adapter's OptListener and its
        // DataStateListener.
        mStaffAdapter = new ShopStaffAdapter(getActivity(), R.layout.shop_staff_item,
                mPullLoadMoreRecyclerView, glideRequestManager, this, this);
        mPullLoadMoreRecyclerView.setOnPullLoadMoreListener(this);
        mPullLoadMoreRecyclerView.setAdapter(mStaffAdapter);

        // Shows the refresh spinner at once, before the first response arrives.
        mSwipeRefreshLayout.setRefreshing(true);

        // A retry from the StateLayout shows the loading view and requests the next page using the
        // current timestamp.
        mStateLayout.setRefreshListener(new StateLayout.OnViewRefreshListener() {
            @Override
            public void refreshClick() {
                mStateLayout.showLoadingView();
                loadData();
            }

            @Override
            public void loginClick() {

            }
        });
    }

    @Override
    public void loadData() {
        // Example: with three items loaded, the timestamp becomes the createDate of the item at
        // index 2, and the request continues from it. With no items loaded, the timestamp is left
        // as it is.
        if (mStaffAdapter.getDataSource() != null && mStaffAdapter.getDataSource().size() > 0) {
            mStaffAdapter.setTimestamp(mStaffAdapter.getDataSource()
                    .get(mStaffAdapter.getDataSource().size() - 1).getCreateDate());
        }
        mProjectLogic.getShopStaffList(R.id.getShopStaffList,
                shopId(),
                mStaffAdapter.getTimestamp(),
                mStaffAdapter.getOperatorTxT());
    }

    private void getData() {
        // Clearing the timestamp restarts paging, whereas loadData continues from the last item.
        mStaffAdapter.setTimestamp("");
        mProjectLogic.getShopStaffList(R.id.getShopStaffList,
                shopId(),
                mStaffAdapter.getTimestamp(),
                mStaffAdapter.getOperatorTxT());
    }

    @Override
    public void onOptClick(View view, Object object) {
        switch (view.getId()) {
            case R.id.card_view:

                // The click's object is cast to StaffBean, so for card_view clicks the adapter
                // must pass the bound item.
                StaffBean staffBean = (StaffBean) object;
                Intent intent = new Intent(getActivity(), StaffDetailsActivity.class);
                // The detail screen receives the id under the staffId extra.
                intent.putExtra("staffId", staffBean.getId());
                getActivity().startActivity(intent);
                break;
            default:
                break;
        }

    }

    @Override
    public void onDataState(int flag) {
        // Flags: 1 is no network, 2 is empty, 3 is error and 4 is content. Any other value leaves
        // the layout unchanged.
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

    /**
     * Pulling down restarts from the first page, while reaching the end in onLoadMore continues
     * from the last item.
     */
    @Override
    public void onRefresh() {
        getData();
    }

    @Override
    public void onLoadMore() {
        loadData();
    }

    @Override
    public void onSuccess(Message msg) {
        InfoResult infoResult = (InfoResult) msg.obj;
        switch (msg.what) {
            case R.id.getShopStaffList:
                // The list from getExtraObj is passed to the adapter together with the whole
                // InfoResult.
                staffBeanInfos = (List<StaffBean>) infoResult.getExtraObj();
                mStaffAdapter.addDataSource(staffBeanInfos, infoResult);
                break;

            default:
                break;
        }

    }

    @Override
    public void onFail(Message msg) {
        InfoResult infoResult = (InfoResult) msg.obj;
        switch (msg.what) {
            case R.id.getShopStaffList:
                // Failures follow the same path as successes, so the adapter receives both
                // outcomes through addDataSource.
                staffBeanInfos = (List<StaffBean>) infoResult.getExtraObj();
                mStaffAdapter.addDataSource(staffBeanInfos, infoResult);
                break;

            default:
                break;
        }

    }
}
