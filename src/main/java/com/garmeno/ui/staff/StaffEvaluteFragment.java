/*
 * Lists the reviews of one staff member in a pull-to-refresh, load-more list with empty, error and
 * no-network states. init sets up the list and adapter, passing the fragment as the adapter's
 * OptListener and DataStateListener, so onDataState switches the state layout. The staff id comes
 * from setIdS, which also sends the first request. After that, refresh, the state layout's buttons
 * and load-more all ask StaffLogic for the list, using the adapter's timestamp as the paging
 * cursor. Success and failure replies are both handed to the adapter's addDataSource.
 */
package com.garmeno.ui.staff;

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
import com.garmeno.logic.staff.bean.EvaluteBean;
import com.garmeno.logic.staff.logic.StaffLogic;
import com.garmeno.ui.staff.adapter.StaffEvaluteAdapter;
import com.garmeno.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

public class StaffEvaluteFragment extends BaseFragment implements OptListener, PullLoadMoreRecyclerView.PullLoadMoreListener, DataStateListener {

    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.pullLoadMoreRecyclerView)
    PullLoadMoreRecyclerView mPullLoadMoreRecyclerView;
    @Bind(R.id.state_layout)
    StateLayout mStateLayout;

    private StaffEvaluteAdapter mStaffEvaluteAdapter;
    private StaffLogic mStaffLogic;
    private RequestManager glideRequestManager;// Glide请求管理器

    /**
     * Null until the details activity calls setIdS.
     */
    private String staffId;
    private List<EvaluteBean> evaluteInfos = new ArrayList<>();
    /**
     * Never changed in this class, so every request sends the empty string.
     */
    private String commentLevel = ""; // 评论标签

    public static StaffEvaluteFragment newInstance() {
        StaffEvaluteFragment fragment = new StaffEvaluteFragment();
        return fragment;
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
        mPullLoadMoreRecyclerView.init(mRecyclerView, mSwipeRefreshLayout);
        glideRequestManager = Glide.with(this);

        // The fragment is passed twice, as OptListener and as DataStateListener. getData and
        // onLoadMore read this adapter, so init must have run before setIdS or any refresh.
        mStaffEvaluteAdapter = new StaffEvaluteAdapter(getActivity(), R.layout.evalute_item,
                mPullLoadMoreRecyclerView, glideRequestManager, this, this);
        mPullLoadMoreRecyclerView.setOnPullLoadMoreListener(this);
        mPullLoadMoreRecyclerView.setAdapter(mStaffEvaluteAdapter);
        // Shows the refresh spinner from the start, before any data has been requested.
        mSwipeRefreshLayout.setRefreshing(true);

        // Both the retry and the login button of the state layout just re-run getData.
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

        // Offline, the no-network view is shown instead; when online nothing is requested here,
        // and the first fetch comes from setIdS.
        if (!NetworkUtils.getInstance().isNetworkConnected()) {
            setNoData();
            return;
        }

    }

    /**
     * 获取数据
     */
    public void getData() {
        // Sends the adapter's current timestamp and operator text, so the page fetched depends on
        // the cursor last set on the adapter; the reply arrives under R.id.getStaffEvalueList.
        mStaffLogic.getStaffEvalueList(R.id.getStaffEvalueList,
                staffId, commentLevel,
                mStaffEvaluteAdapter.getTimestamp(), mStaffEvaluteAdapter.getOperatorTxT());
    }


    @Override
    public void onOptClick(View view, Object object) {

    }

    /**
     * Maps the state codes: 1 is no network, 2 empty, 3 error and 4 content; any other value
     * leaves the layout as it is.
     */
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
        getData();
    }

    @Override
    public void onLoadMore() {
        // Load-more needs at least one loaded review to take a cursor from, so with an empty list
        // the call is ignored.
        if (mStaffEvaluteAdapter.getDataSource() != null
                && mStaffEvaluteAdapter.getDataSource().size() > 0) {
            // The last review's createDate becomes the cursor. Example: if the list ends with a
            // review created at T, the next request carries T, and its reply goes to
            // addDataSource.
            mStaffEvaluteAdapter.setTimestamp(((EvaluteBean) mStaffEvaluteAdapter.
                    getDataSource().get(mStaffEvaluteAdapter.getDataSource().size()-1)).getCreateDate());

            mStaffLogic.getStaffEvalueList(R.id.getStaffEvalueList,
                    staffId, commentLevel,
                    mStaffEvaluteAdapter.getTimestamp(), mStaffEvaluteAdapter.getOperatorTxT());
        }
    }

    @Override
    public void onSuccess(Message msg) {
        InfoResult infoResult = (InfoResult) msg.obj;

        switch (msg.what) {
            // 评价列表
            case R.id.getStaffEvalueList:
                // The extra object is cast, unchecked, to a review list, and the InfoResult goes
                // along to the adapter with it.
                evaluteInfos = (List<EvaluteBean>) infoResult.getExtraObj();
                mStaffEvaluteAdapter.addDataSource(evaluteInfos, infoResult);
                break;
        }
    }

    @Override
    public void onFail(Message msg) {
        // Failure replies take the same path as success, so a result with no reviews is still
        // handed to the adapter to show.
        InfoResult infoResult = (InfoResult) msg.obj;

        switch (msg.what) {
            // 评价列表
            case R.id.getStaffEvalueList:
                // 暂无评论
                evaluteInfos = (List<EvaluteBean>) infoResult.getExtraObj();
                mStaffEvaluteAdapter.addDataSource(evaluteInfos, infoResult);
                break;

        }

    }

    /**
     * 传递技师id
     *
     * @param staffId
     */
    public void setIdS(String staffId) {
        // Stores the id and fetches at once. The details activity calls this after the shop
        // details arrive, so the adapter built in init must already exist.
        this.staffId = staffId;
        getData();
    }

    /**
     * 没有数据
     */
    private void setNoData() {
        // Stops the refresh spinner before switching to the no-network view.
        mPullLoadMoreRecyclerView.refreshFinish();
        mStateLayout.showNoNetworkView();
    }


}
