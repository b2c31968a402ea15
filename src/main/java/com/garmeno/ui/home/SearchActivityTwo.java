/*
 * Search screen that finds shops, staff or projects by keyword, one type at a time. The active
 * type is held in flag (1 shop, 2 staff, 3 project) and is switched from a pop-up menu. Each
 * non-blank text change resets paging and calls searchWhat, which shows a loading view, puts the
 * matching adapter on the shared list and asks ProjectLogic or StaffLogic for one page. Results
 * come back through onSuccess or onFail, keyed by the request id in msg.what. The adapters report
 * list states back through onDataState, and pull-to-refresh, load-more and retry all reuse
 * searchWhat.
 */
package com.garmeno.ui.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import com.garmeno.frame.ui.recycleview.PullLoadMoreRecyclerView;
import com.garmeno.frame.ui.recycleview.listener.DataStateListener;
import com.garmeno.frame.ui.recycleview.listener.OptListener;
import com.garmeno.frame.ui.statelayout.StateLayout;
import com.garmeno.logic.project.bean.ProjectBean;
import com.garmeno.logic.project.bean.ShopBean;
import com.garmeno.logic.project.logic.ProjectLogic;
import com.garmeno.logic.staff.bean.StaffBean;
import com.garmeno.logic.staff.logic.StaffLogic;
import com.garmeno.ui.project.ProjectDetailsActivity;
import com.garmeno.ui.project.ShopDetailsActivity;
import com.garmeno.ui.project.adapter.ProjectSearchAdapter;
import com.garmeno.ui.project.adapter.ShopListAdapter;
import com.garmeno.ui.staff.StaffDetailsActivity;
import com.garmeno.ui.staff.adapter.StaffAdapter;
import com.garmeno.utils.screen.DensityUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 搜索页面第二版
 */
public class SearchActivityTwo extends BaseActivity implements OptListener,
        PullLoadMoreRecyclerView.PullLoadMoreListener,DataStateListener {

    @Bind(R.id.et_search)
    CleanableEditText mEtSearch;
    @Bind(R.id.iv_left)
    ImageView mIvLeft;
    @Bind(R.id.tv_content)
    TextView mTvContent;
    @Bind(R.id.ll_search_type)
    LinearLayout mLlSearchType;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.pullLoadMoreRecyclerView)
    PullLoadMoreRecyclerView mPullLoadMoreRecyclerView;
    @Bind(R.id.state_layout)
    StateLayout mStateLayout;

    /**
     * Each manager is created in initView and handed to exactly one adapter for its image loading.
     */
    private RequestManager glideRequestManagerStaff,glideRequestManagerShop,glideRequestManagerProject;
    private ProjectLogic mProjectLogic;
    private StaffLogic mStaffLogic;
    private StaffAdapter mStaffAdapter;
    private ShopListAdapter mShopListAdapter;
    private PopupWindow popupWindow;
    private View view;
    private TextView tv1,tv2,tv3;
    /**
     * Active search type, starting at shops: 1 selects the shop adapter and request, 2 staff, 3
     * projects. searchWhat, the text watcher and the pop-up listeners all branch on it.
     */
    private int flag=1;
    private LinearLayout linear1,linear2,linear3;
    //项目
    private ProjectSearchAdapter projectAdapter;
    /**
     * Filter values sent with every request. areaId and range stay empty, orderType stays "1" and
     * sort stays "desc", since nothing in this class reassigns them.
     */
    private String shopName="",sort="desc",areaId="",range="", orderType="1";
    //店铺
    private List<ShopBean> infos = new ArrayList<>();
    /**
     * Half the search-type selector's measured width, computed once at the end of init. OnClick
     * uses it as a negative x offset for the pop-up.
     */
    private int marginLeft;
    private double longitude, latitude;
    private List<StaffBean> staffBeanInfos = new ArrayList<>();
    private List<ProjectBean> proinfos=new ArrayList<>();
    /**
     * Sent as the group filter in every project search; it stays empty here.
     */
    private  String groupNo="";
    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_home_search_two;
    }

    @Override
    public void init() {
        // Must run before anything touches the bound view fields, which stay null until then.
        ButterKnife.bind(this);
        // Order matters: the space filter replaces the whole filter array, and the
        // special-character filter then appends to it. Reversing the two calls would drop the
        // special-character filter.
        setEditTextInhibitInputSpace(mEtSearch);
        setEditTextInhibitInputSpeChat(mEtSearch);
        mProjectLogic = new ProjectLogic(this);
        mStaffLogic = new StaffLogic(this);
        // Must come before the text watcher is added, because the watcher calls methods on all
        // three adapters.
        initView();
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any non-blank keyword restarts every adapter at its first page, so switching
                // type later never continues an old keyword's paging. Only the active type is
                // actually searched.
                if (!TextUtils.isEmpty(mEtSearch.getText().toString().trim())) {
                    mShopListAdapter.resetPage();
                    mStaffAdapter.resetPage();
                    projectAdapter.resetPage();
                    searchWhat();
                }else {
                    if (flag==1) {
                        if (mShopListAdapter.getDataSource() != null && mShopListAdapter.getDataSource().size() > 0) {
                            mShopListAdapter.getDataSource().clear();
                            mShopListAdapter.resetPage();
                            mShopListAdapter.notifyDataSetChanged();
                        }

                    } else if (flag==2) {
                        if (mStaffAdapter.getDataSource() != null && mStaffAdapter.getDataSource().size() > 0) {
                            mStaffAdapter.getDataSource().clear();
                            mStaffAdapter.resetPage();
                            mStaffAdapter.notifyDataSetChanged();
                        }
                    }else if (flag==3) {
                        if (projectAdapter.getDataSource() != null && projectAdapter.getDataSource().size() > 0) {
                            projectAdapter.getDataSource().clear();
                            projectAdapter.resetPage();
                            projectAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
        // measure with UNSPECIFIED specs gives the selector's natural width, even before the first
        // layout pass has run.
        marginLeft = moveX();
    }

    public void initView() {
        // The pull-to-load list drives the plain RecyclerView and the swipe layout;
        // setOnPullLoadMoreListener below routes its refresh and load-more events to this
        // activity.
        mPullLoadMoreRecyclerView.init(mRecyclerView, mSwipeRefreshLayout);
        glideRequestManagerShop = Glide.with(this);
        glideRequestManagerStaff = Glide.with(this);
        glideRequestManagerProject = Glide.with(this);
        mShopListAdapter = new ShopListAdapter(this, R.layout.shop_list_item, mPullLoadMoreRecyclerView, glideRequestManagerShop, this, this);
        mStaffAdapter = new StaffAdapter(this, R.layout.staff_item,mPullLoadMoreRecyclerView, glideRequestManagerStaff,
                this,this);
        projectAdapter = new ProjectSearchAdapter(this, R.layout.activity_search_project_item, mPullLoadMoreRecyclerView, glideRequestManagerProject,this,this);
        // 加载更多的监听
        mPullLoadMoreRecyclerView.setOnPullLoadMoreListener(this);
        mSwipeRefreshLayout.setRefreshing(false);

        // 设置重试回调
        mStateLayout.setRefreshListener(new StateLayout.OnViewRefreshListener() {
            @Override
            public void refreshClick() {
                mStateLayout.showLoadingView();
                searchWhat();
            }

            @Override
            public void loginClick() {

            }
        });
    }

    @Override
    public void loadData() {

    }
    /**
     * Sends one page request for the active type. The adapter is put on the list each time, so the
     * list always shows the type being searched. The request id given first comes back as msg.what
     * in onSuccess or onFail. Values of flag outside 1 to 3 leave the loading view showing with no
     * request sent.
     */
    private void searchWhat(){
        mStateLayout.showLoadingView();
        switch (flag){
            case 1:
                mPullLoadMoreRecyclerView.setAdapterTwo(mShopListAdapter);
                // The shop request takes longitude and latitude as they come from AppDroid, while
                // the staff and project requests convert them to strings. Every branch sends the
                // page number as a string taken from its adapter.
                mProjectLogic.getShoptList(R.id.getShoptList, AppDroid.getInstance().getCityID(),
                        areaId, mEtSearch.getText().toString().trim(), range, orderType,
                        sort, AppDroid.getInstance().getLongitude()
                        , AppDroid.getInstance().getLatitude(), String.valueOf(mShopListAdapter.getPage()));
                break;
            case 2:
                mPullLoadMoreRecyclerView.setAdapterTwo(mStaffAdapter);
                mStaffLogic.getStafftList(R.id.getStafftList,AppDroid.getInstance().getCityID(), areaId,
                        mEtSearch.getText().toString().trim(), range, String.valueOf(AppDroid.getInstance().getLongitude()),
                        String.valueOf(AppDroid.getInstance().getLatitude()), orderType, sort,
                        String.valueOf(mStaffAdapter.getPage()));
                break;
            case 3:
                mPullLoadMoreRecyclerView.setAdapterTwo(projectAdapter);
                mProjectLogic.searchProjectList(R.id.searchProjectList, AppDroid.getInstance().getCityID(), areaId,
                        mEtSearch.getText().toString().trim(), range, String.valueOf(AppDroid.getInstance().getLongitude()),
                        String.valueOf(AppDroid.getInstance().getLatitude()),groupNo, orderType, sort, String.valueOf(projectAdapter.getPage()));
                break;
        }
    }
    @OnClick({R.id.iv_left, R.id.ll_search_type})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.ll_search_type:
                Log.i("sdfdsf", "OnClick: " + marginLeft);
                // Gravity.TOP anchors the pop-up to the top of the window. x moves it left by
                // marginLeft, and y puts it below the status bar plus 56dp. Example: a 72px status
                // bar and 56dp at density 3.0 (168px) give y = 240.
                getPop1().showAtLocation(mLlSearchType, Gravity.TOP,-marginLeft , getStatusBarHeight() + DensityUtil.getInstance().dpToPx(56));
                break;

        }
    }

    @Override
    public void onSuccess(Message msg) {
       InfoResult infoResult = (InfoResult) msg.obj;
        mStateLayout.showContentView();
        switch (msg.what) {
            case R.id.getShoptList:
                infos = (List<ShopBean>) infoResult.getExtraObj();
                mShopListAdapter.addDataSource(infos, infoResult);
                break;
            case R.id.getStafftList:
                staffBeanInfos = (List<StaffBean>)infoResult.getExtraObj();
                mStaffAdapter.addDataSource(staffBeanInfos, infoResult);
                break;
            case R.id.searchProjectList:
                proinfos = (List<ProjectBean>) infoResult.getExtraObj();
                projectAdapter.addDataSource(proinfos, infoResult);
                break;
        }
    }

    @Override
    public void onFail(Message msg) {
        InfoResult infoResult = (InfoResult) msg.obj;
        switch (msg.what) {
            case R.id.getShoptList:
              //无数据
                infos = (List<ShopBean>) infoResult.getExtraObj();
                mShopListAdapter.setDataSource(infos);
                break;
            case R.id.getStafftList:
                //失败

                staffBeanInfos = (List<StaffBean>) infoResult.getExtraObj();
                mStaffAdapter.setDataSource(staffBeanInfos);
                mPullLoadMoreRecyclerView.setAdapterTwo(mStaffAdapter);
                break;
            case R.id.searchProjectList:
                proinfos = (List<ProjectBean>) infoResult.getExtraObj();
                projectAdapter.setDataSource(proinfos);
                mPullLoadMoreRecyclerView.setAdapterTwo(projectAdapter);
                break;
        }
    }

    /**
     * Builds the type menu on first use and returns the same window on every later call. Each row
     * handles a tap the same way: tapping the current type only dismisses; tapping another type
     * empties the old type's list and page, sets flag, highlights the chosen row in black and
     * greys the other two, changes the header label and dismisses. Switching type does not start a
     * search itself. Results for the new type load on the next text change, refresh, load-more or
     * retry.
     */
    public PopupWindow getPop1() {
        if (popupWindow == null) {
            view = LayoutInflater.from(this).inflate(R.layout.pop_up, null);
            linear1 = view.findViewById(R.id.ll_shop);
            linear2 = view.findViewById(R.id.ll_staff);
            linear3 = view.findViewById(R.id.ll_project);
            tv1= view.findViewById(R.id.tv1);
            tv2= view.findViewById(R.id.tv2);
            tv3= view.findViewById(R.id.tv3);
            linear1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (flag==1){
                        popupWindow.dismiss();
                    }else {
                        // Only the type being left is cleared. The new type's adapter keeps any
                        // list it still holds.
                        if (flag==2) {
                            if (mStaffAdapter.getDataSource() != null && mStaffAdapter.getDataSource().size() > 0) {
                                mStaffAdapter.getDataSource().clear();
                                mStaffAdapter.resetPage();
                                mStaffAdapter.notifyDataSetChanged();
                            }
                        } else if (flag==3) {
                            if (projectAdapter.getDataSource() != null && projectAdapter.getDataSource().size() > 0) {
                                projectAdapter.getDataSource().clear();
                                projectAdapter.resetPage();
                                projectAdapter.notifyDataSetChanged();
                            }
                        }

                        flag=1;
                        tv1.setTextColor(Color.rgb(0,0,0));
                        tv2.setTextColor(Color.rgb(153,153,153));
                        tv3.setTextColor(Color.rgb(153,153,153));
                        mTvContent.setText("优美店");
                        popupWindow.dismiss();
                    }
                }
            });
            linear2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (flag==2){
                        popupWindow.dismiss();
                    }else {
                        if (flag==1){
                            if (mShopListAdapter.getDataSource() != null && mShopListAdapter.getDataSource().size() > 0) {
                                mShopListAdapter.getDataSource().clear();
                                mShopListAdapter.resetPage();
                                mShopListAdapter.notifyDataSetChanged();
                            }

                        }else if (flag==3) {
                            if (projectAdapter.getDataSource() != null && projectAdapter.getDataSource().size() > 0) {
                                projectAdapter.getDataSource().clear();
                                projectAdapter.resetPage();
                                projectAdapter.notifyDataSetChanged();
                            }
                        }
                        flag=2;
                        tv1.setTextColor(Color.rgb(153,153,153));
                        tv2.setTextColor(Color.rgb(0,0,0));
                        tv3.setTextColor(Color.rgb(153,153,153));
                        mTvContent.setText("优美师");
                        popupWindow.dismiss();
                    }
                }
            });
            linear3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (flag==3){
                        popupWindow.dismiss();
                    }else {
                        if (flag==1){
                            if (mShopListAdapter.getDataSource() != null && mShopListAdapter.getDataSource().size() > 0) {
                                mShopListAdapter.getDataSource().clear();
                                mShopListAdapter.resetPage();
                                mShopListAdapter.notifyDataSetChanged();
                            }

                        }else if (flag==2) {
                            if (mStaffAdapter.getDataSource() != null && mStaffAdapter.getDataSource().size() > 0) {
                                mStaffAdapter.getDataSource().clear();
                                mStaffAdapter.resetPage();
                                mStaffAdapter.notifyDataSetChanged();
                            }
                        }
                        flag=3;
                        tv1.setTextColor(Color.rgb(153,153,153));
                        tv2.setTextColor(Color.rgb(153,153,153));
                        tv3.setTextColor(Color.rgb(0,0,0));
                        mTvContent.setText(getString(R.string.project));
                        popupWindow.dismiss();
                    }
                }
            });
            // The window is created after the listeners are set, but the listeners read
            // popupWindow only when tapped, and by then it is assigned.
            popupWindow = new PopupWindow();
            popupWindow.setContentView(view);
            popupWindow.setWidth(DensityUtil.getInstance().dpToPx(120));
            popupWindow.setHeight(DensityUtil.getInstance().dpToPx(160));
            // A focusable window with a background drawable closes on a touch outside it or on the
            // back key.
            popupWindow.setFocusable(true);
            // Semi-transparent black behind the menu rows.
            ColorDrawable dw = new ColorDrawable(0xb0000000);
            popupWindow.setBackgroundDrawable(dw);
            popupWindow.setAnimationStyle(R.style.share_pop_anim_alpha);

        }
        return popupWindow;

    }
    private int getStatusBarHeight() {
        // Looks up the platform's status bar height resource and returns its size in pixels. It
        // returns 0 if the resource id is not found.
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
    @Override
    public void onOptClick(View view, Object object) {
        switch (view.getId()) {
            case R.id.ll_lay:
                ProjectBean projectBean = (ProjectBean) object;
                Intent intentProDetails = new Intent(this, ProjectDetailsActivity.class);
                intentProDetails.putExtra("projectId", projectBean.getId());
                startActivity(intentProDetails);
                break;
            case R.id.card_view_staff:
                //跳转员工详情
                StaffBean staffBean = (StaffBean) object;
                Intent intentStaff = new Intent(this, StaffDetailsActivity.class);
                intentStaff.putExtra("staffId", staffBean.getId());
                startActivity(intentStaff);
                break;
            case R.id.lay:
                //跳转 店铺详情
                ShopBean shopBean = (ShopBean) object;
                Intent intent = new Intent(this, ShopDetailsActivity.class);
                Bundle bundle = new Bundle();
                // The shop detail screen gets the whole serialized bean, while staff and project
                // screens get only an id.
                bundle.putSerializable("shopBean", shopBean);
                bundle.putInt("flag", 1);
                intent.putExtras(bundle);
                startActivity(intent);
                break;

        }
    }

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
            default:
                break;
        }
    }
    @Override
    public void onRefresh() {
        if (!TextUtils.isEmpty(mEtSearch.getText().toString())) {
            searchWhat();
        }
    }

    @Override
    public void onLoadMore() {
        searchWhat();

    }
    /**
     * The window location is only logged. The returned value is the integer half of the measured
     * width: a 201px selector gives 100.
     */
    private int moveX() {
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        mLlSearchType.measure(w, h);
        int[] location = new int[2];

        mLlSearchType.getLocationInWindow(location);
        Log.i("sadsfd", "init: " + location[0] + "--" + location[1] + "--" + mLlSearchType.getMeasuredWidth());

        int width = mLlSearchType.getMeasuredWidth() / 2;
        return width;
    }
    /*
     * px 转 dp
    */
    public static int px2dip(Context context, float pxValue)
    {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
    /**
     * Installs a filter that replaces the EditText's existing filter array rather than adding to
     * it.
     */
    private void setEditTextInhibitInputSpace(EditText editText){
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Returning "" drops the inserted text and null keeps it. Only an insertion that
                // is exactly one space is dropped; pasted text containing spaces among other
                // characters passes through.
                if(source.equals(" ")) return "";
                return null;
            }
        };
        editText.setFilters(new InputFilter[]{filter});
    }
    /**
     * 设置不允许输入特殊字符
     * @param editText
     */
    private void setEditTextInhibitInputSpeChat(EditText editText){
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // A regex character class of ASCII and full-width punctuation. If any inserted
                // character matches, the whole inserted chunk is dropped, not just that character.
                String speChat="[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";// 要过滤掉的字符
                Pattern pattern = Pattern.compile(speChat);
                Matcher matcher = pattern.matcher(source.toString());
                if(matcher.find()) return "";
                return null;
            }
        };
        // Copies the current filters into an array one slot longer and puts the new filter last,
        // so earlier filters stay in effect.
        InputFilter[] oldFilters = editText.getFilters();
        InputFilter[] filters = Arrays.copyOf(oldFilters, oldFilters.length + 1);
        filters[oldFilters.length] = filter;
        editText.setFilters(filters);
    }
}
