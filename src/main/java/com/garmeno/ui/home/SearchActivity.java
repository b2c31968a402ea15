/*
 * Drives a search screen that looks up one of three result kinds, chosen from a drop-down, and
 * shows them in a pull-to-refresh list with paging. Picking a kind in onClick sets SEARCH_WHAT,
 * resets the page, clears the query and the matching adapter, and puts that adapter on the list.
 * Typing non-empty text, pulling to refresh or retrying from the loading view calls searchWhat,
 * which asks page one from the staff or project logic; loading more calls loadWhat, which asks the
 * next page. The logic objects report back through onSuccess and onFail, where the request id in
 * the message picks the adapter that receives the rows.
 */
package com.garmeno.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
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
import com.garmeno.frame.ui.activity.BaseActivity;
import com.garmeno.frame.ui.edittext.CleanableEditText;
import com.garmeno.frame.ui.loading.LoadingView;
import com.garmeno.frame.ui.recycleview.PullLoadMoreRecyclerView;
import com.garmeno.frame.ui.recycleview.listener.DataStateListener;
import com.garmeno.frame.ui.recycleview.listener.OptListener;
import com.garmeno.logic.project.bean.ProjectBean;
import com.garmeno.logic.project.bean.ShopBean;
import com.garmeno.logic.project.logic.ProjectLogic;
import com.garmeno.logic.staff.bean.StaffBean;
import com.garmeno.logic.staff.logic.StaffLogic;
import com.garmeno.ui.home.adapter.ProjectAdapter;
import com.garmeno.ui.home.adapter.StaffAdapter;
import com.garmeno.ui.project.ProjectDetailsActivity;
import com.garmeno.ui.project.ShopDetailsActivity;
import com.garmeno.ui.project.adapter.ShopListAdapter;
import com.garmeno.ui.staff.StaffDetailsActivity;

import java.util.List;

/**
 * 首页搜索
 */

public class SearchActivity extends BaseActivity implements OptListener, DataStateListener,PullLoadMoreRecyclerView.PullLoadMoreListener{
    @Bind(R.id.ll_back)
    LinearLayout llBack;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.pullLoadMoreRecyclerView)
    PullLoadMoreRecyclerView pullLoadMoreRecyclerView;
    @Bind(R.id.loadingView)
    LoadingView loadingView;

    @Bind(R.id.tv_content)
    TextView tvContent;
    @Bind(R.id.ll_search_type)
    LinearLayout llSearchType;
    @Bind(R.id.et_search)
    CleanableEditText etSearch;
    @Bind(R.id.ll_shop)
    LinearLayout llShop;
    @Bind(R.id.ll_staff)
    LinearLayout llStaff;
    @Bind(R.id.ll_project)
    LinearLayout llProject;
    @Bind(R.id.ll_search_box)
    LinearLayout llSearchBox;
    @Bind(R.id.ll_search)
    LinearLayout llSearch;


    /**
     * Kept from onCreate; nothing else in this class reads it.
     */
    private Bundle savedInstanceState;
    private ProjectLogic projectLogic;
    private StaffLogic staffLogic;
    private RequestManager glideRequestManager;

    //优美店
    private List<ShopBean> shopList;
    /**
     * All three adapters share the same PullLoadMoreRecyclerView; only the one most recently set
     * on it shows results.
     */
    private ShopListAdapter shopListAdapter;
    //优美师
    private StaffAdapter staffAdapter;
    private List<StaffBean> staffList;
    //项目
    private ProjectAdapter projectAdapter;
    private List<ProjectBean> projectList;

    /**
     * Search mode shared by onClick, searchWhat and loadWhat: 0 is the shop list, 1 staff, 2
     * projects; it starts at 0, matching the shop adapter set in init.
     */
    private int SEARCH_WHAT = 0;
    /**
     * Page number kept as a string because the logic calls take it that way; loadWhat parses it,
     * adds one and stores it back, so it must always hold a decimal integer.
     */
    private String page ="1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.savedInstanceState = savedInstanceState;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bound views after the base teardown, which runs the binder's unbind and
        // nulls every bound field.
        ButterKnife.unbind(this);
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_home_search;
    }

    @Override
    public void init() {
        // Must run before any field use below, since the views are null until bound.
        ButterKnife.bind(this);
        projectLogic = new ProjectLogic(this);
        staffLogic = new StaffLogic(this);
        // The list wrapper needs both the RecyclerView and the refresh layout before any adapter
        // is attached to it.
        pullLoadMoreRecyclerView.init(recyclerView, swipeRefreshLayout);
        glideRequestManager = Glide.with(this);
        // Each adapter receives this activity twice, as the listener for item clicks (onOptClick)
        // and for data state changes (onDataState).
        projectAdapter = new ProjectAdapter(this, R.layout.category_project_item, pullLoadMoreRecyclerView, glideRequestManager, this, this);
        staffAdapter = new StaffAdapter(this, R.layout.staff_item, pullLoadMoreRecyclerView, glideRequestManager, this, this);
        shopListAdapter = new ShopListAdapter(this, R.layout.shop_list_item, pullLoadMoreRecyclerView, glideRequestManager, this, this);
        //监听获取数据
        pullLoadMoreRecyclerView.setOnPullLoadMoreListener(this);

        //优美店进入adapter不变
        pullLoadMoreRecyclerView.setAdapterTwo(shopListAdapter);

        // Every edit that leaves non-empty text starts a new search from page one; clearing the
        // text sends nothing and leaves the current rows in place.
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
                //搜索
                if (!TextUtils.isEmpty(etSearch.getText().toString())){
                    searchWhat();
                }

            }
        });
        loadingView.setOptListener(this);
        // The loading view starts hidden because no request is made until the user types.
        loadingView.hide();
    }

    /**
     * Also used as the retry path from the loading view; with an empty query it does nothing.
     */
    @Override
    public void loadData() {
        //搜索
        if (!TextUtils.isEmpty(etSearch.getText().toString())){
            searchWhat();
        }

    }

    @Override
    public void onSuccess(Message msg) {
        // The logic objects put an InfoResult in msg.obj; its extra object carries the list of
        // rows for the request named by msg.what.
        InfoResult obj = (InfoResult) msg.obj;
        loadingView.hide();
        switch (msg.what) {
            case R.id.getStaffList://优美师搜索
                staffList = (List<StaffBean>) obj.getExtraObj();
                // The whole InfoResult is passed along with the rows, so the adapter can read
                // paging details from the same response.
                staffAdapter.addDataSource(staffList, obj);
                break;
            case R.id.searchProjectList://项目查询
                projectList = (List<ProjectBean>) obj.getExtraObj();
                projectAdapter.addDataSource(projectList, obj);
                break;
        }
    }


    /**
     * Only hides the loading view and keeps whatever list the failed response carried; no adapter
     * is changed.
     */
    @Override
    public void onFail(Message msg) {
        InfoResult infoResult = (InfoResult) msg.obj;
        loadingView.hide();
        switch (msg.what) {
            case R.id.getShoptList://优美店搜索
                shopList = (List<ShopBean>) infoResult.getExtraObj();
                break;
            case R.id.searchProjectList://项目查询
                projectList = (List<ProjectBean>) infoResult.getExtraObj();
                break;
        }
    }

    @OnClick({R.id.ll_back, R.id.ll_search_type, R.id.ll_shop, R.id.ll_staff,R.id.ll_project, R.id.ll_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_search_type:
                // The drop-down is toggled: hidden or off-screen means open it, otherwise close
                // it.
                if(!llSearch.isShown()){
                    // Measuring with UNSPECIFIED specs lets the view report its natural width even
                    // before it has been laid out, so getMeasuredWidth below is not zero.
                    int w = View.MeasureSpec.makeMeasureSpec(0,
                            View.MeasureSpec.UNSPECIFIED);
                    int h = View.MeasureSpec.makeMeasureSpec(0,
                            View.MeasureSpec.UNSPECIFIED);
                    llSearchType.measure(w, h);

                    int[] location = new int[2];
                    llSearchType.getLocationInWindow(location);//获取在当前窗口内的绝对坐标

                    Log.i("sadsfd", "init: "+location[0]+"--"+location[1]+"--"+llSearchType.getMeasuredWidth());
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) llSearchBox.getLayoutParams();
                    // The box is shifted to sit past the right edge of the type selector, e.g. x
                    // 40 and width 100 give 140, plus 200 is 340, and at density 2.0 px2dip gives
                    // (int)(170 + 0.5) = 170.
                    int i = location[0]+llSearchType.getMeasuredWidth();
                    lp.setMargins(px2dip(getBaseContext(), i+200), 0, 0, 0);
                    llSearchBox.setLayoutParams(lp);
                    llSearch.setVisibility(View.VISIBLE);
                }else{
                    llSearch.setVisibility(View.GONE);
                }

                break;
            case R.id.ll_search:
                llSearch.setVisibility(View.GONE);
                break;
            case R.id.ll_shop:
                llSearch.setVisibility(View.GONE);
                // Each of the three kind choices follows the same steps: close the drop-down, show
                // the kind's label, set the mode, reset paging, clear the query and the old rows,
                // then attach the kind's adapter.
                tvContent.setText("优美店");
                SEARCH_WHAT = 0;
                page ="1";
                // Clearing the text fires the watcher, but with empty text it sends no search, so
                // nothing is fetched until the user types again.
                etSearch.setText("");
                shopListAdapter.getDataSource().clear();
                pullLoadMoreRecyclerView.setAdapterTwo(shopListAdapter);
                break;
            case R.id.ll_staff:
                llSearch.setVisibility(View.GONE);
                tvContent.setText("优美师");
                SEARCH_WHAT = 1;
                page ="1";
                etSearch.setText("");
                staffAdapter.getDataSource().clear();
                pullLoadMoreRecyclerView.setAdapter(staffAdapter);
                break;
            case R.id.ll_project:
                llSearch.setVisibility(View.GONE);
                tvContent.setText("项目");
                SEARCH_WHAT = 2;
                page ="1";
                etSearch.setText("");
                projectAdapter.getDataSource().clear();
                pullLoadMoreRecyclerView.setAdapter(projectAdapter);
                break;
        }
    }

    //px 转换为 dp
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }


    /**
     * Handles item taps from the adapters and retry taps from the loading view, telling them apart
     * by the clicked view's id.
     */
    @Override
    public void onOptClick(View view, Object object) {
        switch (view.getId()) {
            case R.id.card_view://项目或店铺详情
                // Project and shop cards share one id, so the item's runtime type decides which
                // detail screen opens; a project passes only its id, a shop is passed whole as a
                // Serializable.
                if (object instanceof ProjectBean) {
                    ProjectBean projectBean = (ProjectBean) object;
                    Intent intentProDetails = new Intent(this, ProjectDetailsActivity.class);
                    intentProDetails.putExtra("projectId", projectBean.getId());
                    startActivity(intentProDetails);
                } else {
                    //跳转详情
                    ShopBean shopBean = (ShopBean) object;
                    Intent intent = new Intent(this, ShopDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("shopBean", shopBean);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            case R.id.card_view_staff://优美师详情
                StaffBean staffBean = (StaffBean) object;
                Intent intent = new Intent(this, StaffDetailsActivity.class);
                intent.putExtra("staffId",staffBean.getId());
                startActivity(intent);
                break;
            // The no-network, error and no-data panels all retry the same way: show the spinner
            // and rerun the current query from page one.
            case R.id.rl_no_net:
                loadingView.showLoading();
                loadData();
                break;
            case R.id.rl_error:
                loadingView.showLoading();
                loadData();
                break;
            case R.id.rl_no_data:
                loadingView.showLoading();
                loadData();
                break;
        }
    }

    @Override
    public void onDataState(int flag) {

    }


    /**
     * Restarts the current kind from page one; an empty query sends nothing.
     */
    @Override
    public void onRefresh() {
        //搜索
        if (!TextUtils.isEmpty(etSearch.getText().toString())){
            searchWhat();
        }
    }

    /**
     * Fetches the next page for the current kind only while a query is present.
     */
    @Override
    public void onLoadMore() {
        //加载更多
        if (!TextUtils.isEmpty(etSearch.getText().toString())){
            loadWhat();
        }

    }

    /**
     * Resets paging to page one and sends the trimmed query with the app's city id and
     * coordinates, the latter turned into strings by concatenation; the empty strings fill the
     * other filter slots. Mode 0 matches no case and sends no request.
     */
    private void searchWhat(){
        switch (SEARCH_WHAT) {
            case 1:
                //优美师搜索
                page ="1";
                staffLogic.getStafftList(R.id.getStaffList, AppDroid.getInstance().getCityID(), "", etSearch.getText().toString().trim(), "", AppDroid.getInstance().getLongitude()+"", AppDroid.getInstance().getLatitude()+"", "", "", page);
                break;
            case 2:
                //项目搜索
                page ="1";
                projectLogic.searchProjectList(R.id.searchProjectList, AppDroid.getInstance().getCityID(), "", etSearch.getText().toString().trim(), "", AppDroid.getInstance().getLongitude()+"", AppDroid.getInstance().getLatitude()+"", "", "","",page);
                break;
            default:
                break;
        }
    }

    /**
     * Advances the page before asking for it, e.g. "1" becomes 1 + 1 = 2 and then "2", so the
     * request after a fresh search is for page two; mode 0 leaves the page untouched and sends
     * nothing.
     */
    private void loadWhat(){
        switch (SEARCH_WHAT) {
            case 0:
                break;
            case 1:
                //优美师搜索
                page = Integer.parseInt(page)+1+"";
                staffLogic.getStafftList(R.id.getStaffList, AppDroid.getInstance().getCityID(), "", etSearch.getText().toString().trim(), "", AppDroid.getInstance().getLongitude()+"", AppDroid.getInstance().getLatitude()+"", "", "", page);
                break;
            case 2:
                //项目搜索
                page = Integer.parseInt(page)+1+"";
                projectLogic.searchProjectList(R.id.searchProjectList, AppDroid.getInstance().getCityID(), "", etSearch.getText().toString().trim(), "", AppDroid.getInstance().getLongitude()+"", AppDroid.getInstance().getLatitude()+"", "", "","",page);
                break;
            default:
                break;
        }
    }

}
