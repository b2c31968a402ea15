/*
 * Shows a pageable list of evaluations for one project, fetched through StaffLogic and drawn by a
 * StaffEvaluteAdapter inside a pull-to-refresh, load-more list. init reads the project id and
 * builds the views. Pull, retry and load-more all send the same request, and its paging position
 * comes from the adapter's timestamp and operator text. Replies come back through onSuccess or
 * onFail, and both hand the page to the adapter. The adapter reports list states back through
 * onDataState, which swaps the StateLayout view.
 */
package com.garmeno.ui.project;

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
import com.garmeno.logic.staff.bean.EvaluteBean;
import com.garmeno.logic.staff.logic.StaffLogic;
import com.garmeno.ui.staff.adapter.StaffEvaluteAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目评论
 */
public class ProjectEvaluteFragment extends BaseFragment implements OptListener, PullLoadMoreRecyclerView.PullLoadMoreListener, DataStateListener {


    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.pullLoadMoreRecyclerView)
    PullLoadMoreRecyclerView mPullLoadMoreRecyclerView;
    @Bind(R.id.state_layout)
    StateLayout mStateLayout;
    private StaffLogic mStaffLogic;
    private StaffEvaluteAdapter mStaffEvaluteAdapter;
    private RequestManager glideRequestManager;
    /**
     * Each response's list replaces this one rather than being appended to it.
     */
    private List<EvaluteBean> evaluteInfos = new ArrayList<EvaluteBean>();

    /**
     * Per instance, read from the fragment's arguments so it survives recreation.
     */
    private String projectId="";
    /**
     * The shown code never changes this, so every request sends its initial value as the comment
     * level argument.
     */
    private String commentLevel="";
    /**
     * Creates the fragment and stores the project id in the fragment's arguments.
     */
    public static ProjectEvaluteFragment newInstance(String id) {
        ProjectEvaluteFragment fragment = new ProjectEvaluteFragment();
        Bundle args = new Bundle();
        args.putString("projectId", id);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int setContentView() {
        return R.layout.data_list;
    }

    @Override
    public void init() {
        mStaffLogic = new StaffLogic(this);
        // Arguments are absent when the fragment is built without newInstance, and projectId then
        // keeps its initial value.
        if (getArguments() != null) projectId = getArguments().getString("projectId", "");
        initView();
    }


    public void initView() {
        // Wires the load-more wrapper to the bound list and refresh views before the adapter and
        // listener are attached to it.
        mPullLoadMoreRecyclerView.init(mRecyclerView, mSwipeRefreshLayout);
        glideRequestManager = Glide.with(this);
        // The fragment is passed twice, as click listener and as data-state listener, so the
        // adapter's callbacks reach onOptClick and onDataState.
        mStaffEvaluteAdapter = new StaffEvaluteAdapter(getActivity(), R.layout.evalute_item, mPullLoadMoreRecyclerView, glideRequestManager, this, this);
        mPullLoadMoreRecyclerView.setOnPullLoadMoreListener(this);
        mPullLoadMoreRecyclerView.setAdapter(mStaffEvaluteAdapter);
        // Shows the refresh spinner at once, before any data has arrived.
        mSwipeRefreshLayout.setRefreshing(true);
        mStateLayout.setRefreshListener(new StateLayout.OnViewRefreshListener() {
            @Override
            public void refreshClick() {
                // Retry and login taps both repeat the request with the adapter's current paging
                // values.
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
        // The request id R.id.getStaffEvalueList is what onSuccess and onFail match on to route
        // the reply here.
        mStaffLogic.getProjectEvaluateList(R.id.getStaffEvalueList,projectId,
                commentLevel,mStaffEvaluteAdapter.getTimestamp(),mStaffEvaluteAdapter.getOperatorTxT(),"10");

    }

    @Override
    public void onSuccess(Message msg) {
        InfoResult infoResult = (InfoResult) msg.obj;
        switch (msg.what) {
            case R.id.getStaffEvalueList:
                // The list goes to the adapter together with the whole InfoResult, and any null or
                // empty handling is left to addDataSource.
                evaluteInfos = (List<EvaluteBean>) infoResult.getExtraObj();
                mStaffEvaluteAdapter.addDataSource(evaluteInfos, infoResult);

                break;

        }
    }

    @Override
    public void onFail(Message msg) {
        InfoResult infoResult = (InfoResult) msg.obj;
        switch (msg.what) {
            case R.id.getStaffEvalueList:
                // A failure takes the same path as a success, so the adapter alone decides how a
                // failed load is shown.
                evaluteInfos = (List<EvaluteBean>) infoResult.getExtraObj();
                mStaffEvaluteAdapter.addDataSource(evaluteInfos, infoResult);

                break;

        }
    }

    @Override
    public void onOptClick(View view, Object object) {

    }

    @Override
    public void onDataState(int flag) {
        // Flags 1 to 4 map to the no-network, empty, error and content views, and any other value
        // leaves the layout as it is.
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
        // With no items loaded there is no last createDate to page from, so load-more does
        // nothing.
        if (mStaffEvaluteAdapter.getDataSource() == null || mStaffEvaluteAdapter.getDataSource().size() <= 0) return;
        // The last item's createDate is stored as the adapter's timestamp, which the request then
        // reads back. With 20 items loaded, item 19's date is sent.
        mStaffEvaluteAdapter.setTimestamp(((EvaluteBean) mStaffEvaluteAdapter.getDataSource().get(mStaffEvaluteAdapter.getDataSource().size() - 1)).getCreateDate());
        mStaffLogic.getProjectEvaluateList(R.id.getStaffEvalueList,projectId,
                commentLevel,mStaffEvaluteAdapter.getTimestamp(),mStaffEvaluteAdapter.getOperatorTxT(),"10");
    }
}
