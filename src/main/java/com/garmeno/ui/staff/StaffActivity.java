/*
 * Hosts a staff list screen built from a toolbar and a RecyclerView with pull to refresh and load
 * more. init binds the views, creates a StaffLogic that is passed this activity, then calls
 * initView. Results tagged R.id.getStaffList arrive in onSuccess or onFail, and both pass the
 * infos list and the InfoResult to the StaffAdapter. Pull to refresh is routed through onLoadMore.
 */
package com.garmeno.ui.staff;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.garmeno.R;
import com.garmeno.frame.model.InfoResult;
import com.garmeno.frame.ui.activity.BaseActivity;
import com.garmeno.frame.ui.recycleview.PullLoadMoreRecyclerView;
import com.garmeno.frame.ui.recycleview.listener.DataStateListener;
import com.garmeno.frame.ui.recycleview.listener.OptListener;
import com.garmeno.logic.staff.bean.StaffBean;
import com.garmeno.logic.staff.logic.StaffLogic;
import com.garmeno.ui.staff.adapter.StaffAdapter;

import java.util.ArrayList;
import java.util.List;

public class StaffActivity extends BaseActivity implements OptListener,
        PullLoadMoreRecyclerView.PullLoadMoreListener, DataStateListener {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.pullLoadMoreRecyclerView)
    PullLoadMoreRecyclerView pullLoadMoreRecyclerView;

    private StaffAdapter staffAdapter;
    private StaffLogic staffLogic;
    private RequestManager glideRequestManager;

    /**
     * Handed to staffAdapter with each result.
     */
    private List<StaffBean> infos=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and clears the bound views through the view binder.
        ButterKnife.unbind(this);
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_staff_list;
    }

    @Override
    public void init() {

        // Binding comes first so the views are set before StaffLogic and initView run.
        ButterKnife.bind(this);
        staffLogic=new StaffLogic(this);

        initView();


    }

    public void initView() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void onOptClick(View view, Object object) {

    }

    @Override
    public void onDataState(int flag) {

    }

    @Override
    public void onRefresh() {
        // Refresh and load more share one path, so a pull to refresh does the same as reaching the
        // end of the list.
        onLoadMore();
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onSuccess(Message msg) {

        // msg.obj is cast to InfoResult before the message code is checked, so every message that
        // reaches here must carry one.
        InfoResult infoResult= (InfoResult) msg.obj;
        switch (msg.what){
            case R.id.getStaffList:
                staffAdapter.addDataSource(infos,infoResult);
                break;

            default:
                break;
        }

    }

    @Override
    public void onFail(Message msg) {
        // Failures take the same route as successes, so the adapter sees each outcome through
        // addDataSource.
        InfoResult infoResult= (InfoResult) msg.obj;
        switch (msg.what){
            case R.id.getStaffList:
                staffAdapter.addDataSource(infos,infoResult);
                break;

            default:
                break;
        }

    }
}
