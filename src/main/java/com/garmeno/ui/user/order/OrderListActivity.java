/*
 * Shows the current user's orders in a pull-to-refresh list that loads more pages, filtered by an
 * approveStatus string read from the Intent. init reads the filter, sets the title, creates
 * OrderLogic and connects OrderAdapter to PullLoadMoreRecyclerView. loadData, reloadData and
 * onLoadMore request pages through getOrderList, using the adapter's timestamp and operator text
 * as the paging cursor, and onSuccess and onFail pass each reply back to the adapter. Row taps
 * arrive in onOptClick and open detail, evaluation or payment screens, and handlerMeg reacts to
 * flagged messages. init must run before any load, since it sets mOrderLogic, mAdapter and bean.
 */
package com.garmeno.ui.user.order;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.garmeno.AppDroid;
import com.garmeno.R;
import com.garmeno.frame.model.InfoResult;
import com.garmeno.frame.model.MsgBean;
import com.garmeno.frame.ui.activity.BaseActivity;
import com.garmeno.frame.ui.recycleview.PullLoadMoreRecyclerView;
import com.garmeno.frame.ui.recycleview.listener.DataStateListener;
import com.garmeno.frame.ui.recycleview.listener.OptListener;
import com.garmeno.logic.order.bean.OrderBean;
import com.garmeno.logic.order.logic.OrderLogic;
import com.garmeno.logic.user.model.UserInfoBean;
import com.garmeno.ui.user.LoginActivity;
import com.garmeno.ui.user.order.adapter.OrderAdapter;
import com.garmeno.utils.Constants;

import java.util.ArrayList;
import java.util.List;

public class OrderListActivity extends BaseActivity implements OptListener, PullLoadMoreRecyclerView.PullLoadMoreListener, DataStateListener {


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
    @Bind(R.id.main_content)
    LinearLayout mMainContent;
    private int flag = 1;
    private RequestManager mGlideRequestManager;
    private OrderAdapter mAdapter;
    /**
     * Holds only the list from the most recent reply; the rows on screen live in the adapter's
     * data source.
     */
    private List<OrderBean> infos = new ArrayList<>();
    /**
     * Never null after init. Empty means no filter, which makes handlerMeg update a row in place
     * instead of removing it.
     */
    private String approveStatus = "";
    private OrderLogic mOrderLogic;
    /**
     * Set in init and refreshed only by reloadData. loadData and onLoadMore use this cached value.
     */
    private UserInfoBean bean;
    /**
     * Request code for detail screens opened on status "1" orders; a return with this code
     * triggers a reload.
     */
    private int WAIT_OPERATE = 1111;

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_order_list;
    }

    @Override
    public void init() {
        // Must run before the next line, because mTvTitle stays null until the views are bound.
        ButterKnife.bind(this);
        // Default title; setmTvTitle replaces it for status codes "0" to "5".
        this.mTvTitle.setText("我的订单");
        approveStatus = super.getIntent().getStringExtra("approveStatus");
        if (approveStatus == null) {
            approveStatus = "";
        }
        setmTvTitle();
        mOrderLogic = new OrderLogic(this);
        // May be null when nobody is logged in. loadData checks the singleton again before it
        // sends a request.
        bean = AppDroid.getInstance().getUserInfoBean();
        initView();
    }


    public void initView() {
        // Passes the RecyclerView and SwipeRefreshLayout to the wrapper before the adapter and
        // listener are attached.
        mPullLoadMoreRecyclerView.init(mRecyclerView, mSwipeRefreshLayout);
        mGlideRequestManager = Glide.with(this);
        mAdapter = new OrderAdapter(this, R.layout.order_item, mPullLoadMoreRecyclerView, mGlideRequestManager, this, this, getEventBus());
        mPullLoadMoreRecyclerView.setOnPullLoadMoreListener(this);
        mPullLoadMoreRecyclerView.setAdapter(mAdapter);
        // Turns the refresh indicator on before the first reply arrives.
        mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void loadData() {
        // With no user, opens LoginActivity with request code 1001. onActivityResult reloads only
        // for WAIT_OPERATE, so returning from login does not go through its reload path.
        if (AppDroid.getInstance().getUserInfoBean() == null) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivityForResult(intent, 1001);
        } else {
            // Asks for PAGESIZE orders from the adapter's current timestamp cursor. The
            // R.id.getOrderList tag lets onSuccess and onFail recognise the reply.
            mOrderLogic.getOrderList(R.id.getOrderList, bean.getId(), String.valueOf(approveStatus),
                    mAdapter.getTimestamp(), mAdapter.getOperatorTxT(), String.valueOf(Constants.PAGESIZE));
        }
    }

    @Override
    public void reloadData() {
        super.reloadData();
        // Without a user this closes the screen instead of offering login. Otherwise it refreshes
        // the cached bean before requesting.
        if (AppDroid.getInstance().getUserInfoBean() == null) {
            finish();
        } else {
            bean = AppDroid.getInstance().getUserInfoBean();
            mOrderLogic.getOrderList(R.id.getOrderList, bean.getId(), String.valueOf(approveStatus),
                    mAdapter.getTimestamp(), mAdapter.getOperatorTxT(), String.valueOf(Constants.PAGESIZE));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reloads with the approveStatus already held; the extras of the new Intent are not read
        // here.
        loadData();
    }

    @OnClick(R.id.iv_left)
    public void OnClick(View v) {
        // iv_left is the only id bound to this handler, and it closes the screen.
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onOptClick(View v, Object obj) {
        // obj is the OrderBean of the tapped row. tv_three and card_view build the same detail
        // Intent.
        switch (v.getId()) {
            case R.id.tv_three:
                OrderBean orderBean = (OrderBean) obj;
                Intent intent = new Intent(this, OrderDetailActivity.class);
                intent.putExtra("orderNo", orderBean.getOrderNo());
                intent.putExtra("approveStatus", orderBean.getApproveStatus());
                intent.putExtra("position", orderBean.getPosition());
                // Only orders with status "1" open detail for a result, so returning from them
                // reloads the list through WAIT_OPERATE.
                if ("1".equals(orderBean.getApproveStatus())) {
                    startActivityForResult(intent, WAIT_OPERATE);
                } else {
                    startActivity(intent);
                }
                break;
            case R.id.card_view://订单详情
                OrderBean orderBean1 = (OrderBean) obj;
                Intent intent1 = new Intent(this, OrderDetailActivity.class);
                intent1.putExtra("orderNo", orderBean1.getOrderNo());
                intent1.putExtra("approveStatus", orderBean1.getApproveStatus());
                intent1.putExtra("position", orderBean1.getPosition());
                if ("1".equals(orderBean1.getApproveStatus())) {
                    startActivityForResult(intent1, WAIT_OPERATE);
                } else {
                    startActivity(intent1);
                }
                break;

            // The evaluation screen receives order, staff and project data plus the row position.
            case R.id.tv_two: //评价
                OrderBean orderBean2 = (OrderBean) obj;
                Intent intent2 = new Intent(this, EvalutaActivity.class);
                intent2.putExtra("orderNo", orderBean2.getOrderNo());
                intent2.putExtra("personnelId", orderBean2.getPersonnelId());
                intent2.putExtra("projectId", orderBean2.getProjectId());
                intent2.putExtra("projectPicture", orderBean2.getFilePath());
                intent2.putExtra("staffHeader", orderBean2.getPersonnelHeader());
                intent2.putExtra("staffName", orderBean2.getPersonnelName());
                intent2.putExtra("position", orderBean2.getPosition());
                startActivity(intent2);
                break;
            // The payment screen receives only the order number and the order price.
            case R.id.tv_four:  //付款
                OrderBean orderBean3 = (OrderBean) obj;
                Intent intent3 = new Intent(this, PayMoneyActivity.class);
                intent3.putExtra("orderNo", orderBean3.getOrderNo());
                intent3.putExtra("totalPrice", orderBean3.getOrderPrice());
                startActivity(intent3);
                break;
        }
    }

    @Override
    public void onDataState(int state) {
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    @Override
    public void onLoadMore() {
        // Pages only when rows exist, so an empty list sends nothing. The createDate of the last
        // row becomes the cursor for the next request.
        if (mAdapter.getDataSource() != null && mAdapter.getDataSource().size() > 0) {
            mAdapter.setTimestamp(((OrderBean) mAdapter.getDataSource().get(mAdapter.getDataSource().size() - 1)).getCreateDate());
            mOrderLogic.getOrderList(R.id.getOrderList, bean.getId(), String.valueOf(approveStatus),
                    mAdapter.getTimestamp(), mAdapter.getOperatorTxT(), String.valueOf(Constants.PAGESIZE));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads for any result code on WAIT_OPERATE, including a cancelled return.
        if (requestCode == WAIT_OPERATE) {
            loadData();
        }
    }

    @Override
    public void onSuccess(Message message) {
        // message.obj is cast to InfoResult, and its extra object is cast to the order list.
        InfoResult obj = (InfoResult) message.obj;
        switch (message.what) {
            case R.id.getOrderList:
                infos = (List<OrderBean>) obj.getExtraObj();
                mAdapter.addDataSource(infos, obj);
                break;
            default:
                break;
        }


    }

    @Override
    public void onFail(Message message) {
        // Failures take the same path, so the adapter receives the failure's InfoResult and its
        // extra object as well.
        InfoResult obj = (InfoResult) message.obj;
        switch (message.what) {
            case R.id.getOrderList:
                infos = (List<OrderBean>) obj.getExtraObj();
                mAdapter.addDataSource(infos, obj);
                break;
            default:
                break;
        }

    }

    @Override
    public void handlerMeg(MsgBean msgObj) {
        super.handlerMeg(msgObj);
        String flag = msgObj.getFlag();
        // For "1111" the payload is an OrderBean, and a cancel request is sent for it with the
        // current user's id.
        if (flag.equals("1111")) {
            OrderBean booking = (OrderBean) msgObj.getObject();
            mOrderLogic.cancelOrder(R.id.cancelOrder, AppDroid.getInstance().getUserInfoBean().getId(), booking.getOrderNo());
        } else if (flag.equals("1114")) {
            // For "1114" the payload is an int array holding a status and a row index, and an
            // index of -1 skips it. For example, {2, 3} with no filter sets row 3 to "2" and
            // refreshes that row; with a filter, row 3 is removed instead.
            int ap[] = (int[]) msgObj.getObject();
            if (ap.length > 1 && ap[1] != -1) {
                // This bounds check keeps a stale index from reading past the end of the current
                // rows.
                if (mAdapter.getDataSource().size() > ap[1]) {
                    if (TextUtils.isEmpty(approveStatus)) {
                        ((OrderBean) mAdapter.getDataSource().get(ap[1])).setApproveStatus(String.valueOf(ap[0]));
                        mAdapter.notifyItem(ap[1]);
                    } else {
                        mAdapter.removeItem(mAdapter.getDataSource().get(ap[1]));
                    }
                }
            }
        } else if (flag.equals("1112")) {
            // "1112" reloads the list with the current cursor.
            loadData();
        }

    }

    private void setmTvTitle() {
        // Switching on a String throws for null, and init's normalisation rules that out. An empty
        // or unlisted code keeps the default title.
        switch (approveStatus) {
            case "0":
                this.mTvTitle.setText("待付款");
                break;
            case "1":
                this.mTvTitle.setText("待处理");
                break;
            case "2":
                this.mTvTitle.setText("待评价");
                break;
            case "3":
                this.mTvTitle.setText("已完成");
                break;
            case "4":
                this.mTvTitle.setText("取消/售后");
                break;
            case "5":
                this.mTvTitle.setText("取消中");
                break;
        }
    }
}
