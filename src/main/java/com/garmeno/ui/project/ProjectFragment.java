/*
 * Lists the projects of one shop through ProjectLogic and a CategoryProjectAdapter in a
 * pull-to-refresh, load-more list, and opens ProjectDetailsActivity when a project card is tapped.
 * The adapter's page number drives loadData. Page 1 asks for the newest entries with operation
 * "down", and any other page continues after the createDate of the last item received, with "up".
 * Replies arrive in onSuccess or onFail. On a first-page reply these choose the content or empty
 * view, and both then hand the list to the adapter. The adapter reports the remaining states
 * through onDataState.
 */
package com.garmeno.ui.project;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import com.garmeno.logic.project.bean.ProjectBean;
import com.garmeno.logic.project.logic.ProjectLogic;
import com.garmeno.ui.home.adapter.CategoryProjectAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目列表
 */
public class ProjectFragment extends BaseFragment implements OptListener, PullLoadMoreRecyclerView.PullLoadMoreListener, DataStateListener {


    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.pullLoadMoreRecyclerView)
    PullLoadMoreRecyclerView mPullLoadMoreRecyclerView;
    @Bind(R.id.state_layout)
    StateLayout mStateLayout;
    private RequestManager glideRequestManager;
    private CategoryProjectAdapter mCategoryProjectAdapter;
    /**
     * Holds only the last response's list, so paging continues from the end of the most recent
     * reply, not from the whole list shown.
     */
    private List<ProjectBean> proinfos = new ArrayList<ProjectBean>();
    private ProjectLogic projectLogic;
    /**
     * Shop id passed to newInstance, kept per instance in the arguments.
     */
    private String shopId = "";

    private String longitude = "";
    private String latitude = "";
    private String cityCode = "";


    private String areaId = "";
    private String groupNo = "";
    private String groupName = "";
    private String projectName = "";
    private String range = "";
    private String orderType = "1";

    private String sort = "desc";
    /**
     * loadData sets this before each request: "down" for a first-page reload and "up" when paging
     * on.
     */
    private String operationType = "down";
    private String timestamp = "";

    public static ProjectFragment newInstance( String idShop) {
        ProjectFragment fragment = new ProjectFragment();
        Bundle args = new Bundle();
        args.putString("shopId", idShop);
        fragment.setArguments(args);
        // The field is also set directly, and init falls back to it when the arguments lack the
        // key.
        fragment.shopId = idShop;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int setContentView() {
        return R.layout.data_list;
    }

    @Override
    public void init() {
        cityCode = AppDroid.getInstance().cityID;
        if (getArguments() != null) {
            // Arguments take priority over the directly set field. If they are missing, the value
            // passed to newInstance is kept.
            shopId = getArguments().getString("shopId", shopId);
        }
        projectLogic = new ProjectLogic(this);
        initView();
    }

    @Override
    public void loadData() {
        Log.i("dsfdsfd", "onSuccess: " + shopId);
        // Page 1 means a full reload, sent with an empty timestamp.
        if (mCategoryProjectAdapter.getPage() == 1) {//重新加载
            operationType = "down";
            projectLogic.getShopProjectList(R.id.getShopProjectList, shopId, "", operationType);

        } else {//向上刷新
            // If the last reply held no items there is nothing to continue from, so no request is
            // sent.
            if (proinfos != null && proinfos.size() > 0) {
                operationType = "up";
                // For example, if the last reply held 10 projects, item 9's createDate becomes the
                // timestamp for the next request.
                timestamp = proinfos.get(proinfos.size() - 1).getCreateDate();
                projectLogic.getShopProjectList(R.id.getShopProjectList, shopId, timestamp, operationType);
            }
        }


    }

    @Override
    public void onOptClick(View view, Object object) {
        switch (view.getId()) {
            case R.id.card_view:
                ProjectBean projectBean = (ProjectBean) object;
                Intent intentProDetails = new Intent(getActivity(), ProjectDetailsActivity.class);
                // The tapped item arrives as the adapter's object, cast to ProjectBean. Its id and
                // a showWhat of 321 are passed to the details screen.
                intentProDetails.putExtra("projectId", projectBean.getId());
                intentProDetails.putExtra("showWhat", 321);
                startActivity(intentProDetails);
                break;
        }
    }

    public void initView() {
        mPullLoadMoreRecyclerView.init(mRecyclerView, mSwipeRefreshLayout);
        glideRequestManager = Glide.with(this);
        mCategoryProjectAdapter = new CategoryProjectAdapter(getActivity(), R.layout.category_project_item, mPullLoadMoreRecyclerView, glideRequestManager, this, this);
        mCategoryProjectAdapter.setShowAddress(false);
        mPullLoadMoreRecyclerView.setOnPullLoadMoreListener(this);
        mPullLoadMoreRecyclerView.setAdapterTwo(mCategoryProjectAdapter);
        mSwipeRefreshLayout.setRefreshing(true);
        mStateLayout.setRefreshListener(new StateLayout.OnViewRefreshListener() {
            @Override
            public void refreshClick() {
                // Retry resets to page 1 so that loadData performs a full reload rather than
                // continuing.
                mCategoryProjectAdapter.setPage(1);
                loadData();
            }

            @Override
            public void loginClick() {
                mCategoryProjectAdapter.setPage(1);
                loadData();
            }
        });
    }

    public void getData() {
        // Shows the loading view and requests the first page directly, bypassing the adapter's
        // page number and leaving operationType unchanged.
        mStateLayout.showLoadingView();
        projectLogic.getShopProjectList(R.id.getShopProjectList, shopId, "", "down");
    }

    @Override
    public void onDataState(int flag) {
        // Only flags 1 to 3 are handled here, because the content view is chosen in onSuccess and
        // onFail instead.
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

        }
    }


    @Override
    public void onRefresh() {
        // Resetting to page 1 before loadData turns a pull-down into a full reload.
        mCategoryProjectAdapter.setPage(1);
        loadData();
    }

    @Override
    public void onLoadMore() {
        // Uses whatever page the adapter holds. If it is still 1, this repeats the first-page
        // request.
        loadData();
    }

    @Override
    public void onSuccess(Message msg) {
        InfoResult infoResult = (InfoResult) msg.obj;
        switch (msg.what) {
            case R.id.getShopProjectList:
                proinfos = (List<ProjectBean>) infoResult.getExtraObj();
                Log.i("dsfdsfd", "onSuccess: " + (proinfos == null ? 0 : proinfos.size()));
                // Only a first-page reply chooses between the content and empty views, so an empty
                // later page keeps the list visible.
                if (mCategoryProjectAdapter.getPage() == 1) {
                    // A null list and an empty list both count as empty.
                    if (proinfos != null && proinfos.size() != 0) {
                        mStateLayout.showContentView();
                    } else {
                        mStateLayout.showEmptyView();
                    }
                }
                mCategoryProjectAdapter.addDataSource(proinfos, infoResult);

                break;
        }
    }

    @Override
    public void onFail(Message msg) {
        InfoResult infoResult = (InfoResult) msg.obj;
        switch (msg.what) {
            case R.id.getShopProjectList:
                // A failed reply is handled exactly like a successful one, using whatever list the
                // result carries, which may be null.
                proinfos = (List<ProjectBean>) infoResult.getExtraObj();
                if (mCategoryProjectAdapter.getPage() == 1) {
                    if (proinfos != null && proinfos.size() != 0) {
                        mStateLayout.showContentView();
                    } else {
                        mStateLayout.showEmptyView();
                    }
                }
                mCategoryProjectAdapter.addDataSource(proinfos, infoResult);

                break;
        }
    }
}
