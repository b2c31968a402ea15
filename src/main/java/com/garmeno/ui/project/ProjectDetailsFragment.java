/*
 * Shows one project's detail screen inside ProjectDetailsActivity: picture banner, prices,
 * duration, brand, description, shop logo and name, rating and the first reviews. init sizes the
 * banner and header to 16:9 and wires the review list, and loadData then sends requests whose
 * replies come back to onSuccess or onFail keyed by resource ids. The shop coordinates and address
 * kept from the shop reply feed a bottom sheet, opened from the distance label, that hands a route
 * to an installed map app. Taps on the reviews and shop rows move the host activity's pager or
 * start a new detail activity.
 */
package com.garmeno.ui.project;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.garmeno.AppDroid;
import com.garmeno.R;
import com.garmeno.frame.model.InfoResult;
import com.garmeno.frame.ui.fragment.BaseFragment;
import com.garmeno.frame.ui.view.RatingBar;
import com.garmeno.frame.ui.view.convenientbanner.ConvenientBanner;
import com.garmeno.frame.ui.view.convenientbanner.holder.CBViewHolderCreator;
import com.garmeno.logic.project.bean.ProjectBean;
import com.garmeno.logic.project.bean.ShopBean;
import com.garmeno.logic.project.logic.ProjectLogic;
import com.garmeno.logic.staff.bean.EvaluteBean;
import com.garmeno.logic.staff.logic.StaffLogic;
import com.garmeno.ui.home.adapter.ImageAdapter;
import com.garmeno.ui.project.adapter.StaffEvaluteNoRefreshAdapter;
import com.garmeno.utils.Constants;
import com.garmeno.utils.GeoUtils;
import com.garmeno.utils.OpenLocalMapUtil;
import com.garmeno.utils.screen.ScreenUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Project detail page. It fires two independent requests (project, reviews), then the shop named
 * by the project, and fills the page as each answer arrives through onSuccess, which dispatches on
 * msg.what in any order.
 */
public class ProjectDetailsFragment extends BaseFragment {

    @Bind(R.id.convenientBanner)
    ConvenientBanner mConvenientBanner;
    @Bind(R.id.tv_pro_dis)
    TextView mTvProDis;
    @Bind(R.id.tv_pro_name)
    TextView mTvProName;
    @Bind(R.id.tv_shop_name)
    TextView mTvShopName;
    @Bind(R.id.tv_pro_brand)
    TextView mTvProBrand;
    @Bind(R.id.tv_pro_time)
    TextView mTvProTime;
    @Bind(R.id.tv_pro_price_one)
    TextView mTvProPriceOne;
    @Bind(R.id.tv_pro_price_two)
    TextView mTvProPriceTwo;
    @Bind(R.id.tv_content_one)
    TextView mTvContentOne;
    @Bind(R.id.tv_content_two)
    TextView mTvContentTwo;
    @Bind(R.id.rl)
    RelativeLayout mRl;
    @Bind(R.id.ratingbar_project)
    RatingBar ratingbarProject;
    @Bind(R.id.tv_project_level)
    TextView tvProjectLevel;
    @Bind(R.id.recycler_evaluate)
    RecyclerView recyclerEvaluate;
    @Bind(R.id.ll_all_evaluate)
    LinearLayout llAllEvaluate;
    @Bind(R.id.imageView_shop_logo)
    RoundedImageView imageViewShopLogo;
    @Bind(R.id.tv_store_profile)
    TextView tvStoreProfile;
    @Bind(R.id.iv_shop_arrow)
    ImageView ivShopArrow;
    @Bind(R.id.linear_shop_details)
    LinearLayout linearShopDetails;
    @Bind(R.id.tv_shop_name_two)
    TextView tvShopNameTwo;
    /**
     * loadData refreshes the static projectId from this instance's fragment arguments before
     * fetching.
     */
    private static String projectId = "";
    /**
     * Static, so the last newInstance call sets it for every instance of this class.
     */
    private static String shopId = "";
    private ProjectLogic mProjectLogic;
    /**
     * Passed with the details request; this class never changes it from empty.
     */
    private String customerId = "";
    /**
     * Takes the activity price when the project has one, otherwise the unit price; it keeps its
     * previous value when both are empty.
     */
    private String price = "";//价格，活动价格
    /**
     * Always the plain unit price from the project reply, even when an activity price exists.
     */
    private String pjPrice = "";
    private String distance = "";//距离
    /**
     * Null until a details reply with a bean arrives.
     */
    private ProjectBean projectBean;
    /**
     * Replaced, not appended to, by each reviews reply, which is then handed to the adapter.
     */
    private List<EvaluteBean> evaluteInfos = new ArrayList<>();
    private StaffEvaluteNoRefreshAdapter mStaffEvaluteAdapter;
    private LinearLayoutManager linearLayoutManager;
    private RequestManager glideRequestManager;
    private StaffLogic mStaffLogic;
    private String commentLevel = "";
    /**
     * Built on the first tap on the distance label and reused for later taps.
     */
    private Dialog AddressSelectDialog;
    private TextView tvBaiDu, tvGaoDe, tvBack;
    /**
     * Stay 0.0 until the shop reply arrives; the map buttons pass whatever values are here at
     * click time.
     */
    private double shopLat, shopLon;//店铺经纬度
    private String projectActivityId = "";
    private static double[] START_LATLON = {120.11649, 30.272873};
    private static double[] DESTINATION_TA_LATLON = {120.156132, 30.237626};
    /**
     * Passed as the caller name to the Gaode and web map URI builders.
     */
    private static String APP_NAME = "OPenLocalMapDemo";
    /**
     * Passed as the source argument of the Baidu map URI.
     */
    private static String SRC = "thirdapp.navi.beiing.openlocalmapdemo";
    private String SNAME = "起点";
    private String DNAME = "终点";
    private String CITY = "杭州";
    /**
     * Used as the destination name for both map apps; empty until the shop reply.
     */
    private String shopAddress = "";
    /**
     * Set true after a map app has been started, and false after a missing app or an exception
     * while starting it.
     */
    private boolean isOpened;

    public String getProjectActivityId() {
        return projectActivityId;
    }

    public void setProjectActivityId(String projectActivityId) {
        this.projectActivityId = projectActivityId;
    }


    /**
     * Empty until the details reply, then the price shown as the current price.
     */
    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Null before the details reply or when that reply carried no bean.
     */
    public ProjectBean getProjectBean() {
        return projectBean;
    }

    public void setProjectBean(ProjectBean projectBean) {
        this.projectBean = projectBean;
    }

    public ImageView getIvShopArrow() {
        return ivShopArrow;
    }

    public void setIvShopArrow(ImageView ivShopArrow) {
        this.ivShopArrow = ivShopArrow;
    }

    public RoundedImageView getImageViewShopLogo() {
        return imageViewShopLogo;
    }

    public void setImageViewShopLogo(RoundedImageView imageViewShopLogo) {
        this.imageViewShopLogo = imageViewShopLogo;
    }

    public ConvenientBanner getmConvenientBanner() {
        return mConvenientBanner;
    }

    public void setmConvenientBanner(ConvenientBanner mConvenientBanner) {
        this.mConvenientBanner = mConvenientBanner;
    }

    public String getPjPrice() {
        return pjPrice;
    }

    public void setPjPrice(String pjPrice) {
        this.pjPrice = pjPrice;
    }

    /**
     * Writes the ids into the static fields and the fragment arguments. Call it before
     * loadData.
     */
    public static ProjectDetailsFragment newInstance(String id, String idShop) {
        ProjectDetailsFragment customerProjectInfoFragment;
        customerProjectInfoFragment = new ProjectDetailsFragment();
        // Both static fields are overwritten for all instances; the Bundle copy stays with this
        // instance and survives recreation, which is why loadData reads it first.
        projectId = id;
        shopId = idShop;
        Bundle args = new Bundle();
        args.putString("projectId", id);
        args.putString("shopId", idShop);
        customerProjectInfoFragment.setArguments(args);
        return customerProjectInfoFragment;
    }

    @Override
    protected int setContentView() {
        // Layout the base class inflates; it must contain every id the binder looks up.
        return R.layout.project_details_fragment;
    }

    /**
     * Reads bound views, so it must run after binding; loadData needs the two logic objects
     * created here.
     */
    @Override
    public void init() {
        // Glide requests made through this manager follow the fragment's lifecycle, pausing and
        // stopping with it.
        glideRequestManager = Glide.with(this);
        int width = ScreenUtil.getInstance().getScreenWidth();
        // 轮播图和顶部布局按16:9设置高度
        int height = ((width / 16) * 9);
        // Worked: a 1080-pixel-wide screen gives 1080/16 = 67 in integer division, times 9 = 603,
        // slightly under the exact 607.5; the casts require the banner's and mRl's parents to be
        // LinearLayouts, or a ClassCastException is thrown.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) mConvenientBanner.getLayoutParams();
        linearParams.height = height;
        mConvenientBanner.setLayoutParams(linearParams);
        LinearLayout.LayoutParams linearParams1 = (LinearLayout.LayoutParams) mRl.getLayoutParams();
        linearParams1.height = height;
        mRl.setLayoutParams(linearParams1);
        // Each logic object is given this fragment, and its replies arrive in onSuccess or onFail
        // with msg.what set to the id passed in the call.
        mProjectLogic = new ProjectLogic(this);
        mStaffLogic = new StaffLogic(this);
        // The adapter starts on the empty evaluteInfos list until the reviews reply replaces it.
        mStaffEvaluteAdapter = new StaffEvaluteNoRefreshAdapter(getActivity(), evaluteInfos, R.layout.evalute_item, glideRequestManager);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        // Auto-measure lets the list take the height of its items, and nested scrolling is
        // switched off for it below.
        linearLayoutManager.setAutoMeasureEnabled(true);
        recyclerEvaluate.setLayoutManager(linearLayoutManager);
        recyclerEvaluate.setHasFixedSize(true);
        recyclerEvaluate.setNestedScrollingEnabled(false);
        recyclerEvaluate.setItemAnimator(new DefaultItemAnimator());
        recyclerEvaluate.setAdapter(mStaffEvaluteAdapter);
        // The host must be a ProjectDetailsActivity, or this cast throws; when its getShowWhat()
        // returns 321 the shop arrow is hidden, and onClick checks the same value.
        if (((ProjectDetailsActivity) getActivity()).getShowWhat() == 321) {
            ivShopArrow.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadData() {
        if (getArguments() != null) {
            // Falls back to the static value when the key is missing from the arguments.
            projectId = getArguments().getString("projectId", projectId);
        }
        mProjectLogic.getProjectDetails(R.id.getProjectDetails, projectId, customerId);
        // Sent right after the details request with the empty commentLevel; the remaining
        // arguments are passed as literals.
        mStaffLogic.getProjectEvaluateList(R.id.getStaffEvalueList, projectId, commentLevel, "", "down", "3");
    }

    @Override
    public void onSuccess(Message msg) {
        // msg.obj must be an InfoResult whose getExtraObj holds the type each case casts to.
        InfoResult infoResult;
        infoResult = (InfoResult) msg.obj;
        switch (msg.what) {
            case R.id.getProjectDetails:
                projectBean = (ProjectBean) infoResult.getExtraObj();
                // A null bean leaves every view as it was, and no shop request is sent.
                if (projectBean != null) {
                    // Distance from the app's current longitude and latitude, turned into strings
                    // by + "", to the project's coordinates, formatted by GeoUtils.
                    distance = GeoUtils.convertDis(AppDroid.getInstance().getLongitude() + "", AppDroid.getInstance().getLatitude() + "", projectBean.getLongitude(), projectBean.getLatitude());
                    mTvProDis.setText(distance);
                    mTvProName.setText(projectBean.getProjectName());
                    // Worked: activity price 88 with unit price 128 shows ¥88 and a struck-through
                    // ¥128 and sets price to 88; with no activity price only the second label
                    // shows ¥128 and price becomes 128; with both empty both labels are cleared.
                    if (TextUtils.isEmpty(projectBean.getActivityUnitPrice())) {
                        mTvProPriceOne.setText("");
                        if (TextUtils.isEmpty(projectBean.getUnitPrice())) {
                            mTvProPriceTwo.setText("");
                        } else {
                            mTvProPriceTwo.setText("¥" + projectBean.getUnitPrice());
                            price = projectBean.getUnitPrice();
                        }
                    } else {
                        mTvProPriceOne.setText("¥" + projectBean.getActivityUnitPrice());
                        price = projectBean.getActivityUnitPrice();
                        if (TextUtils.isEmpty(projectBean.getUnitPrice())) {
                            mTvProPriceTwo.setText("");
                        } else {
                            mTvProPriceTwo.setText("¥" + projectBean.getUnitPrice());
                            // OR-ing the flag keeps the paint's other flags, such as
                            // anti-aliasing, while adding the strike-through.
                            mTvProPriceTwo.getPaint().setFlags(mTvProPriceTwo.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        }
                    }
                    String count = projectBean.getOrderCount();
                    // An empty order count shows 0 before the suffix instead of a blank.
                    if (TextUtils.isEmpty(count)) {
                        mTvShopName.setText("0人预约");
                    } else {
                        mTvShopName.setText(projectBean.getOrderCount() + "人预约");
                    }
                    mTvProName.setText(projectBean.getProjectName());
                    mTvProTime.setText(projectBean.getDuration() + "分钟");
                    if (TextUtils.isEmpty(projectBean.getBrand())) {
                        mTvProBrand.setText("暂无品牌介绍");
                    } else {
                        mTvProBrand.setText(projectBean.getBrand());
                    }
                    mTvContentOne.setText(projectBean.getDescription());
                    mTvContentTwo.setText(projectBean.getNoticeMatters());

                    // Each picture path is appended to Constants.IP_PORT_DEFAULT to form its URL,
                    // in list order.
                    if (projectBean.getPicList() != null && projectBean.getPicList().size() > 0) {
                        List<String> networkImages = new ArrayList<>();
                        for (int i = 0; i < projectBean.getPicList().size(); i++) {
                            networkImages.add(Constants.IP_PORT_DEFAULT + projectBean.getPicList().get(i).getFilePath());
                        }
                        // Each banner page is drawn by a new ImageAdapter sharing the fragment's
                        // Glide manager, and pages turn every 2000 ms.
                        mConvenientBanner.setPages(
                                new CBViewHolderCreator<ImageAdapter>() {
                                    @Override
                                    public ImageAdapter createHolder() {
                                        return new ImageAdapter(glideRequestManager);
                                    }
                                }, networkImages)
                                .setPageIndicator(new int[]{R.drawable.dot_empty, R.drawable.dot_fill})
                                .startTurning(2000);

                    } else {
                        // With no pictures the banner still receives an empty page list, so it is
                        // set up the same way with nothing to show.
                        List<String> networkImages = new ArrayList<>();
                        mConvenientBanner.setPages(
                                new CBViewHolderCreator<ImageAdapter>() {
                                    @Override
                                    public ImageAdapter createHolder() {
                                        return new ImageAdapter(glideRequestManager);
                                    }
                                }, networkImages)
                                .setPageIndicator(new int[]{R.drawable.dot_empty, R.drawable.dot_fill})
                                .startTurning(2000);

                    }
                    // The shop logo URL is built with the same prefix; thumbnail(0.5f) loads a
                    // half-size version first, and the same drawable serves as placeholder and
                    // error image.
                    glideRequestManager.load(Constants.IP_PORT_DEFAULT + projectBean.getShopHeader()).
                            centerCrop().
                            dontAnimate().
                            thumbnail(0.5f).
                            placeholder(R.drawable.staff_header).
                            error(R.drawable.staff_header).
                            into(imageViewShopLogo);//取消过度动画;
                    tvShopNameTwo.setText(projectBean.getShopName());
                    // The project's own shop: the intent may carry no shopId.
                    mProjectLogic.getShopDetails(R.id.getShopDetails, projectBean.getShopId());
                    tvStoreProfile.setText(projectBean.getShortName());
                    // Worked: "4.5" gives 4 stars and the label 4.5; "4" gives 4 stars and the
                    // label 4.0; an empty grade gives 0 stars and 0.0.
                    String grade = projectBean.getGrade();
                    int grade2;
                    if (TextUtils.isEmpty(grade)) {
                        ratingbarProject.setStar(0f);
                        tvProjectLevel.setText("0.0");
                    } else {
                        // The (int) cast truncates, so 4.9 shows 4 stars while the label keeps
                        // 4.9; a non-numeric grade throws NumberFormatException here.
                        grade2 = (int) Double.parseDouble(grade);
                        ratingbarProject.setStar(grade2);
                        tvProjectLevel.setText(grade.contains(".") ? grade : grade + ".0");
                    }
                    // Copied even when an activity price exists, unlike price.
                    pjPrice = projectBean.getUnitPrice();
                    Log.i("fdfdsfdsf", "onSuccess: " + projectBean.getProjectActivityId());
                    projectActivityId = projectBean.getProjectActivityId();
                }

                break;
            case R.id.getShopDetails:
                // Only the address and coordinates are kept; the map buttons read them at click
                // time.
                ShopBean mShopBean = (ShopBean) infoResult.getExtraObj();
                shopAddress = mShopBean.getAddress();
                shopLon = mShopBean.getLongitude();
                shopLat = mShopBean.getLatitude();
                break;
            case R.id.getStaffEvalueList:
                // The list from the reply replaces the field and is handed to the adapter, and
                // then the whole list is redrawn.
                evaluteInfos = (List<EvaluteBean>) infoResult.getExtraObj();
                mStaffEvaluteAdapter.setDataSource(evaluteInfos);
                mStaffEvaluteAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onFail(Message msg) {
        InfoResult obj = (InfoResult) msg.obj;
        switch (msg.what) {
            case R.id.getProjectDetails:
                List<String> networkImages = new ArrayList<>();
                mConvenientBanner.setPages(
                        new CBViewHolderCreator<ImageAdapter>() {
                            @Override
                            public ImageAdapter createHolder() {
                                return new ImageAdapter(glideRequestManager);
                            }
                        }, networkImages)
                        .setPageIndicator(new int[]{R.drawable.ic_page_indicator_pink, R.drawable.ic_page_indicator_focused_pink}).startTurning(2000);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.linear_shop_details, R.id.tv_pro_dis, R.id.ll_all_evaluate})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_pro_dis://跳转到导航
                showAddressSelectDialog();
                break;
            case R.id.ll_all_evaluate://所有评价
                // When showWhat is 321, a new ProjectDetailsActivity is started with showWhat 222
                // and the host's projectId; otherwise the host's pager moves to page 1.
                if (((ProjectDetailsActivity) getActivity()).getShowWhat() == 321) {
                    Intent intent = new Intent(getActivity(), ProjectDetailsActivity.class);
                    intent.putExtra("showWhat", 222);
                    intent.putExtra("projectId", ((ProjectDetailsActivity) getActivity()).getProjectId());
                    startActivity(intent);
                } else {
                    ((ProjectDetailsActivity) getActivity()).mViewpager.setCurrentItem(1);
                }
                break;

            //点击店铺详情的部分
            case R.id.linear_shop_details:
                ((ProjectDetailsActivity) getActivity()).mViewpager.setCurrentItem(2);
                break;
        }
    }


    /**
     * 选择导航的第三方地图
     */
    private void showAddressSelectDialog() {
        // The first call inflates activity_address_dialog into a dialog and shows it; later calls
        // only show the same dialog again when it is hidden.
        if (AddressSelectDialog == null) {
            AddressSelectDialog = new Dialog(getActivity(),
                    R.style.ActionSheetDialogStyle);
            View view = LayoutInflater.from(getActivity()).inflate(
                    R.layout.activity_address_dialog, null);
            tvBaiDu = view.findViewById(R.id.tv_baidu);
            tvGaoDe = view.findViewById(R.id.tv_gaode);
            tvBack = view.findViewById(R.id.tv_canncle);

            tvBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AddressSelectDialog.dismiss();
                }
            });

            tvBaiDu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The start is the app's current position and address, and the destination
                    // uses the shop fields as they are at click time.
                    openBaiduMap(AppDroid.getInstance().getLatitude(), AppDroid.getInstance().getLongitude(), AppDroid.getInstance().getAddress(), shopLat, shopLon, shopAddress, AppDroid.getInstance().getCityName());
                }
            });

            tvGaoDe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openGaoDeMap(AppDroid.getInstance().getLatitude(), AppDroid.getInstance().getLongitude(), AppDroid.getInstance().getAddress(), shopLat, shopLon, shopAddress);
                }
            });

            tvBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AddressSelectDialog.dismiss();
                }
            });


            // Window settings follow setContentView: bottom gravity, full width and wrapped height
            // place it as a sheet along the lower edge of the screen.
            AddressSelectDialog.setContentView(view);
            Window dialogWindow = AddressSelectDialog.getWindow();
            dialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
            AddressSelectDialog.show();
        } else {
            if (!AddressSelectDialog.isShowing()) {
                AddressSelectDialog.show();
            }
        }
    }

    /**
     * 检测应用是否已安装
     */
    private boolean isInstallByread(String packagename) {
        // Reports whether a directory named after the package exists under /data/data.
        return new File("/data/data/" + packagename).exists();
    }


    /**
     * Coordinates are passed to OpenLocalMapUtil as strings; Intent.parseUri turns the URI into an
     * intent, and any exception while building or starting it sets isOpened to false. When the map
     * app is missing, a toast is shown instead.
     */
    private void openBaiduMap(double slat, double slon, String sname, double dlat, double dlon, String dname, String city) {
        if (OpenLocalMapUtil.isBaiduMapInstalled()) {
            try {
                String uri = OpenLocalMapUtil.getBaiduMapUri(String.valueOf(slat), String.valueOf(slon), sname, String.valueOf(dlat), String.valueOf(dlon), dname, city, SRC);
                Intent intent = Intent.parseUri(uri, 0);
                startActivity(intent);
                isOpened = true;
            } catch (Exception e) {
                isOpened = false;
                e.printStackTrace();
            }
        } else {
            isOpened = false;
            showToast("本地没有安装百度地图");
        }
    }


    private void openGaoDeMap(double slat, double slon, String sname, double dlat, double dlon, String dname) {
        // When the inner catch swallows a conversion error, a point stays null, no intent is
        // started and isOpened keeps its previous value.
        if (OpenLocalMapUtil.isGdMapInstalled()) {
            try {
                CoordinateConverter converter = new CoordinateConverter(getActivity());
                // 将百度坐标转换为高德坐标
                converter.from(CoordinateConverter.CoordType.BAIDU);
                DPoint sPoint = null;
                DPoint dPoint = null;

                try {
                    // The converter is reused: coord sets the input point and convert returns it
                    // in the target system, so each point needs its own coord and convert pair.
                    converter.coord(new DPoint(slat, slon));
                    // 执行转换操作
                    sPoint = converter.convert();

                    converter.coord(new DPoint(dlat, dlon));
                    // 执行转换操作
                    dPoint = converter.convert();

                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (sPoint != null && dPoint != null) {
                    String uri = OpenLocalMapUtil.getGdMapUri(APP_NAME, String.valueOf(sPoint.getLatitude()), String.valueOf(sPoint.getLongitude()), sname, String.valueOf(dPoint.getLatitude()), String.valueOf(dPoint.getLongitude()), dname);

                    Intent intent = new Intent("android.intent.action.VIEW");
                    // Setting the package limits the view intent to that one map app.
                    intent.setPackage("com.autonavi.minimap");
                    intent.setData(Uri.parse(uri));
                    startActivity(intent);
                    isOpened = true;
                }

            } catch (Exception e) {
                isOpened = false;
                e.printStackTrace();
            }
        } else {
            isOpened = false;
            showToast("本地没有安装高德地图");
        }
    }

    /**
     * Builds a web map URL with OpenLocalMapUtil, passing APP_NAME, and lets any app that handles
     * ACTION_VIEW for it open the URL.
     */
    private void openWebMap(double slat, double slon, String sname, double dlat, double dlon, String dname, String city) {
        String url = OpenLocalMapUtil.getWebBaiduMapUri(String.valueOf(slat), String.valueOf(slon), sname, String.valueOf(dlat), String.valueOf(dlon), dname, city, APP_NAME);
        Uri mapUri = Uri.parse(url);
        Intent loction = new Intent(Intent.ACTION_VIEW, mapUri);
        startActivity(loction);
    }
}
