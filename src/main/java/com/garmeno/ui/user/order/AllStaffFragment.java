/*
 * Shows one shop's staff as a paged list with pull-to-refresh and load-more. Views are bound in
 * onCreateView, and init builds the adapter on them. loadData and onLoadMore request a page from
 * StaffLogic. Results come back through onSuccess or onFail keyed by the request id in msg.what,
 * with an InfoResult in msg.obj. The adapter holds the timestamp cursor and operator text used for
 * each request.
 */
package com.garmeno.ui.user.order;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.garmeno.R;
import com.garmeno.frame.model.InfoResult;
import com.garmeno.frame.ui.fragment.BaseFragment;
import com.garmeno.frame.ui.recycleview.PullLoadMoreRecyclerView;
import com.garmeno.frame.ui.recycleview.listener.DataStateListener;
import com.garmeno.frame.ui.recycleview.listener.OptListener;
import com.garmeno.logic.staff.bean.StaffBean;
import com.garmeno.logic.staff.logic.StaffLogic;
import com.garmeno.ui.user.order.adapter.AllStaffAdapter;
import com.garmeno.utils.Constants;

import java.util.List;

public class AllStaffFragment extends BaseFragment implements OptListener, PullLoadMoreRecyclerView.PullLoadMoreListener, DataStateListener {
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.pullLoadMoreRecyclerView)
    PullLoadMoreRecyclerView pullLoadMoreRecyclerView;
    private RequestManager requestManager;
    private AllStaffAdapter allStaffAdapter;
    private StaffLogic staffLogic;
    private String shopId;
    /**
     * shopId is assigned only here, and it filters every staff request.
     */
    public static AllStaffFragment newInstance(String shopId) {
        AllStaffFragment allStaffFragment = new AllStaffFragment();
        allStaffFragment.shopId=shopId;
        return allStaffFragment;
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_all_staff;
    }

    @Override
    public void init() {
        requestManager = Glide.with(this);
        staffLogic=new StaffLogic(this);
        // This relies on the bound views, so it works only after onCreateView has run
        // ButterKnife.bind.
        pullLoadMoreRecyclerView.init(recyclerView, swipeRefreshLayout);
        // The fragment serves as both listener arguments, so adapter callbacks reach onOptClick
        // and onDataState here.
        allStaffAdapter = new AllStaffAdapter(getContext(), R.layout.fragment_shop_staff_item, pullLoadMoreRecyclerView, requestManager, this, this);
        pullLoadMoreRecyclerView.setOnPullLoadMoreListener(this);
        pullLoadMoreRecyclerView.setAdapter(allStaffAdapter);
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void loadData() {
        // The page size is sent as a String, since Constants.PAGESIZE+"" turns the number into
        // text. The request id returns as msg.what.
        staffLogic.getShopStaffList(R.id.getShopStafList,shopId,allStaffAdapter.getTimestamp(),allStaffAdapter.getOperatorTxT(), Constants.PAGESIZE+"");
    }

    @Override
    public void onSuccess(Message msg) {
        InfoResult infoResult = (InfoResult) msg.obj;
        switch (msg.what) {
            case R.id.getShopStafList:// 店铺员工列表
                // The payload is cast unchecked to a staff list and handed to the adapter along
                // with the full InfoResult.
                List<StaffBean> infos = (List<StaffBean>) infoResult.getExtraObj();
                allStaffAdapter.addDataSource(infos, infoResult);
                break;
            default:
                break;
        }

    }

    @Override
    public void onFail(Message msg) {
        InfoResult infoResult = (InfoResult) msg.obj;
        switch (msg.what) {
            case R.id.getShopStafList:// 店铺员工列表
                // On failure only the description is toasted, and loaded staff stay in the list.
                showToast(infoResult.getDesc());
                break;
            default:
                break;
        }
    }

    @Override
    public void onDataState(int flag) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onOptClick(View view, Object model) {
        // No ids are matched, so item clicks have no effect.
        switch (view.getId()) {

        }
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    @Override
    public void onLoadMore() {
        // The request is skipped when nothing is loaded, because there would be no last item to
        // take a cursor from.
        if (allStaffAdapter.getDataSource() != null&&allStaffAdapter.getDataSource().size()>0) {
            // The cursor becomes the last loaded item's createDate; for example, with 10 staff
            // loaded, item 9's date starts the next page.
            allStaffAdapter.setTimestamp(allStaffAdapter.getDataSource().get(allStaffAdapter.getDataSource().size()-1).getCreateDate());
            staffLogic.getShopStaffList(R.id.getShopStafList,shopId,allStaffAdapter.getTimestamp(),allStaffAdapter.getOperatorTxT(), Constants.PAGESIZE+"");
        }
    }
}
