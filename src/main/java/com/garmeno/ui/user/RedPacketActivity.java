/*
 * Shows the logged-in user's red packets as a paged list; when fromWhich is chooseRedPacket it
 * also lets the user pick one or decline, and returns that choice through setResult. init reads
 * the intent extras and sets up the header and state layout, then initView wires the adapter, the
 * footer callbacks and pull-to-refresh to OrderLogic. Every fetch goes through loadData, and its
 * answer comes back in onSuccess or onFail under the getRedPacketList id. The fields firstClick,
 * flag2, flag3 and approveStatus are shared by the clicks, the refresh and the result handlers;
 * they choose which adapter method gets the results and whether the no-more-data layout shows.
 */
package com.garmeno.ui.user;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmeno.AppDroid;
import com.garmeno.R;
import com.garmeno.frame.model.InfoResult;
import com.garmeno.frame.ui.activity.BaseActivity;
import com.garmeno.frame.ui.recycleview.PullLoadMoreRecyclerView;
import com.garmeno.frame.ui.recycleview.adapter.RecyclerviewBasicPageAdapterTwo;
import com.garmeno.frame.ui.recycleview.listener.DataStateListener;
import com.garmeno.frame.ui.recycleview.listener.OptListener;
import com.garmeno.frame.ui.statelayout.StateLayout;
import com.garmeno.frame.ui.statelayout.holder.EmptyViewHolder;
import com.garmeno.logic.order.bean.RedPacketBean;
import com.garmeno.logic.order.logic.OrderLogic;
import com.garmeno.logic.user.model.UserInfoBean;
import com.garmeno.ui.user.adapter.RedPacketAdapter;
import com.garmeno.utils.Constants;

import java.util.List;

public class RedPacketActivity extends BaseActivity implements OptListener,PullLoadMoreRecyclerView.PullLoadMoreListener, DataStateListener {
    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.pullLoadMoreRecyclerView)
    PullLoadMoreRecyclerView pullLoadMoreRecyclerView;
    @Bind(R.id.state_layout)
    StateLayout stateLayout;
    @Bind(R.id.tv_not_used)
    TextView tvNotUsed;
    @Bind(R.id.loadMoreText_two_left)
    TextView loadMoreTextTwoLeft;
    @Bind(R.id.loadMoreLayout_two_right)
    TextView loadMoreLayoutTwoRight;
    @Bind(R.id.loadMoreLayout_two)
    LinearLayout loadMoreLayoutTwo;
    /**
     * Only the loadMoreLayout_two_right click sets this to false; the next footer state 1, 2 or 3
     * sets it back to true, and while it is true those states hide loadMoreLayoutTwo.
     */
    private boolean flag2 = true;//标记是否有刷新
    /**
     * Set by init and onRefresh; the next result, success or failure, clears it, so only that
     * first result sets loadMoreLayoutTwo from the page size.
     */
    private boolean flag3 = false;

    private OrderLogic orderLogic;
    private RedPacketAdapter redPacketAdapter;
    private List<RedPacketBean> redPacketBeanList;   //红包列表数据源
    private UserInfoBean userInfoBean;
    private String  projectPrice="";//项目金额
    /**
     * Sent as a request parameter: empty for the default list, "0" after the footer or
     * loadMoreLayout_two_right click.
     */
    private String approveStatus="";//红包状态
    /**
     * True sends results through addDataSource and the page-1 empty, content and error views;
     * false sends them through addDataSourceTwo, and failures then change nothing.
     */
    private boolean firstClick = true;
    /**
     * Result code used when a packet is chosen; RESULT_NOT_USRED is used when the user declines.
     */
    private int RESULT_RED_PACKET=1000;

    private int RESULT_NOT_USRED=1111;
    private String fromWhich="";//标记从哪个Activity过来的
    private String selected_redId="";//选中的Id


    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_red_packet;
    }

    @Override
    public void init() {
        ButterKnife.bind(this);
        tvTitle.setText("现金红包");
        tvRight.setText("说明");
        userInfoBean=AppDroid.getInstance().getUserInfoBean();
        fromWhich=getIntent().getStringExtra("fromWhich");//标记从哪个Activity过来的
        projectPrice=getIntent().getStringExtra("projectPrice");//项目金额
        // getStringExtra gives null when the extra is absent, and projectPrice is sent as a
        // request parameter, so it is kept non-null.
        if(projectPrice==null){
            projectPrice="";
        }
        if("chooseRedPacket".equals(fromWhich)){//选择红包时显示"暂不使用"
            tvNotUsed.setVisibility(View.VISIBLE);
        }else{
            tvNotUsed.setVisibility(View.GONE);
        }

        tvRight.setVisibility(View.VISIBLE);
        // Both the retry and the login button of the state layout simply reload with the current
        // parameters.
        stateLayout.setRefreshListener(new StateLayout.OnViewRefreshListener() {
            @Override
            public void refreshClick() {
                loadData();
            }

            @Override
            public void loginClick() {
                loadData();
            }
        });
        initView();
        // Set after initView so that the first result decides whether the no-more-data layout
        // shows.
        flag3=true;
    }

    private void initView() {
        orderLogic = new OrderLogic(this);
        pullLoadMoreRecyclerView.init(recyclerView, swipeRefreshLayout);
        redPacketAdapter = new RedPacketAdapter(this, R.layout.activity_red_packet_item, pullLoadMoreRecyclerView, this,this,fromWhich,selected_redId);
        pullLoadMoreRecyclerView.setOnPullLoadMoreListener(this);
        pullLoadMoreRecyclerView.setAdapterTwo(redPacketAdapter);
        swipeRefreshLayout.setRefreshing(true);
        redPacketAdapter.setOtherType(true);
        // The footer click switches to the second list mode: approveStatus "0", page 1, firstClick
        // false. Unlike the loadMoreLayout_two_right click, it leaves flag2 unchanged.
        redPacketAdapter.setMyColickListener(new RecyclerviewBasicPageAdapterTwo.MyColickListener() {
            @Override
            public void myOnClick(View footerView) {
                showProgress("正在加载...");
                approveStatus="0";
                redPacketAdapter.setPage(1);
                firstClick = false;
                redPacketAdapter.setOtherType(false);
                pullLoadMoreRecyclerView.setFooterState(1);
                loadData();
            }
        });
        redPacketAdapter.setFooterStateListener(new RecyclerviewBasicPageAdapterTwo.FooterStateListener() {
            @Override
            public void footerListener(int adapterState) {
                // Other states are ignored. With flag2 false, state 3 only restores flag2 and
                // leaves the layout as it is, while state 1 or 2 restores flag2 and hides it.
                if (adapterState == 1 || adapterState == 2 || adapterState == 3) {
                    if (flag2) {
                        loadMoreLayoutTwo.setVisibility(View.GONE);
                    } else {
                        if (adapterState == 3) {
                            flag2 = true;
                        } else {
                            flag2 = true;
                            loadMoreLayoutTwo.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
        loadMoreLayoutTwo.setVisibility(View.GONE);
        // The empty view keeps its holder as a tag; the cast needs the image's parent to be a
        // LinearLayout, and setMargins takes pixels.
        EmptyViewHolder emptyViewHolder = (EmptyViewHolder) stateLayout.getEmptyView().getTag();
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) emptyViewHolder.ivImg.getLayoutParams();
        lp.setMargins(38,0,0,0);
        emptyViewHolder.ivImg.setLayoutParams(lp);
    }

    @Override
    public void loadData() {
        // Without a logged-in user nothing is requested, so no result callback follows; the page
        // comes from the adapter, so the same call serves refresh and load-more.
        if(userInfoBean!=null){
            orderLogic.getRedPacketList(R.id.getRedPacketList,userInfoBean.getId(),projectPrice,approveStatus,redPacketAdapter.getPage()+"", Constants.PAGESIZE+"");
        }
    }

    @Override
    public void onSuccess(Message msg) {
        InfoResult infoResult = (InfoResult) msg.obj;
        switch (msg.what) {
            case R.id.getRedPacketList: //可用的红包列表
                hideProgress();
                if (firstClick ) {
                    redPacketBeanList = (List<RedPacketBean>) infoResult.getExtraObj();
                    // Only page 1 decides between the empty and the content view; later pages are
                    // only appended.
                    if (redPacketAdapter.getPage() == 1) {              //第一页
                        if(redPacketBeanList==null||redPacketBeanList.size()==0) {  //判断是否有数据,去刷新
                            stateLayout.showEmptyView();
                        } else {
                            stateLayout.showContentView();
                        }
                    }
                    redPacketAdapter.addDataSource(redPacketBeanList,infoResult);
                }else{
                    redPacketBeanList = (List<RedPacketBean>) infoResult.getExtraObj();
                    redPacketAdapter.addDataSourceTwo(redPacketBeanList,infoResult);
                }
                if (flag3) {
                    // A null list or a short page means no more data: if PAGESIZE were 10, a page
                    // of 7 items shows the layout and a page of 10 hides it.
                    if (redPacketBeanList == null || redPacketBeanList.size() < Constants.PAGESIZE) {
                        loadMoreLayoutTwo.setVisibility(View.VISIBLE);// 没有更多的数据
                    } else {
                        loadMoreLayoutTwo.setVisibility(View.GONE);
                    }
                }
                flag3 = false;
                break;
        }
    }

    @Override
    public void onFail(Message msg) {
        InfoResult infoResult = (InfoResult) msg.obj;
        switch (msg.what) {
            case R.id.getRedPacketList: //可用红包列表
                hideProgress();
                if (firstClick) {
                        redPacketBeanList = (List<RedPacketBean>) infoResult.getExtraObj();
                        if (redPacketAdapter.getPage() == 1) {              //第一页
                            // A state of "-1000" selects the no-network view, and any other
                            // failure the error view, but only on page 1.
                            if(infoResult.getStateResult().equals(String.valueOf(-1000))){
                                stateLayout.showNoNetworkView();
                            } else {
                                stateLayout.showErrorView();
                            }
                        }
                    // The failure's list, possibly null, still goes to addDataSource, as on
                    // success.
                    redPacketAdapter.addDataSource(redPacketBeanList,infoResult);
                }
                flag3 = false;
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Handles the four views that the binder wires to the same listener.
     */
    @OnClick({R.id.iv_left, R.id.tv_right, R.id.tv_not_used,R.id.loadMoreLayout_two_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_right: //说明
                switchTo(this, RedNoteActivity.class);
                break;
            case R.id.tv_not_used: //暂不使用
                // Returns the number of listed packets whose userStatus is "1" as redPacketNumber,
                // reusing the launching intent as the result data.
                getIntent().putExtra("redPacketNumber",redPacketFilter(redPacketAdapter.getDataSource()));
                setResult(RESULT_NOT_USRED,getIntent());
                finish();
                break;
            // Same as the adapter's footer click, but it also clears flag2, so the footer
            // listener's next state 3 keeps loadMoreLayoutTwo as it is.
            case R.id.loadMoreLayout_two_right:
                showProgress("正在加载...");
                approveStatus="0";
                redPacketAdapter.setPage(1);
                firstClick = false;
                flag2 = false;
                redPacketAdapter.setOtherType(false);
                pullLoadMoreRecyclerView.setFooterState(1);
                loadData();
                break;
        }
    }
    @Override
    public void onOptClick(View view, Object obj) {
        switch (view.getId()) {
            case R.id.card_view_red_packet: //选择红包并返回
                RedPacketBean redPacketBean= (RedPacketBean) obj;
                if("1".equals(redPacketBean.getApproveStatus())){//可就用的情况下返回数据
                    if("chooseRedPacket".equals(fromWhich)){
                        if("1".equals(redPacketBean.getUserStatus())){
                            getIntent().putExtra("redPacketBean",redPacketBean);
                            setResult(RESULT_RED_PACKET,getIntent());
                            finish();
                        }
                    }
                }
                break;
        }
    }
    @Override
    public void onDataState(int adapterState) {
    }

    //刷新
    @Override
    public void onRefresh() {
        approveStatus="";
        redPacketAdapter.setOtherType(true);
        firstClick = true;
        flag3=true;
        loadData();
    }

    @Override
    public void onLoadMore() {
        loadData();
    }

    //统计可用红包数量
    private int redPacketFilter(List<RedPacketBean> list){
        // Counts only packets whose userStatus is "1"; an empty list gives 0.
        int number=0;
        for(RedPacketBean bean:list){
            if("1".equals(bean.getUserStatus())){
                number++;
            }
        }
        return number;
    }
}
