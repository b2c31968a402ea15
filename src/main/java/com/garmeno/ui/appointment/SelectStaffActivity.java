/*
 * Lets the user pick one staff member for a given project and hands the choice back to the caller.
 * init takes projectId from the launching intent, binds the views and sets up the list. Refresh,
 * load-more and the retry button all call loadData, which asks ProjectLogic for a page of staff.
 * Replies reach the adapter through onSuccess or onFail, and onDataState switches the state
 * layout. A tap on a staff card stores its id and name, which the confirm button returns.
 */
package com.garmeno.ui.appointment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.garmeno.R;
import com.garmeno.frame.model.InfoResult;
import com.garmeno.frame.ui.activity.BaseActivity;
import com.garmeno.frame.ui.recycleview.PullLoadMoreRecyclerView;
import com.garmeno.frame.ui.recycleview.listener.DataStateListener;
import com.garmeno.frame.ui.recycleview.listener.OptListener;
import com.garmeno.frame.ui.statelayout.StateLayout;
import com.garmeno.logic.project.logic.ProjectLogic;
import com.garmeno.logic.staff.bean.StaffBean;
import com.garmeno.ui.appointment.adapter.StaffSelectAdapter;

import java.util.ArrayList;
import java.util.List;

public class SelectStaffActivity extends BaseActivity implements OptListener, DataStateListener, PullLoadMoreRecyclerView.PullLoadMoreListener {

    @Bind(R.id.iv_left)
    ImageView mIvLeft;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_right)
    TextView mTvRight;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.pullLoadMoreRecyclerView)
    PullLoadMoreRecyclerView mPullLoadMoreRecyclerView;
    @Bind(R.id.state_layout)
    StateLayout mStateLayout;

    private StaffSelectAdapter mStaffSelectAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    private RequestManager glideRequestManager;
    private List<StaffBean> infos = new ArrayList<StaffBean>();

    private ProjectLogic mProjectLogic;

    /**
     * Selected position, plus the staff id and name taken from that item; the id and name stay
     * empty until a card is tapped.
     */
    private int index = -1;
    private String projectId = "";
    private String staffName = "";
    private String staffId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_select_staff;
    }

    @Override
    public void init() {
        ButterKnife.bind(this);
        // This may become null if the caller omitted the extra, and it is passed as-is to every
        // request.
        projectId = super.getIntent().getStringExtra("projectId");

        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText("确定");
        mTvTitle.setText("选择优美师");
        mProjectLogic = new ProjectLogic(this);
        initView();
    }

    /**
     * 初始化 recyclerview
     */
    public void initView() {
        mPullLoadMoreRecyclerView.init(mRecyclerView, mSwipeRefreshLayout);
        glideRequestManager = Glide.with(this);
        // The adapter gets this activity as both its tap listener and its data-state listener.
        mStaffSelectAdapter = new StaffSelectAdapter(this, R.layout.select_staff_item, mPullLoadMoreRecyclerView, glideRequestManager, this, this);
        mPullLoadMoreRecyclerView.setOnPullLoadMoreListener(this);
        mPullLoadMoreRecyclerView.setAdapter(mStaffSelectAdapter);
        mSwipeRefreshLayout.setRefreshing(true);
        //再次尝试加载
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
        // A refresh sends an empty timestamp. Load-more sends the createDate of the last loaded
        // staff item, such as item 9's date once 10 are shown. If nothing is loaded, it sends the
        // adapter's earlier timestamp.
        if ("down".equals(mStaffSelectAdapter.getOperatorTxT())) {//刷新直接去网络加载
            mProjectLogic.getProhjectStaffList(R.id.getShopStaffList,projectId, "", mStaffSelectAdapter.getOperatorTxT());
        } else {//上拉加载，以最后一条的时间戳继续请求
            if (mStaffSelectAdapter.getDataSource() != null && mStaffSelectAdapter.getDataSource().size() > 0) {
                mStaffSelectAdapter.setTimestamp(mStaffSelectAdapter.getDataSource().get(mStaffSelectAdapter.getDataSource().size() - 1).getCreateDate());
            }
            mProjectLogic.getProhjectStaffList(R.id.getShopStaffList,projectId, mStaffSelectAdapter.getTimestamp(), mStaffSelectAdapter.getOperatorTxT());
        }
    }
    @OnClick({R.id.iv_left,R.id.tv_right})
    public void OnClick(View v){
        switch (v.getId()){
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_right:
                // If no card was tapped, staffId and staffName go back as empty strings.
                Intent intent = new Intent();
                intent.putExtra("staffId",staffId);
                intent.putExtra("staffName",staffName);
                // Extras are sent with RESULT_CANCELED, so the caller has to read them under that
                // code.
                setResult(RESULT_CANCELED,intent);
                finish();
                break;
            default:
                break;

        }
    }
    @Override
    public void onOptClick(View v, Object obj) {
        switch (v.getId()){
            case R.id.card_view_staff:
                // obj carries the card's position as an Integer and is used to index the adapter's
                // current data.
                index = (int)obj;
                staffId = mStaffSelectAdapter.getDataSource().get(index).getId();
                staffName = mStaffSelectAdapter.getDataSource().get(index).getName();
                // Passing the index and redrawing all rows lets the adapter mark the new choice.
                mStaffSelectAdapter.setIndex(index);
                mStaffSelectAdapter.notifyDataSetChanged();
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
    public void onSuccess(Message msg) {
        InfoResult result = (InfoResult) msg.obj;
        // Only replies tagged with the request id used in loadData are handled.
        switch (msg.what) {
            case R.id.getShopStaffList:
                infos = (List<StaffBean>) result.getExtraObj();
                mStaffSelectAdapter.addDataSource(infos, result);
                break;
            default:
                break;
        }
    }

    @Override
    public void onFail(Message msg) {
        // Failures go to the adapter with their result just like successes, so both outcomes reach
        // it.
        InfoResult result = (InfoResult) msg.obj;
        switch (msg.what) {
            case R.id.getShopStaffList:
                infos = (List<StaffBean>) result.getExtraObj();
                mStaffSelectAdapter.addDataSource(infos, result);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDataState(int flag) {
        // 1 means no network, 2 empty, 3 error and 4 content; other flags change nothing.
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
            default:
                break;
        }
    }
}
