/*
 * Shows a pageable list of projects for one staff member in one shop and returns the project the
 * user picks to the calling screen. init reads staffId and shopId from the launching intent, binds
 * the views and builds the list. After that, pull-to-refresh, load-more and the state layout's
 * retry all lead into loadData, which asks StaffLogic for a page. Replies come back through
 * onSuccess or onFail into the adapter, and onDataState switches the state layout. Tapping an item
 * copies its fields into the selection fields, and the confirm button packs those into the result
 * intent.
 */
package com.garmeno.ui.appointment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.garmeno.logic.project.bean.ProjectBean;
import com.garmeno.logic.staff.logic.StaffLogic;
import com.garmeno.ui.appointment.adapter.SelectProjectAdapter;

import java.util.ArrayList;
import java.util.List;

public class SelectProjectActivity extends BaseActivity implements OptListener, DataStateListener, PullLoadMoreRecyclerView.PullLoadMoreListener {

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

    /**
     * Holds the loaded items and the paging state, the operator text and the timestamp, that
     * loadData reads.
     */
    private SelectProjectAdapter mSelectProjectAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    private RequestManager glideRequestManager;
    private List<ProjectBean> infos = new ArrayList<ProjectBean>();

    private StaffLogic mStaffLogic;

    /**
     * Position of the chosen item in the adapter's data; it is -1 until the user taps one.
     */
    private int index = -1;
    private String ProjectName = "";
    private String staffId = "";
    private String shopId = "";

    /**
     * Selection fields, empty until onOptClick fills them from the tapped item. An empty projectId
     * is what blocks the confirm button.
     */
    private String projectId = "";
    private String projectName = "";
    private String duration = "";
    private String price = "";
    private String pjPrice = "";
    private String projectActivityId = "";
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
        // Uses the staff picker's layout, so both screens bind the same view ids.
        return R.layout.activity_select_staff;
    }

    @Override
    public void init() {
        ButterKnife.bind(this);
        // getStringExtra gives null when the caller did not supply the extra, so these may replace
        // the empty defaults with null before being sent to StaffLogic.
        staffId = super.getIntent().getStringExtra("staffId");
        shopId = super.getIntent().getStringExtra("shopId");

        // The right-hand title bar text serves as the confirm button on this screen.
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText("确定");
        mTvTitle.setText("选择项目");
        mStaffLogic = new StaffLogic(this);
        initView();
    }

    /**
     * 初始化 recyclerview
     */
    public void initView() {
        // The pull-to-load list is given the recycler and swipe layout before the adapter is set.
        // The adapter receives this activity as both its option-click listener and its data-state
        // listener.
        mPullLoadMoreRecyclerView.init(mRecyclerView, mSwipeRefreshLayout);
        glideRequestManager = Glide.with(this);
        mSelectProjectAdapter = new SelectProjectAdapter(this, R.layout.select_project_item, mPullLoadMoreRecyclerView, glideRequestManager, this, this);
        mPullLoadMoreRecyclerView.setOnPullLoadMoreListener(this);
        mPullLoadMoreRecyclerView.setAdapter(mSelectProjectAdapter);
        mSwipeRefreshLayout.setRefreshing(true);
        //再次尝试加载
        mStateLayout.setRefreshListener(new StateLayout.OnViewRefreshListener() {
            @Override
            public void refreshClick() {
                // A retry from the error, empty or no-network view switches to the loading view
                // first, then reruns the same request.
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
        // "down" marks a refresh; the timestamp argument is sent empty, so no paging cursor is
        // passed.
        if ("down".equals(mSelectProjectAdapter.getOperatorTxT())) {//刷新直接去网络加载
            mStaffLogic.getStaffProjectList(R.id.getShopStaffList, shopId, staffId, "", "", mSelectProjectAdapter.getOperatorTxT());
        } else {//上拉加载，以最后一条的时间戳继续请求
            // For load-more, the last item's createDate becomes the cursor; with 20 items loaded,
            // item 19's date is used. If the list is null or empty, the adapter keeps whatever
            // timestamp it already had.
            if (mSelectProjectAdapter.getDataSource() != null && mSelectProjectAdapter.getDataSource().size() > 0) {
                mSelectProjectAdapter.setTimestamp(mSelectProjectAdapter.getDataSource().get(mSelectProjectAdapter.getDataSource().size() - 1).getCreateDate());
            }
            mStaffLogic.getStaffProjectList(R.id.getShopStaffList, shopId, staffId, "", mSelectProjectAdapter.getTimestamp(), mSelectProjectAdapter.getOperatorTxT());
        }
    }

    @OnClick({R.id.iv_left, R.id.tv_right})
    public void OnClick(View v){
        switch (v.getId()){
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_right:
                // Confirm is refused with a toast until a project is chosen, so the result never
                // carries an empty or null projectId.
                if (TextUtils.isEmpty(projectId)){
                    showToast("请选择项目");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("projectId",projectId);
                intent.putExtra("projectName",projectName);
                intent.putExtra("duration",duration);
                intent.putExtra("price",price);
                intent.putExtra("pjPrice",pjPrice);
                intent.putExtra("projectActivityId",projectActivityId);
                // The extras travel under RESULT_CANCELED, so the caller must read them without
                // filtering on RESULT_OK.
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
            case R.id.iv_select:
            case R.id.card_view:
                // obj is the tapped position as an Integer and must be a valid index into the
                // adapter's current data.
                index = (int)obj;
                // price prefers the activity price when one is set, while pjPrice always holds the
                // unit price. An activity price of "80" with a unit price of "100" gives price
                // "80" and pjPrice "100"; an empty activity price gives "100" for both.
                if (TextUtils.isEmpty(mSelectProjectAdapter.getDataSource().get(index).getActivityUnitPrice())){
                    price = mSelectProjectAdapter.getDataSource().get(index).getUnitPrice();
                }else{
                    price = mSelectProjectAdapter.getDataSource().get(index).getActivityUnitPrice();
                }
                pjPrice = mSelectProjectAdapter.getDataSource().get(index).getUnitPrice();
                projectId = mSelectProjectAdapter.getDataSource().get(index).getId();
                projectName = mSelectProjectAdapter.getDataSource().get(index).getProjectName();
                duration = mSelectProjectAdapter.getDataSource().get(index).getDuration();
                projectActivityId = mSelectProjectAdapter.getDataSource().get(index).getProjectActivityId();
                // Passing the index to the adapter and redrawing the whole list lets the adapter
                // mark this row as the choice.
                mSelectProjectAdapter.setIndex(index);
                mSelectProjectAdapter.notifyDataSetChanged();
                break;

        }
    }

    @Override
    public void onRefresh() {
        // Both gestures go through loadData, which tells them apart by the adapter's operator
        // text.
        loadData();
    }

    @Override
    public void onLoadMore() {
        loadData();
    }

    @Override
    public void onSuccess(Message msg) {
        InfoResult result = (InfoResult) msg.obj;
        // msg.what is the request id given to getStaffProjectList; replies under any other id are
        // ignored.
        switch (msg.what) {
            case R.id.getShopStaffList:
                // The result's extra object is cast to the project list and handed, along with the
                // result itself, to the adapter.
                infos = (List<ProjectBean>) result.getExtraObj();
                mSelectProjectAdapter.addDataSource(infos, result);
                break;
            default:
                break;
        }
    }

    @Override
    public void onFail(Message msg) {
        InfoResult result = (InfoResult) msg.obj;
        switch (msg.what) {
            case R.id.getShopStaffList:
                // Failures take the same path as successes, so the adapter gets the full result in
                // both outcomes.
                infos = (List<ProjectBean>) result.getExtraObj();
                mSelectProjectAdapter.addDataSource(infos, result);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDataState(int flag) {
        // Flags 1 to 4 pick the no-network, empty, error or content view; any other value leaves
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
            default:
                break;
        }
    }
}
