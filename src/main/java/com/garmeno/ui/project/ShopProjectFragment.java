/*
 * Lists one shop's projects in a pull-to-refresh, load-more RecyclerView whose ShoptProjectAdapter
 * pages by timestamp. Pull-to-refresh resets the timestamp and fetches from the start. Load-more
 * and the state layout's retry send the createDate of the last shown item. Each reply, success or
 * failure, goes to the adapter's addDataSource, which reports the list state back through
 * onDataState so the StateLayout can show no network, empty, error or content. Tapping a card
 * opens ProjectDetailsActivity for that project.
 */
package com.garmeno.ui.project;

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
import com.garmeno.logic.project.bean.ProjectBean;
import com.garmeno.logic.project.logic.ProjectLogic;
import com.garmeno.ui.project.adapter.ShoptProjectAdapter;

import java.util.ArrayList;
import java.util.List;

//商家的项目列表界面
public class ShopProjectFragment extends BaseFragment implements OptListener, PullLoadMoreRecyclerView.PullLoadMoreListener, DataStateListener {
    /**
     * Static and shared by all instances; newInstance sets it. List requests send the shop id from
     * the fragment arguments, and fall back to this value when none was given.
     */
    public static String id;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.pullLoadMoreRecyclerView)
    PullLoadMoreRecyclerView mPullLoadMoreRecyclerView;
    @Bind(R.id.state_layout)
    StateLayout mStateLayout;
    private List<ProjectBean> infos = new ArrayList<>();
    private ShoptProjectAdapter mShoptProjectAdapter;
    private RequestManager glideRequestManager;
    private ProjectLogic mProjectLogic;

    public static ShopProjectFragment newInstance(String shopId) {
        ShopProjectFragment fragment = new ShopProjectFragment();
        ShopProjectFragment.id = shopId;
        Bundle args = new Bundle();
        args.putString("shopId", shopId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Bundle.getString with a default returns id when the key is absent or maps to null. With no
     * arguments at all, id is used directly.
     */
    private String shopId() {
        Bundle args = getArguments();
        return args != null ? args.getString("shopId", id) : id;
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

    /**
     * The adapter receives this fragment as both its OptListener and its DataStateListener, so
     * card taps and list states come back here.
     */
    public void initView() {
        //设置可下拉刷新,支持上拉加载更多
        mPullLoadMoreRecyclerView.init(mRecyclerView, mSwipeRefreshLayout);
        glideRequestManager = Glide.with(ShopProjectFragment.this);
        mShoptProjectAdapter = new ShoptProjectAdapter(getActivity(), R.layout.fragment_shop_project_item, mPullLoadMoreRecyclerView, glideRequestManager, this, this);
        //设置上拉加载更多监听
        mPullLoadMoreRecyclerView.setOnPullLoadMoreListener(this);
        mPullLoadMoreRecyclerView.setAdapter(mShoptProjectAdapter);
        // The refresh spinner is shown before any reply arrives. It is a visual cue only, and no
        // request is made here.
        mSwipeRefreshLayout.setRefreshing(true);
        mStateLayout.setRefreshListener(new StateLayout.OnViewRefreshListener() {
            @Override
            public void refreshClick() {
                mStateLayout.showLoadingView();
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
        // Paging cursor: when rows exist, the last row's createDate becomes the timestamp. For
        // example, with 20 rows the 20th row's date is sent. With no rows, the adapter's current
        // timestamp is sent unchanged.
        if (mShoptProjectAdapter.getDataSource() != null && mShoptProjectAdapter.getDataSource().size() > 0) {
            mShoptProjectAdapter.setTimestamp(mShoptProjectAdapter.getDataSource().get(mShoptProjectAdapter.getDataSource().size() - 1).getCreateDate());
        }
        mProjectLogic.getShopProjectList(R.id.getShopProjectList, shopId(), mShoptProjectAdapter.getTimestamp(), mShoptProjectAdapter.getOperatorTxT());
    }


    /**
     * An empty timestamp asks for the first page. Pull-to-refresh uses this, unlike loadData,
     * which continues after the last row.
     */
    private void getData() {
        mShoptProjectAdapter.setTimestamp("");
        mProjectLogic.getShopProjectList(R.id.getShopProjectList, shopId(), mShoptProjectAdapter.getTimestamp(), mShoptProjectAdapter.getOperatorTxT());
    }

    @Override
    public void onOptClick(View view, Object object) {
        switch (view.getId()) {
            case R.id.card_view:
                // Cards pass their whole ProjectBean as object, so the cast holds for card_view
                // taps. The detail screen gets the project id and the fixed showWhat value 321.
                ProjectBean projectBean = (ProjectBean) object;
                Intent intentProDetails = new Intent(getActivity(), ProjectDetailsActivity.class);
                intentProDetails.putExtra("projectId", projectBean.getId());
                intentProDetails.putExtra("showWhat", 321);
                startActivity(intentProDetails);
                break;
        }
    }

    @Override
    public void onDataState(int dataState) {
        // Codes outside 1 to 4 leave the state layout as it is.
        switch (dataState) {
            case 1://没有网络
                mStateLayout.showNoNetworkView();
                break;
            case 2://数据为空
                mStateLayout.showEmptyView();
                break;
            case 3://加载异常
                mStateLayout.showErrorView();
                break;
            case 4://有网络有数据
                mStateLayout.showContentView();
                break;
        }
    }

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
            case R.id.getShopProjectList:
                // The raw list and the whole InfoResult both go to the adapter, which decides how
                // to merge the page and which state to report.
                infos = ((List<ProjectBean>) infoResult.getExtraObj());
                mShoptProjectAdapter.addDataSource(infos, infoResult);
                break;
        }
    }

    @Override
    public void onFail(Message msg) {
        // Failures take the same path as success, so the adapter sees the failed result and can
        // report an error or no-network state.
        InfoResult infoResult = (InfoResult) msg.obj;
        switch (msg.what) {
            case R.id.getShopProjectList:
                infos = ((List<ProjectBean>) infoResult.getExtraObj());
                mShoptProjectAdapter.addDataSource(infos, infoResult);
                break;
        }
    }
}
