/*
 * Shows a list of projects for quick booking with pull-to-refresh and load-more, and opens the
 * booking screen when a project is tapped. init creates a HomeLogic tied to this fragment and
 * wires up the adapter, the recycler widgets and the state layout. The refresh and load-more
 * callbacks and the state layout's retry button all go through loadData, which asks HomeLogic for
 * a page for the signed-in user. Replies come back through onSuccess or onFail, keyed by
 * message.what, and are handed to the adapter. onOptClick and onDataState are the callbacks for
 * row taps and for list state.
 */
package com.garmeno.ui.appointment;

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
import com.garmeno.logic.home.logic.HomeLogic;
import com.garmeno.logic.project.bean.ProjectBean;
import com.garmeno.ui.appointment.adapter.FastProjectAdapter;
import com.garmeno.ui.user.LoginActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 快速预约项目
 */
public class FastProjectFragment extends BaseFragment implements OptListener, PullLoadMoreRecyclerView.PullLoadMoreListener, DataStateListener {

    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.pullLoadMoreRecyclerView)
    PullLoadMoreRecyclerView mPullLoadMoreRecyclerView;
    @Bind(R.id.state_layout)
    StateLayout mStateLayout;

    private HomeLogic mHomeLogic;
    private RequestManager glideRequestManager;
    private FastProjectAdapter mFastProjectAdapter;
    /**
     * Holds only the latest page from a getFastProjectList reply, and each reply replaces it
     * before it is handed to the adapter.
     */
    private List<ProjectBean> proinfos = new ArrayList<>();

    public static FastProjectFragment newInstance() {
        FastProjectFragment fragment = new FastProjectFragment();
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
        // Both quick-booking fragments use the data_list layout, which holds the four bound views.
        return R.layout.data_list;
    }

    @Override
    public void init() {
        // mHomeLogic is set before initView so that a refresh fired once the listeners are wired
        // finds it ready.
        mHomeLogic = new HomeLogic(this);
        initView();
    }

    /**
     * 初始化列表
     */
    public void initView() {
        //关联RecyclerView
        mPullLoadMoreRecyclerView.init(mRecyclerView, mSwipeRefreshLayout);
        // The Glide manager follows this fragment's lifecycle and is lent to the adapter for row
        // images.
        glideRequestManager = Glide.with(this);
        // This fragment is passed twice, once for each listener interface it implements.
        // staff_project_item is the row layout.
        mFastProjectAdapter = new FastProjectAdapter(getActivity(), R.layout.staff_project_item, mPullLoadMoreRecyclerView, glideRequestManager, this, this);
        mPullLoadMoreRecyclerView.setOnPullLoadMoreListener(this);
        mPullLoadMoreRecyclerView.setAdapter(mFastProjectAdapter);
        // Turns the refresh spinner on as soon as the list is set up.
        mSwipeRefreshLayout.setRefreshing(true);
        //页面状态
        mStateLayout.setRefreshListener(new StateLayout.OnViewRefreshListener() {
            @Override
            public void refreshClick() {
                // Retry on the no-network, empty or error view switches to the loading view and
                // then reloads through the same path as a pull.
                mStateLayout.showLoadingView();
                loadData();
            }

            @Override
            public void loginClick() {

            }
        });
    }

    /**
     * Always sends an empty timestamp, like the "down" branch of loadData, and does nothing when
     * no user is signed in instead of opening the login screen.
     */
    public void getData() {
        if (AppDroid.getInstance().getUserInfoBean() != null) {
            mHomeLogic.getFastProjectList(R.id.getFastProjectList, AppDroid.getInstance().getUserInfoBean().getId(), "", "", "", "", "", mFastProjectAdapter.getOperatorTxT());
        }
    }

    @Override
    public void loadData() {
        // Without a signed-in user no request is sent. LoginActivity is started for a result with
        // request code 1001 instead.
        if (AppDroid.getInstance().getUserInfoBean() != null) {
            // The branch depends only on the adapter's operator text, not on whether a refresh or
            // a load-more fired. For "down" the timestamp argument is empty.
            if ("down".equals(mFastProjectAdapter.getOperatorTxT())) {
                mHomeLogic.getFastProjectList(R.id.getFastProjectList, AppDroid.getInstance().getUserInfoBean().getId(), "", "", "", "", "", mFastProjectAdapter.getOperatorTxT());
            } else {
                // Otherwise the createDate of the last item becomes the paging timestamp: with
                // three items shown, the item at index 2 supplies it. With a null or empty data
                // source, the adapter's earlier timestamp is sent unchanged.
                if (mFastProjectAdapter.getDataSource() != null && mFastProjectAdapter.getDataSource().size() > 0) {
                    mFastProjectAdapter.setTimestamp(((ProjectBean) mFastProjectAdapter.getDataSource().get(mFastProjectAdapter.getDataSource().size() - 1)).getCreateDate());
                }
                mHomeLogic.getFastProjectList(R.id.getFastProjectList, AppDroid.getInstance().getUserInfoBean().getId(), "", "", "", "", mFastProjectAdapter.getTimestamp(), mFastProjectAdapter.getOperatorTxT());
            }
        } else {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivityForResult(intent, 1001);
        }
    }

    @Override
    public void onOptClick(View v, Object data) {
        switch (v.getId()) {
            case R.id.card_view:
                ProjectBean projectBean = (ProjectBean) data;
                Intent intent = new Intent(getActivity(), AppointmentProjectActivity.class);
                intent.putExtra("projectId",projectBean.getId());
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    @Override
    public void onLoadMore() {
        loadData();
    }

    @Override
    public void onSuccess(Message message) {
        // message.obj is cast to InfoResult, and message.what tells which HomeLogic request
        // answered.
        InfoResult infoResult = (InfoResult) message.obj;
        switch (message.what) {
            case R.id.getFastProjectList:
                // extraObj is cast unchecked to a list of ProjectBean. The adapter receives both
                // the list and the whole InfoResult.
                proinfos = (List<ProjectBean>) infoResult.getExtraObj();
                Log.i("sdfdsfd", "onSuccess: " + proinfos.size());
                mFastProjectAdapter.addDataSource(proinfos, infoResult);
                break;
            default:
                break;
        }
    }

    @Override
    public void onFail(Message message) {
        // A failed request takes the same adapter path as a success, so the adapter alone decides
        // how a failure is shown.
        InfoResult infoResult = (InfoResult) message.obj;
        switch (message.what) {
            case R.id.getFastProjectList:
                proinfos = (List<ProjectBean>) infoResult.getExtraObj();
                mFastProjectAdapter.addDataSource(proinfos, infoResult);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDataState(int state) {
        // Maps state codes to StateLayout views: 1 shows no network, 2 empty, 3 error and 4
        // content. Any other code leaves the current view in place.
        switch (state) {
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

            default:
                break;
        }
    }
}
