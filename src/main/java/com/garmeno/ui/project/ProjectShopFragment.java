/*
 * Shows one shop's page for a project through a chain of two requests. loadData asks for the
 * project, and its reply, routed by msg.what in onSuccess, supplies the shop id. That reply then
 * builds the three tabs and requests the shop's details. The shop reply fills the header texts and
 * images and stores the phone and coordinates in fields. Those fields are read later by the call
 * confirmation, reached once the CALL_PHONE request with code 100 succeeds. They are also read by
 * the bottom sheet that hands a route from the device's position to an installed map app.
 */
package com.garmeno.ui.project;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.CoordinateConverter.CoordType;
import com.amap.api.location.DPoint;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.garmeno.AppDroid;
import com.garmeno.R;
import com.garmeno.frame.model.InfoResult;
import com.garmeno.frame.ui.fragment.BaseFragment;
import com.garmeno.frame.ui.view.RatingBar;
import com.garmeno.logic.project.bean.ProjectBean;
import com.garmeno.logic.project.bean.ShopBean;
import com.garmeno.logic.project.logic.ProjectLogic;
import com.garmeno.ui.project.adapter.ShopFragmentPagerAdapter;
import com.garmeno.ui.staff.StaffFragmentTwo;
import com.garmeno.utils.Constants;
import com.garmeno.utils.OpenLocalMapUtil;
import com.garmeno.utils.screen.DensityUtil;
import com.garmeno.utils.screen.ScreenUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;
import java.util.ArrayList;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

/**
 * Registers itself on its own ViewPager in initContentFragment, but all three page callbacks are
 * empty, so tab and page syncing comes from TabLayout alone.
 */
public class ProjectShopFragment extends BaseFragment implements ViewPager.OnPageChangeListener {

    @Bind(R.id.imageView)
    RoundedImageView mImageView;
    @Bind(R.id.imageView_shop_logo)
    RoundedImageView mImageViewShopLogo;
    @Bind(R.id.rl)
    RelativeLayout mRl;
    @Bind(R.id.tv_shop_name)
    TextView mTvShopName;
    @Bind(R.id.tv_shop_address)
    TextView mTvShopAddress;
    @Bind(R.id.ratingbar)
    RatingBar mRatingbar;
    @Bind(R.id.tv_shop_score)
    TextView mTvShopScore;
    @Bind(R.id.collapsing)
    CollapsingToolbarLayout mCollapsing;
    @Bind(R.id.tabs)
    TabLayout mTabs;
    @Bind(R.id.vp)
    ViewPager mVp;
    @Bind(R.id.ll_call)
    LinearLayout mLlCall;
    @Bind(R.id.tv_call)
    TextView mTvCall;
    @Bind(R.id.tv_count)
    TextView mTvCount;
    @Bind(R.id.tv_dis)
    TextView mTvDis;
    @Bind(R.id.shop_address)
    TextView mShopAddress;
    /**
     * Read from the fragment arguments set by newInstance, so each instance keeps its own ids.
     */
    private String shopId = "";
    /**
     * Sent with customerId in loadData and passed on to the shop-information tab.
     */
    private String projectId = "";

    /**
     * Created with Glide.with(this), so image loads follow this fragment's lifecycle and stop when
     * it is destroyed.
     */
    private RequestManager glideRequestManager;
    private ProjectFragment mProjectFragment;//项目
    private StaffFragmentTwo mStaffFragment;//美容师
    private ShopDetailsFragment mShopDetailsFragment;//店铺详情

    /**
     * Tab labels, in the same order as the fragments added in initContentFragment; the adapter
     * pairs them by index.
     */
    private String[] titles = {"全部服务", "美容师", "店铺信息"};
    private ProjectLogic mProjectLogic;
    /**
     * Never reassigned in this class, so the project request always carries an empty string here.
     */
    private String customerId="";//预约人用户id
    /**
     * Empty until the shop reply arrives; call() refuses to dial while it is empty.
     */
    private String phone="";

    /**
     * Stores the ids in the fragment arguments, so they survive recreation of the fragment.
     */
    public static ProjectShopFragment newInstance(String id, String idShop) {
        ProjectShopFragment fragment = new ProjectShopFragment();
        Bundle args = new Bundle();
        // These keys must match the ones onCreate reads back.
        args.putString("projectId", id);
        args.putString("shopId", idShop);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // With no arguments both ids stay empty strings; getString with a default also turns a
        // missing key into an empty string instead of null.
        if (args != null) {
            projectId = args.getString("projectId", "");
            shopId = args.getString("shopId", "");
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The views must be bound before init or any reply handler reads them.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_project_shop_details;
    }

    @Override
    public void init() {
        mProjectLogic = new ProjectLogic(this);
        glideRequestManager = Glide.with(this);

        int width = ScreenUtil.getInstance().getScreenWidth();
        // The division runs first on ints: width 1080 gives 1080/16 = 67, times 9 = 603, a little
        // under the exact 16:9 height of 607.
        int height = width / 16 * 9;
        // The cast requires mImageView and mRl to sit in LinearLayout parents; otherwise it throws
        // ClassCastException.
        LinearLayout.LayoutParams linearParams =  (LinearLayout.LayoutParams) mImageView.getLayoutParams();
        linearParams.height=height- DensityUtil.getInstance().dpToPx(16);
        mImageView.setLayoutParams(linearParams);
        LinearLayout.LayoutParams linearParams1 =  (LinearLayout.LayoutParams) mRl.getLayoutParams();
        // The container is the image height plus 50dp. For example, if dpToPx(16) returns 48 and
        // dpToPx(50) returns 150, the image gets 603 - 48 = 555 px and mRl gets 555 + 150 = 705
        // px.
        linearParams1.height= height-DensityUtil.getInstance().dpToPx(16)+ DensityUtil.getInstance().dpToPx(50);
        mRl.setLayoutParams(linearParams1);
    }

    /**
     * PermissionGen calls this once CALL_PHONE, requested with code 100 from the ll_call click, is
     * granted.
     */
    @PermissionSuccess(requestCode = 100)
    public void doSomething() {
        call();
    }

    /**
     * Called when that request is denied; nothing is shown to the user.
     */
    @PermissionFail(requestCode = 100)
    public void doFailSomething() {

    }

    /**
     * Runs only from the project reply, so shopId is by then the project's shop.
     */
    private void initContentFragment() {
        ArrayList<Fragment> mFragmentList = new ArrayList<>();
        mProjectFragment = ProjectFragment.newInstance(shopId);
        mStaffFragment = StaffFragmentTwo.newInstance(shopId);
        // The shop-information tab gets an empty first argument plus the project id, unlike the
        // other two tabs, which get the shop id.
        mShopDetailsFragment = ShopDetailsFragment.newInstance("", projectId);
        mFragmentList.add(mProjectFragment);
        mFragmentList.add(mStaffFragment);
        mFragmentList.add(mShopDetailsFragment);
        ShopFragmentPagerAdapter adapter = new ShopFragmentPagerAdapter(getChildFragmentManager(), mFragmentList, titles);
        mVp.setAdapter(adapter);
        mVp.addOnPageChangeListener(this);
        mVp.setCurrentItem(0);
        // A limit of 3 with only three pages keeps every tab's fragment alive while swiping.
        mVp.setOffscreenPageLimit(3);
        // setupWithViewPager builds the tabs from the adapter's page titles after the pager is
        // configured, so it must follow setAdapter.
        mTabs.setupWithViewPager(mVp);
    }

    @OnClick(value = {R.id.shop_address,R.id.ll_call})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.shop_address:
                showAddressSelectDialog();
                break;
            case R.id.ll_call:
                PermissionGen.needPermission(this, 100, new String[]{
                        Manifest.permission.CALL_PHONE
                });
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void loadData() {
        // The reply comes back to onSuccess under R.id.getProjectDetails, which starts the chain
        // to the shop request.
        mProjectLogic.getProjectDetails(R.id.getProjectDetails,projectId,customerId);
    }

    @Override
    public void onSuccess(Message msg) {
        // msg.obj is cast before the switch, so every reply must carry an InfoResult; replies with
        // any other what fall through unhandled.
        InfoResult infoResult = (InfoResult) msg.obj;
        switch (msg.what) {
            case R.id.getProjectDetails:
                ProjectBean projectBean= (ProjectBean) infoResult.getExtraObj();
                if (projectBean!=null){
                    // Replaces this fragment's shopId with the project's shop (the intent may carry
                    // none) before building the tabs and asking for that shop. A null project
                    // stops the chain.
                    shopId=projectBean.getShopId();
                    initContentFragment();
                    mProjectLogic.getShopDetails(R.id.getShopDetails,shopId);
                }
                break;
            case R.id.getShopDetails:
                // A null shop leaves the header, phone and map fields at their previous values.
                ShopBean shopBean= (ShopBean) infoResult.getExtraObj();
                if (shopBean!=null){
                    phone=shopBean.getPhone();
                    // isEmpty treats both null and "" as no phone.
                    if (TextUtils.isEmpty(phone)){
                        mTvCall.setText("商家电话: 暂无商家电话");
                    }else {
                        mTvCall.setText("商家电话: "+ phone);
                    }
                    // The banner and the logo load the same header path, appended to
                    // Constants.IP_PORT_DEFAULT. They differ only in placeholder and error
                    // drawables, and thumbnail(0.5f) shows a half-size version first.
                    glideRequestManager
                            .load(Constants.IP_PORT_DEFAULT + shopBean.getHeader())
                            .centerCrop()
                            .dontAnimate()
                            .thumbnail(0.5f)
                            .placeholder(R.drawable.banner_default_pic)
                            .error(R.drawable.banner_default_pic)
                            .into(mImageView);
                    glideRequestManager
                            .load(Constants.IP_PORT_DEFAULT + shopBean.getHeader())
                            .centerCrop()
                            .dontAnimate()
                            .thumbnail(0.5f)
                            .placeholder(R.drawable.staff_header)
                            .error(R.drawable.staff_header)
                            .into(mImageViewShopLogo);
                    // Name "A" with short name "B" shows "A(B)"; a null short name prints as
                    // "null" through string concatenation.
                    mTvShopName.setText(shopBean.getShopName()+"("+shopBean.getShortName()+")");
                    mTvShopAddress.setText(shopBean.getAddress());
                    mTvCount.setText("服务过" + shopBean.getOrderCount() + "次");
                    // This server-provided text is replaced a few lines below by the locally
                    // computed distance.
                    mTvDis.setText(shopBean.getDistance());

                    Double longitude1=AppDroid.getInstance().getLongitude();
                    Double latitude1=AppDroid.getInstance().getLatitude();
                    Double longitude2=shopBean.getLongitude();
                    Double latitude2=shopBean.getLatitude();
                    // The Double values are unboxed for getDistance, so a null coordinate from
                    // either source throws NullPointerException.
                    Double dis = getDistance(longitude1, latitude1, longitude2,latitude2);
                    // Shows plain metres with up to four decimals and no unit, for example
                    // "1234.5679".
                    mTvDis.setText(String.valueOf(dis));

                    mShopAddress.setText(shopBean.getAddress());
                    // Saved for the map sheet; if the sheet is opened before this reply, it routes
                    // to latitude and longitude 0 with an empty address.
                    shopAddress = shopBean.getAddress();
                    shopLon=shopBean.getLongitude();
                    shopLat=shopBean.getLatitude();

                }
                break;
        }
    }

    @Override
    public void onFail(Message msg) {

    }

    protected void call() {
        // Dialing needs the phone from the shop reply; before it arrives, or when the shop has
        // none, only a toast appears.
        if (TextUtils.isEmpty(phone)) {
            showToast("暂无商家电话");
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("确认呼叫?");
        builder.setTitle("提示");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new     Intent(Intent.ACTION_CALL,     Uri.parse("tel:"
                        + phone));
                // ACTION_CALL places the call without the dialer's confirmation and needs
                // CALL_PHONE, so the grant is checked again at click time; if it is missing, the
                // click returns silently.
                if
                    (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) !=   PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                startActivity(intent);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();

    }


    /**
     * Equatorial Earth radius in metres; it scales the central angle to a distance.
     */
    private final double EARTH_RADIUS = 6378137.0;

    /**
     * 求直接距离
     */
    private  double getDistance(double longitude1, double latitude1, double longitude2, double latitude2) {
        double Lat1 = rad(latitude1);
        double Lat2 = rad(latitude2);
        double a = Lat1 - Lat2;//两点纬度之差
        double b = rad(longitude1) - rad(longitude2); //两点经度之差
        // s is the central angle in radians: 2·asin of the root of sin²(Δlat/2) +
        // cos(lat1)·cos(lat2)·sin²(Δlon/2).
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) +
                Math.cos(Lat1) * Math.cos(Lat2) * Math.pow(Math.sin(b / 2), 2)));//计算出来的相距距离为米
        s = s * EARTH_RADIUS;
        // Rounds to four decimal places: 1234.567891 × 10000 = 12345678.91, which rounds to
        // 12345679, then / 10000.0 gives 1234.5679.
        s = Math.round(s * 10000) / 10000.0;
        return s;
    }


    /**
     * 转化为弧度(rad)
     */
    private  static double rad(double degree) {
        // For example, 180 degrees gives π and 90 gives π/2.
        return degree * Math.PI / 180.0;
    }


    private String shopAddress = "";
    private String SNAME = "起点";
    private String DNAME = "终点";
    private String CITY = "杭州";
    private static double[] START_LATLON = new double[]{120.11649, 30.272873};
    private static double[] DESTINATION_TA_LATLON = new double[]{120.156132, 30.237626};
    private static String APP_NAME = "OPenLocalMapDemo";
    private static String SRC = "thirdapp.navi.example.openlocalmapdemo";
    /**
     * Built once on first use and reused, so its three text views are set only during that first
     * build.
     */
    private Dialog AddressSelectDialog;
    private TextView tvBaiDu;
    private TextView tvGaoDe;
    private TextView tvBack;
    private double shopLat;
    private double shopLon;

    /**
     * The click listeners read shopLat, shopLon and shopAddress when they fire, so they use the
     * latest shop reply even though the sheet was built earlier.
     */
    private void showAddressSelectDialog() {
        if (AddressSelectDialog == null) {
            AddressSelectDialog = new Dialog(getActivity(),R.style.ActionSheetDialogStyle);
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.activity_address_dialog, null);
            tvBaiDu = view.findViewById(R.id.tv_baidu);
            tvGaoDe = view.findViewById(R.id.tv_gaode);
            tvBack = view.findViewById(R.id.tv_canncle);
            tvBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AddressSelectDialog.dismiss();
                }
            });
            // 弹出百度地图
            tvBaiDu.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Latitude comes before longitude; the start point is the device position and
                    // name from AppDroid, and the destination is the stored shop.
                    openBaiduMap(AppDroid.getInstance().getLatitude(), AppDroid.getInstance().getLongitude(), AppDroid.getInstance().getAddress(),
                            shopLat,shopLon, shopAddress,
                            AppDroid.getInstance().getCityName());
                }
            });
            // 弹出高得地图
            tvGaoDe.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    openGaoDeMap(AppDroid.getInstance().getLatitude(), AppDroid.getInstance().getLongitude(), AppDroid.getInstance().getAddress(),
                            shopLat,shopLon, shopAddress);

                }
            });
            tvBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AddressSelectDialog.dismiss();
                }
            });
            AddressSelectDialog.setContentView(view);
            Window dialogWindow = AddressSelectDialog.getWindow();
            // Makes the dialog a full-width sheet pinned to the bottom, with its height wrapping
            // the content.
            dialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
            AddressSelectDialog.show();
        } else {
            // A second tap only reshows the sheet when it is not already visible.
            if (!AddressSelectDialog.isShowing()) {
                AddressSelectDialog.show();
            }
        }


    }


    private boolean isInstallByread(String packageName) {
        return new File("/data/data/" + packageName).exists();
    }

    /**
     * Set true after a map intent starts, and false when the app is missing or launching throws.
     */
    private boolean isOpened;


    /**
     * 打开百度地图 路线规划
     */
    private void openBaiduMap(double slat, double slon, String sname, double dlat, double dlon, String dname, String city) {
        if (OpenLocalMapUtil.isBaiduMapInstalled()) {
            try {
                Intent intent = Intent.parseUri(OpenLocalMapUtil.getBaiduMapUri(String.valueOf(slat), String.valueOf(slon), sname, String.valueOf(dlat),
                        String.valueOf(dlon), dname, city, SRC), 0);
                startActivity(intent); //启动调用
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

    /**
     * 打开高得地图
     */
    private void openGaoDeMap(double slat, double slon, String sname, double dlat, double dlon, String dname) {
        if (OpenLocalMapUtil.isGdMapInstalled()) {

            try {

                // Both input points are declared as Baidu coordinates and converted to AMap's
                // system before the URI is built.
                CoordinateConverter converter = new CoordinateConverter(getActivity());
                // 待转换坐标类型
                converter.from(CoordType.BAIDU);
                // 待转换坐标点
                DPoint sPoint = null;
                DPoint dPoint = null;
                try {
                    // The converter is reused: each point is set and then converted in that order,
                    // so the second coord call must follow the first convert.
                    converter.coord(new DPoint(slat, slon));
                    sPoint = converter.convert();
                    converter.coord(new DPoint(dlat, dlon));
                    dPoint = converter.convert();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // If either conversion fails, nothing launches and isOpened keeps its previous
                // value.
                if (sPoint != null && dPoint != null) {

                    String uri = OpenLocalMapUtil.getGdMapUri(APP_NAME, String.valueOf(sPoint.getLatitude()), String.valueOf(sPoint.getLongitude()), sname, String.valueOf(dPoint.getLatitude()),
                            String.valueOf(dPoint.getLongitude()), dname);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // setPackage limits the intent to the AMap app, so another map viewer cannot
                    // answer it.
                    intent.setPackage("com.autonavi.minimap");
                    intent.setData(Uri.parse(uri));//url为上面讲到的URI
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
     * 通过浏览器打开百度地图
     */
    private void openWebMap(double slat, double slon, String sname, double dlat, double dlon, String dname,
                            String city) {

        // Builds a web route URI from the same start and destination values and opens it with
        // whatever app handles ACTION_VIEW, usually a browser.
        Uri mapUri = Uri.parse(OpenLocalMapUtil.getWebBaiduMapUri(String.valueOf(slat), String.valueOf(slon), sname,
                String.valueOf(dlat), String.valueOf(dlon), dname, city, APP_NAME));
        Intent loction = new Intent(Intent.ACTION_VIEW, mapUri);
        startActivity(loction);
    }


}
