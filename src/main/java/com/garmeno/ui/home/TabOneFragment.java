/*
 * Builds the home tab: a 16:9 image banner, a list of hot staff and a list of hot projects, all
 * filled by three requests that getData fires together. A pull-to-refresh first gets a fresh fix
 * from the Baidu LocationClient and stores the coordinates, then calls getData, so the staff and
 * project requests carry the new longitude and latitude. Replies arrive in onSuccess or onFail and
 * are routed by msg.what to the banner or to one of the two adapters. While the scroll view moves,
 * isVisi compares each section header's window position with topheight to show, hide or shift a
 * pinned copy of that header.
 */
package com.garmeno.ui.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.garmeno.AppDroid;
import com.garmeno.R;
import com.garmeno.frame.logger.Logger;
import com.garmeno.frame.model.InfoResult;
import com.garmeno.frame.model.MsgBean;
import com.garmeno.frame.ui.fragment.BaseFragment;
import com.garmeno.frame.ui.recycleview.listener.NoDoubleClickListener;
import com.garmeno.frame.ui.recycleview.listener.OptListener;
import com.garmeno.frame.ui.view.convenientbanner.ConvenientBanner;
import com.garmeno.frame.ui.view.convenientbanner.holder.CBViewHolderCreator;
import com.garmeno.frame.ui.view.convenientbanner.listener.OnItemClickListener;
import com.garmeno.logic.home.logic.HomeLogic;
import com.garmeno.logic.home.model.BannerBean;
import com.garmeno.logic.project.bean.ProjectBean;
import com.garmeno.logic.project.logic.ProjectLogic;
import com.garmeno.logic.staff.bean.StaffBean;
import com.garmeno.logic.staff.logic.StaffLogic;
import com.garmeno.ui.home.adapter.ImageAdapter;
import com.garmeno.ui.project.ProjectDetailsActivity;
import com.garmeno.ui.project.ShopListActivity;
import com.garmeno.ui.project.adapter.HotProjectAdapter;
import com.garmeno.ui.staff.StaffDetailsActivity;
import com.garmeno.ui.staff.adapter.HotStaffAdapter;
import com.garmeno.utils.Constants;
import com.garmeno.utils.screen.ScreenUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Serves as the OptListener for both list adapters, so row clicks arrive in onOptClick.
 */
public class TabOneFragment extends BaseFragment implements OptListener {
    private HotStaffAdapter hotStaffAdapter;
    private HotProjectAdapter hotProjectAdapter;
    private RequestManager glideRequestManager;
    /**
     * Backs the banner pages. onSuccess replaces it with the reply list and builds the page URLs
     * in the same order, so a clicked page position indexes the matching bean.
     */
    private List<BannerBean> bannerBeanList = new ArrayList<>();
    /**
     * Handed to the project adapter at construction; onSuccess later replaces it with the reply
     * list and passes that list through setDataSource.
     */
    private List<ProjectBean> hotProinfos = new ArrayList<>();
    /**
     * Handed to the staff adapter at construction; onSuccess later swaps it for the reply list the
     * same way.
     */
    private List<StaffBean> hotStafinfos = new ArrayList<>();
    private String city = "";
    /**
     * Empty until setCity is called. getData sends it as-is with both hot-list requests, and the
     * shop-list button passes it on.
     */
    private String cityCode = "";
    @Bind(R.id.convenientBanner)
    ConvenientBanner mConvenientBanner;
    @Bind(R.id.recyclerviewHotStaff)
    RecyclerView mRecyclerviewHotStaff;
    @Bind(R.id.ll_more_staff)
    LinearLayout mLlMoreStaff;
    @Bind(R.id.recyclerviewHotPro)
    RecyclerView mRecyclerviewHotPro;
    @Bind(R.id.ll_more_pro)
    LinearLayout mLlMorePro;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private LinearLayoutManager linearLayoutManagerHotStaff;
    private LinearLayoutManager linearLayoutManagerHotPro;
    private HomeLogic homeLogic;
    private StaffLogic staffLogic;
    private ProjectLogic projectLogic;
    @Bind(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @Bind(R.id.tv_recommend_staff)
    TextView tvRecommendStaff;
    @Bind(R.id.tv_recommend_project)
    TextView tvRecommendProject;
    @Bind(R.id.tv_recommend_staff_top)
    TextView tvRecommendStaffTop;
    @Bind(R.id.tv_recommend_project_top)
    TextView tvRecommendProjectTop;
    @Bind(R.id.image_one)
    ImageView mImageOne;
    @Bind(R.id.image_two)
    ImageView mImageTwo;

    //定位
    private LocationClientOption option;
    private LocationClient client = null;
    /**
     * Both coordinates stay 0.0 until a fix is stored, so a getData call before any fix sends
     * "0.0" for each.
     */
    private double longitude;
    private double latitude;
    //计算坐标时使用
    private int topheight;
    //获取tabs
    private View mTabs;


    public static TabOneFragment newInstance() {
        TabOneFragment fragment = new TabOneFragment();
        return fragment;
    }

    /**
     * Must be called before init, because init measures this view to compute topheight.
     */
    public void setmTabs(View mTabs) {
        this.mTabs = mTabs;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_tab_one;
    }

    @Override
    public void init() {
        int width = ScreenUtil.getInstance().getScreenWidth();
        // Integer division keeps a 16:9 ratio rounded down. A 1080 px wide screen gives 1080 / 16
        // = 67, times 9 = 603 px.
        int height = (width / 16) * 9;
        // The cast assumes the banner's parent is a LinearLayout.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) mConvenientBanner.getLayoutParams();
        linearParams.height = height;
        mConvenientBanner.setLayoutParams(linearParams);
        mConvenientBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Opens WebActivity with the url of the bean at the clicked page position.
                Intent intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("urlString", bannerBeanList.get(position).getUrl());
                startActivity(intent);
            }
        });
        // Each logic object is built with this fragment; getData later issues their three
        // requests.
        homeLogic = new HomeLogic(this);
        projectLogic = new ProjectLogic(this);
        staffLogic = new StaffLogic(this);
        initRecyclerView();
        //推荐滚动时用到
        topheight = getWH(mTabs)[1] + getWH(tvRecommendStaff)[1] + ScreenUtil.getStatusHeight(getContext())-5;
        // Each click posts a MsgBean flagged "3" on the event bus. The two more-links below do the
        // same with "4" and "5".
        mImageOne.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                MsgBean msgBean=new MsgBean();
                msgBean.setFlag("3");
                getEventBus().post(msgBean);
            }
        });
        mImageTwo.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Passes the stored coordinates and cityCode, so the shop list gets whatever the
                // last fix and setCity left.
                Intent intent = new Intent(getActivity(), ShopListActivity.class);
                intent.putExtra("longitude", longitude);
                intent.putExtra("latitude", latitude);
                intent.putExtra("cityCode", cityCode);
                startActivity(intent);
            }
        });
        mLlMoreStaff.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                MsgBean msgBeanStaff=new MsgBean();
                msgBeanStaff.setFlag("4");
                getEventBus().post(msgBeanStaff);
            }
        });
        mLlMorePro.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                MsgBean msgBeanProject=new MsgBean();
                msgBeanProject.setFlag("5");
                getEventBus().post(msgBeanProject);
            }
        });
    }

    public void initRecyclerView() {
        // Passing one color three times makes the refresh spinner a single color.
        mSwipeRefreshLayout.setColorSchemeResources(R.color.black2,
                R.color.black2,
                R.color.black2);

        // One Glide RequestManager tied to this fragment is shared by both adapters and every
        // banner page holder.
        glideRequestManager = Glide.with(this);

        linearLayoutManagerHotPro = new LinearLayoutManager(getActivity());
        linearLayoutManagerHotPro.setSmoothScrollbarEnabled(true);
        linearLayoutManagerHotPro.setAutoMeasureEnabled(true);
        mRecyclerviewHotPro.setLayoutManager(linearLayoutManagerHotPro);
        mRecyclerviewHotPro.setHasFixedSize(true);
        // With nested scrolling off and auto-measure on, each list sizes itself to its content and
        // moves only as part of the outer NestedScrollView.
        mRecyclerviewHotPro.setNestedScrollingEnabled(false);
        mRecyclerviewHotPro.setItemAnimator(new DefaultItemAnimator());
        // Passing this as the listener routes row clicks to onOptClick; the layout resource is the
        // row view.
        hotProjectAdapter = new HotProjectAdapter(getActivity(), hotProinfos, R.layout.fragment_hot_project_item, glideRequestManager, this);
        mRecyclerviewHotPro.setAdapter(hotProjectAdapter);

        linearLayoutManagerHotStaff = new LinearLayoutManager(getActivity());
        linearLayoutManagerHotStaff.setSmoothScrollbarEnabled(true);
        linearLayoutManagerHotStaff.setAutoMeasureEnabled(true);
        mRecyclerviewHotStaff.setLayoutManager(linearLayoutManagerHotStaff);
        mRecyclerviewHotStaff.setHasFixedSize(true);
        mRecyclerviewHotStaff.setNestedScrollingEnabled(false);
        mRecyclerviewHotStaff.setItemAnimator(new DefaultItemAnimator());
        hotStaffAdapter = new HotStaffAdapter(getActivity(), hotStafinfos, R.layout.fragment_hot_staff_item, glideRequestManager, this);
        // The staff list repeats the project list's setup with its own manager, adapter and row
        // layout.
        mRecyclerviewHotStaff.setAdapter(hotStaffAdapter);

        mSwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // A client from an earlier refresh that never delivered a fix is stopped
                        // before a new one replaces it, so only one client is requesting at a
                        // time.
                        if (client != null) {
                            client.stop();
                        }
                        client = new LocationClient(getActivity());
                        option = new LocationClientOption();
                        // 设置定位模式：高精度模式
                        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
                        // 返回百度经纬度坐标
                        option.setCoorType("bd09ll");
                        option.setIsNeedAddress(true);//是否需要地址信息
                        // 获取地址描述数据
                        option.setIsNeedLocationDescribe(true);
                        // Asks for no repeated notifications. The listener expects a single fix,
                        // after which it stops the client.
                        option.setLocationNotify(false);
                        option.setIgnoreKillProcess(true);
                        option.setIsNeedLocationDescribe(true);
                        // 获取周边POI信息
                        option.setIsNeedLocationPoiList(true);
                        option.SetIgnoreCacheException(false);
                        option.setIsNeedAltitude(false);
                        client.setLocOption(option);
                        //注册定位监听
                        client.registerLocationListener(new BDLocationListener() {
                            @Override
                            public void onReceiveLocation(BDLocation bdLocation) {
                                bdLocation.getLocType();
                                setLongitudeAndLatitude(bdLocation.getLongitude(), bdLocation.getLatitude());
                                // Guarded because onDestroyView may already have stopped the
                                // client and set it to null.
                                if (client != null && client.isStarted()) {
                                    client.stop();
                                    client = null;
                                }
                                getData();
                            }
                        });
                        // Starting the client begins the location request. The spinner shown by
                        // the swipe stays on until a reply reaches onSuccess or onFail.
                        client.start();

                    }
                });
        /**
         * 监听滚动
         */
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                isVisi(tvRecommendStaff, tvRecommendStaffTop);
                isVisi(tvRecommendProject, tvRecommendProjectTop);
            }
        });
    }

    @Override
    public void loadData() {
        getData();
    }

    @Override
    public void onOptClick(View view, Object object) {
        Intent intent;
        switch (view.getId()) {
            case R.id.card_view_staff:
                StaffBean staffBean = (StaffBean) object;
                intent = new Intent(getActivity(), StaffDetailsActivity.class);
                intent.putExtra("staffId", staffBean.getId());
                getActivity().startActivity(intent);
                break;
            case R.id.ll_lay:
                ProjectBean projectBean = (ProjectBean) object;
                Intent intentProDetails = new Intent(getActivity(), ProjectDetailsActivity.class);
                intentProDetails.putExtra("projectId", projectBean.getId());
                intentProDetails.putExtra("shopId", projectBean.getShopId());
                startActivity(intentProDetails);
                break;
        }
    }

    @Override
    public void onSuccess(Message msg) {
        InfoResult infoResult = (InfoResult) msg.obj;
        // unbind nulls the bound views, so a reply that arrives after onDestroyView returns here
        // without touching the layout.
        if (mSwipeRefreshLayout == null) {
            return;
        }
        // Any one of the three replies stops the spinner, even while the other two are still
        // pending.
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        switch (msg.what) {
            case R.id.getBanner:
                if (bannerBeanList != null && bannerBeanList.size() > 0) {
                    bannerBeanList.clear();
                }
                // Replaces the list with the reply's extra object, which may be null.
                bannerBeanList = (List<BannerBean>) infoResult.getExtraObj();
                Logger.d(bannerBeanList);
                if (bannerBeanList != null && bannerBeanList.size() > 0) {
                    List<String> networkImages = new ArrayList<>();
                    for (int i = 0; i < bannerBeanList.size(); i++) {
                        // Each page URL is the server prefix plus the bean's file path, built in
                        // list order.
                        networkImages.add(Constants.IP_PORT_DEFAULT + bannerBeanList.get(i).getFilePath());
                    }
                    // The holder creator makes an ImageAdapter for each page, sharing the
                    // fragment's Glide manager; the two drawables give the indicator's two states.
                    mConvenientBanner.setPages(
                            new CBViewHolderCreator<ImageAdapter>() {
                                @Override
                                public ImageAdapter createHolder() {
                                    return new ImageAdapter(glideRequestManager);
                                }
                            }, networkImages)
                            //设置指示器Drawable
                            .setPageIndicator(new int[]{R.drawable.dot_empty,
                                    R.drawable.dot_fill})
                            .startTurning(3000);
                } else {
                    // With no banners, the banner is still reset with an empty page list.
                    List<String> networkImages = new ArrayList<>();
                    mConvenientBanner.setPages(
                            new CBViewHolderCreator<ImageAdapter>() {
                                @Override
                                public ImageAdapter createHolder() {
                                    return new ImageAdapter(glideRequestManager);
                                }
                            }, networkImages)
                            //设置指示器Drawable
                            .setPageIndicator(new int[]{R.drawable.dot_empty,
                                    R.drawable.dot_fill})
                            .startTurning(3000);
                }
                break;
            case R.id.getHotPersonnalList:
                // The adapter receives the reply list itself, so the field and the adapter hold
                // the same list.
                hotStafinfos = (List<StaffBean>) infoResult.getExtraObj();
                hotStaffAdapter.setDataSource(hotStafinfos);
                hotStaffAdapter.notifyDataSetChanged();
                break;
            case R.id.getHotProjectList:
                hotProinfos = (List<ProjectBean>) infoResult.getExtraObj();
                hotProjectAdapter.setDataSource(hotProinfos);
                hotProjectAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onFail(Message msg) {
        InfoResult obj = (InfoResult) msg.obj;
        if (mSwipeRefreshLayout == null) {
            return;
        }
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        switch (msg.what) {
            case R.id.getBanner:
                if (bannerBeanList != null && bannerBeanList.size() > 0) {
                    bannerBeanList.clear();
                }
                // A failed banner request clears the banner by setting an empty page list.
                List<String> networkImages = new ArrayList<>();

                mConvenientBanner.setPages(
                        new CBViewHolderCreator<ImageAdapter>() {
                            @Override
                            public ImageAdapter createHolder() {
                                return new ImageAdapter(glideRequestManager);
                            }
                        }, networkImages)
                        //设置指示器Drawable
                        .setPageIndicator(new int[]{R.drawable.dot_empty,
                                R.drawable.dot_fill})
                        .startTurning(3000);
                break;
            case R.id.getHotPersonnalList:
                // A failed list request hands null to the adapter.
                hotStaffAdapter.setDataSource(null);
                break;
            case R.id.getHotProjectList:
                hotProjectAdapter.setDataSource(null);
                break;
        }
    }

    /**
     * Stores each coordinate separately in the field and in the app-wide AppDroid instance. A
     * value whose string form equals that of Double.MIN_VALUE is skipped, which leaves the
     * previous coordinate in place.
     */
    public void setLongitudeAndLatitude(double longitude, double latitude) {
        if (!(TextUtils.isEmpty(String.valueOf(longitude))) && !(String.valueOf(longitude).equals("4.9E-324"))) {
            this.longitude = longitude;
            AppDroid.getInstance().setLongitude(longitude);
        }
        if (!(TextUtils.isEmpty(String.valueOf(latitude))) && !(String.valueOf(latitude).equals("4.9E-324"))) {
            this.latitude = latitude;
            AppDroid.getInstance().setLatitude(latitude);
        }
    }

    public void setCity(String city, String cityCode) {
        this.city = city;
        this.cityCode = cityCode;
    }

    /**
     * Turns the spinner on, then issues three requests at once. onSuccess and onFail switch on the
     * same ids, which come back in msg.what. Coordinates are sent as strings, so 116.4 becomes
     * "116.4".
     */
    public void getData() {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(true);
        }
        homeLogic.getBanner(R.id.getBanner, "index", "customer", "", "", "");
        projectLogic.getHotProjectList(R.id.getHotProjectList, String.valueOf(longitude), String.valueOf(latitude), cityCode);
        staffLogic.getHotStaffList(R.id.getHotPersonnalList, String.valueOf(longitude), String.valueOf(latitude), cityCode);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class supplies the root view. Binding fills every @Bind field from it, and
        // onDestroyView undoes this.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Stopping and nulling the client first means no later fix calls getData after the view is
        // gone.
        if (client != null) {
            client.stop();
            client = null;
        }
        super.onDestroyView();
        // After unbind every bound field is null; onSuccess and onFail check for this.
        ButterKnife.unbind(this);
    }

    /**
     * Handles one section header and its pinned copy, with location[1] as the header's window y.
     * The layout changes only while part of the header is visible within its own bounds; otherwise
     * the method only logs.
     */
    private void isVisi(View view, View toppView) {
        Rect rect = new Rect();
        int[] location = new int[2];
        //  得到该控件在窗口中的坐标
        view.getLocationInWindow(location);
        Log.i("adecede", "isVisi: " + Arrays.toString(location));
        if (view.getLocalVisibleRect(rect)) {
            if (view.equals(tvRecommendProject)) {
                Log.i("dec", "isVisi: " + "是");
                //推荐项目向上移动时,推荐员工占位TextView跟随移动
                if (topheight < location[1] && location[1] < topheight + dip2px(getContext(), 50)) {
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tvRecommendStaffTop.getLayoutParams();
                    lp.setMargins(0, -(topheight + dip2px(getContext(), 50) - location[1]), 0, 0);
                    tvRecommendStaffTop.setLayoutParams(lp);
                }
            } else {
                Log.i("dec", "isVisi: " + "否");
            }
            //控件在顶部占位以下时隐藏占位TextView, 否则显示 toppView---上部占位TextView
            if (topheight < location[1]) {
                Log.i("dfsdfde", "isVisi: " + "---------控件在屏幕可见区域-----显现-----------------");
                toppView.setVisibility(View.GONE);
            } else {
                Log.i("dfsdfde", "---------控件已不在屏幕可见区域（已滑出屏幕）-----隐去-----------------");
                toppView.setVisibility(View.VISIBLE);
            }
            //推荐项目离开顶部区域后,推荐员工占位TextView恢复原位
            if (view.equals(tvRecommendProject) && (topheight + dip2px(getContext(), 50) < location[1])) {
                if (tvRecommendStaffTop.getVisibility() == View.VISIBLE) {
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tvRecommendStaffTop.getLayoutParams();
                    lp.setMargins(0, 0, 0, 0);
                    tvRecommendStaffTop.setLayoutParams(lp);
                }
            }
        } else {
            Log.i("dfsdfde", "---------控件已不在屏幕可见区域（已滑出屏幕）-----隐去-----------------");
        }
    }

    /**
     * Measures the view with unspecified width and height, so the result is the size it asks for
     * regardless of its parent, returned as {width, height}. Calling measure here overwrites the
     * view's measured size until the next layout pass.
     */
    private int[] getWH(View view) {
        int[] wh = new int[2];
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        // 测量控件大小
        view.measure(w, h);

        // 获得控件的高
        int height = view.getMeasuredHeight();
        // 获得控件的宽
        int width = view.getMeasuredWidth();
        wh[0] = width;
        wh[1] = height;
        return wh;
    }

    /**
     * Adds 0.5 before truncating to round. For example, 101 px at density 2 gives 50.5 + 0.5 = 51.
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     *
     * @param context
     * @param dpValue
     * @return
     */
    public static int dip2px(Context context, float dpValue) {
        // 获取当前手机的像素密度（1个dp对应几个px）
        float scale = context.getResources().getDisplayMetrics().density;
        // For example, 50 dp at density 2.625 gives 131.25 + 0.5 = 131.75, truncated to 131 px.
        // This rounds half up only for non-negative inputs, since the cast truncates toward zero.
        return (int) (dpValue * scale + 0.5f); // 四舍五入取整
    }
}
