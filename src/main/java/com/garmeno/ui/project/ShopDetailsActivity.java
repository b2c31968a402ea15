/*
 * Shows one shop's details and its three content pages. init reads either a serialized ShopBean
 * (flag 1) or a bare shop id (flag 2) from the launching intent and asks ProjectLogic for the full
 * shop record. onSuccess stores that record and calls setShopData, which fills the header views
 * and only then builds the tab/ViewPager fragments keyed by the shop id. Taps go through onClick:
 * share reuses a cached link or fetches one first, the address opens a bottom sheet that launches
 * a map route from the device location to the shop, and call asks for CALL_PHONE and then confirms
 * before dialing. The share SDK is kept in step through onCreate, onSaveInstanceState,
 * onActivityResult and onDestroy.
 */
package com.garmeno.ui.project;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.garmeno.frame.ui.activity.BaseActivity;
import com.garmeno.frame.ui.view.RatingBar;
import com.garmeno.logic.project.bean.ShareUrl;
import com.garmeno.logic.project.bean.ShopBean;
import com.garmeno.logic.project.logic.ProjectLogic;
import com.garmeno.ui.project.adapter.ShopFragmentPagerAdapter;
import com.garmeno.ui.staff.ShopStaffFragment;
import com.garmeno.utils.Constants;
import com.garmeno.utils.OpenLocalMapUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

/**
 * Registered as the ViewPager's page listener in initContentFragment; all three callbacks below
 * are empty.
 */
public class ShopDetailsActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    private static double START_LATLON[] = {120.116490, 30.272873};//起始坐标,当前位置坐标,测试使用
    private static double DESTINATION_TA_LATLON[] = {120.156132, 30.237626};//地址目标坐标,测试使用

    /**
     * APP_NAME is passed as the caller name into the AMap and web map URIs, while SRC goes into
     * the Baidu map URI.
     */
    private static String APP_NAME = "OPenLocalMapDemo";//应用名称
    private static String SRC = "thirdapp.navi.demo.openlocalmapdemo";//第三方应用标识

    @Bind(R.id.back)
    ImageView mBack;
    @Bind(R.id.share)
    ImageView mShare;
    @Bind(R.id.call)
    TextView mCall;
    @Bind(R.id.shop_address)
    TextView mShopAddress;
    @Bind(R.id.imageView)
    RoundedImageView mImageView;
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
    @Bind(R.id.rl)
    RelativeLayout mRl;
    @Bind(R.id.imageView_shop_logo)
    RoundedImageView mImageViewShopLogo;

    /**
     * Created in initContentFragment, one per tab, in the same order as titles.
     */
    private ShopProjectFragment mProjectFragment;
    private ShopStaffFragment mStaffFragment;
    private ShopDetailsFragment mShopDetailsFragment;

    /**
     * Index 0 labels mProjectFragment, 1 mStaffFragment and 2 mShopDetailsFragment, matching the
     * order they are added to the adapter list.
     */
    private String[] titles = {"全部服务", "美容师", "店铺信息"};
    /**
     * Shop description, set by setShopData and handed to ShopDetailsFragment when the pages are
     * built.
     */
    private String txt = "";
    /**
     * Filled from the intent for flag 2 or from the bean in setShopData. Both project and staff
     * fragments are created with it.
     */
    private String shopId = "";
    /**
     * Shop phone number from the bean. It stays null until setShopData runs, and while it is null
     * or empty the call button only shows an alert.
     */
    private String call;
    private ShopBean mShopBean;
    private ProjectLogic mProjectLogic;
    /**
     * Chooses which intent extra identifies the shop: 1 reads "shopBean", 2 reads "shopId"; a
     * missing extra defaults to 1.
     */
    private int flag = 1;
    /**
     * Share link, cached after the first successful getShareUrl. While it is empty, a share tap
     * goes to the network.
     */
    private String url = "";
    private String shareCategory = "1";
    private View mViewNeedOffset;
    private RequestManager glideRequestManager;

    private String shopAddress = "";
    /**
     * Built on the first address tap and then reused, so its listeners are attached only once.
     */
    private Dialog AddressSelectDialog;
    private TextView tvBaiDu, tvGaoDe, tvBack;
    /**
     * Shop coordinates copied from the bean in onSuccess. openGaoDeMap treats them as Baidu-type
     * coordinates and converts them.
     */
    private double shopLat;
    private double shopLon;
    /**
     * True after a map app was started, false when the app is missing or launching threw.
     */
    private boolean isOpened;
    /**
     * 友盟：
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            //分享开始的回调
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);
            Toast.makeText(ShopDetailsActivity.this, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(ShopDetailsActivity.this, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
            // The SDK may pass a null Throwable, so the message is only logged when one exists.
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(ShopDetailsActivity.this, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };
    private String SNAME = "起点";
    private String DNAME = "终点";
    private String CITY = "杭州";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the share SDK pick up an authorization result saved in savedInstanceState after the
        // activity is recreated. Every callback is empty, so the result itself is ignored here.
        UMShareAPI.get(this).fetchAuthResultWithBundle(this, savedInstanceState, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {

            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {

            }

        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the bound view fields, and release lets the share SDK drop what it holds
        // for this activity.
        ButterKnife.unbind(this);
        UMShareAPI.get(this).release();
    }


    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_shop_details;
    }

    @Override
    public void init() {
        // Must run before any m* view field is used, including the posted runnable below.
        ButterKnife.bind(this);
        mProjectLogic = new ProjectLogic(this);
        //初始化
        mTabs.post(new Runnable() {
            @Override
            public void run() {
                setIndicator(mTabs, 30, 30);
            }
        });
        glideRequestManager = Glide.with(this);
        Intent intent = getIntent();
        // Any value other than 1 or 2 sends no request, so the header and pages stay empty.
        flag = intent.getIntExtra("flag", 1);
        if (flag == 1) {
            mShopBean = (ShopBean) intent.getSerializableExtra("shopBean");
            // The result comes back through onSuccess or onFail with msg.what equal to
            // R.id.getShopDetails.
            mProjectLogic.getShopDetails(R.id.getShopDetails, mShopBean.getId());
        } else if (flag == 2) {
            //此时店铺只有id属性

            shopId = intent.getStringExtra("shopId");
            mProjectLogic.getShopDetails(R.id.getShopDetails, shopId);

        }
    }


    /**
     * Called only from setShopData, after shopId and txt have been set, because the fragments
     * capture those values when created.
     */
    private void initContentFragment() {

        //fragment集合
        ArrayList<Fragment> mFragmentList = new ArrayList<>();
        mProjectFragment = ShopProjectFragment.newInstance(shopId);
        mStaffFragment = ShopStaffFragment.newInstance(shopId);
        mShopDetailsFragment = ShopDetailsFragment.newInstance(txt);
        //添加fragment
        mFragmentList.add(mProjectFragment);
        mFragmentList.add(mStaffFragment);
        mFragmentList.add(mShopDetailsFragment);
        ShopFragmentPagerAdapter adapter = new ShopFragmentPagerAdapter(getSupportFragmentManager(), mFragmentList, titles);
        mVp.setAdapter(adapter);
        // With three pages, a limit of 2 keeps every page alive: on page 0, pages 1 and 2 are both
        // retained, so swiping never recreates a fragment.
        mVp.setOffscreenPageLimit(2);
        mVp.addOnPageChangeListener(this);
        mVp.setCurrentItem(0);
        // setupWithViewPager builds the tabs from the pager's current adapter, so it has to follow
        // setAdapter.
        mTabs.setupWithViewPager(mVp);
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

    }


    /**
     * The generated binder also routes these four ids here through a debouncing listener.
     */
    @OnClick({R.id.back, R.id.share, R.id.shop_address, R.id.call})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.share:
                // Cached link: share at once without a request and leave the switch.
                if (!TextUtils.isEmpty(url)){
                    UMWeb web = new UMWeb(url);
                    UMImage image = new UMImage(ShopDetailsActivity.this, R.drawable.app_icon);
                    // The logo is captured at tap time, so the shared image is whatever Glide
                    // currently shows, which may still be the placeholder.
                    UMImage umImage = new UMImage(ShopDetailsActivity.this, drawableToBitmap(mImageViewShopLogo.getDrawable()));
                    umImage.setThumb(image);
                    umImage.compressStyle = UMImage.CompressStyle.SCALE;
                    web.setTitle("推荐一个超棒的优美店素颜三部曲"+mShopBean.getShopName()+"，变美就靠它了");//标题
                    web.setThumb(umImage);  //缩略图
                    web.setDescription(mShopBean.getShopName());//描述
                    new ShareAction(ShopDetailsActivity.this)
                            .withMedia(web)
                            .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                            .setCallback(umShareListener)
                            .open();
                    break;
                }
                // Without a link and without a bean there is no shop id to request a link for.
                if (mShopBean == null) {
                    break;
                }
                // The progress view is hidden again in onSuccess or onFail under R.id.getShareUrl.
                showProgress("正在获取...");
                mProjectLogic.getShareUrl(R.id.getShareUrl, shareCategory, mShopBean.getId());

                    break;
                case R.id.back:
//                이 페이지 종료
                    finish();
                    break;
                case R.id.shop_address:
//                    지도 팝업 에 주소 를 선택 한다.
                    showAddressSelectDialog();
                    break;
                case R.id.call:
//                        판정 단말기 권한
                    if (TextUtils.isEmpty(call)) {
                        showAlert("无联系信息");
                    } else {
                        // Request code 100 ties the outcome to the doSomething and doFailSomething
                        // handlers annotated below.
                        PermissionGen.needPermission(this,
                                100,
                                new String[]{
                                        android.Manifest.permission.CALL_PHONE,
                                }
                        );

                    }
                    break;
                default:
                    break;
            }
        }


        /**
         * Invoked by PermissionGen once CALL_PHONE is granted for request 100, and shows the call
         * confirmation.
         */
        @PermissionSuccess(requestCode = 100)
        public void doSomething () {
            dialog();
        }

        //拒绝相关权限
        @PermissionFail(requestCode = 100)
        public void doFailSomething () {
            showToast("请同意相关权限");
        }

        /**
         * msg.obj is an InfoResult, and the type of getExtraObj depends on msg.what: ShareUrl for
         * the share request, ShopBean for the details request.
         */
        @Override
        public void onSuccess (Message msg){
            InfoResult infoObj = (InfoResult) msg.obj;
            switch (msg.what) {
                case R.id.getShareUrl:
                    hideProgress();
                    ShareUrl shareUrl = (ShareUrl) infoObj.getExtraObj();
                    // Storing the link means later share taps take the cached branch in onClick
                    // instead of requesting again.
                    url = shareUrl.getUrl();
                    UMWeb web = new UMWeb(url);
                    UMImage image = new UMImage(ShopDetailsActivity.this, R.drawable.app_icon);
                    UMImage umImage = new UMImage(ShopDetailsActivity.this, drawableToBitmap(mImageViewShopLogo.getDrawable()));
                    umImage.setThumb(image);
                    umImage.compressStyle = UMImage.CompressStyle.SCALE;
                    web.setTitle("推荐一个超棒的优美店素颜三部曲"+mShopBean.getShopName()+"，变美就靠它了");//标题
                    web.setThumb(umImage);  //缩略图
                    web.setDescription(mShopBean.getShopName());//描述
                    new ShareAction(ShopDetailsActivity.this)
                            .withMedia(web)
                            .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                            .setCallback(umShareListener)
                            .open();
                    break;
                case R.id.getShopDetails:
                    // For flag 1 this replaces the bean from the intent with the server copy; for
                    // flag 2 it is the first bean.
                    mShopBean = (ShopBean) infoObj.getExtraObj();
                    //获取店铺地址
                    shopAddress = mShopBean.getAddress();
                    mShopAddress.setText("地址：" + mShopBean.getAddress());
                    shopLon = mShopBean.getLongitude();
                    shopLat = mShopBean.getLatitude();
                    // setShopData reads mShopBean, so it must come after the assignment above.
                    setShopData();
                    break;
            }
        }

        @Override
        public void onFail (Message msg){
            // Only the share request showed a progress view, so only that case hides one.
            InfoResult infoObj = (InfoResult) msg.obj;
            switch (msg.what) {
                case R.id.getShareUrl:
                    hideProgress();
                    showToast(infoObj.getDesc());
                    break;
                case R.id.getShopDetails:
                    showToast(infoObj.getDesc());
                    break;
            }
        }

        @Override
        protected void onSaveInstanceState (Bundle outState){
            super.onSaveInstanceState(outState);
            // The saved state is what fetchAuthResultWithBundle reads back in onCreate after
            // recreation.
            UMShareAPI.get(this).onSaveInstanceState(outState);
        }

        @Override
        protected void onActivityResult ( int requestCode, int resultCode, Intent data){
            super.onActivityResult(requestCode, resultCode, data);
            // Forwards the result so the share SDK receives the answers of platform screens it
            // launched.
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }

        /**
         * A null bean changes nothing. shopId, txt and call are set before initContentFragment
         * because the fragments are created from them.
         */
        public void setShopData () {
            if (mShopBean != null) {
                shopId = mShopBean.getId();
                txt = mShopBean.getDescription();
                call = mShopBean.getPhone();
                if (!TextUtils.isEmpty(call)) {
                    // When the phone number is empty, the label keeps the text from the layout.
                    mCall.setText("联系商家：" + call);
                }
                // Both requests load the same URL, built from Constants.IP_PORT_DEFAULT plus the
                // header path; they differ only in target and fallback drawable. thumbnail(0.5f)
                // shows a half-size version first.
                glideRequestManager.load(Constants.IP_PORT_DEFAULT + mShopBean.getHeader())
                        .centerCrop()
                        .dontAnimate()
                        //加载缩略图，可以加快速度
                        .thumbnail(0.5f)
                        .placeholder(R.drawable.shop)
                        .error(R.drawable.shop)
                        .into(mImageView);
                glideRequestManager.load(Constants.IP_PORT_DEFAULT + mShopBean.getHeader())
                        .centerCrop()
                        .dontAnimate()
                        //加载缩略图，可以加快速度
                        .thumbnail(0.5f)
                        .placeholder(R.drawable.shop_header)
                        .error(R.drawable.shop_header)
                        .into(mImageViewShopLogo);
                // Example: shop name "A" and short name "B" display as "A(B)".
                mTvShopName.setText(mShopBean.getShopName() + "(" + mShopBean.getShortName() + ")");
                mTvShopAddress.setText(mShopBean.getAddress());
                // The rating is fixed at 5.0 and does not come from the bean.
                mRatingbar.setStar(5.0f);
                initContentFragment();
            }
        }

        /**
         * On confirm it builds a tel: URI from call, so "123" becomes "tel:123".
         */
        protected void dialog () {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("确认呼叫？");
            builder.setTitle("提示");
            builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + call));
                    // ACTION_CALL needs CALL_PHONE at launch time, so the grant is checked again
                    // here. If it was revoked in the meantime, the tap does nothing.
                    if (ActivityCompat.checkSelfPermission(ShopDetailsActivity.this, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    startActivity(intent);
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int i) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }


        /**
         * drawable 을 같은 크기의 bitmap 으로 그린다
         */
        public Bitmap drawableToBitmap (Drawable drawable){
            // drawable 의 크기
            int w = drawable.getIntrinsicWidth();
            // Intrinsic size is used, so a 120x96 drawable yields a 120x96 bitmap. An opaque one
            // uses RGB_565 at 2 bytes per pixel instead of 4 for ARGB_8888.
            int h = drawable.getIntrinsicHeight();
            // 불투명하지 않으면 ARGB_8888, 불투명하면 RGB_565
            Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ?
                    Bitmap.Config.ARGB_8888
                    : Bitmap.Config.RGB_565;
            // 같은 크기의 bitmap 만들기
            Bitmap bitmap = Bitmap.createBitmap(w, h, config);
            // bitmap 에 그리는 canvas

            Canvas canvas = new Canvas(bitmap);
            // drawable 범위 설정
            drawable.setBounds(0, 0, w, h);
            // canvas 에 drawable 그리기
            drawable.draw(canvas);

            // The returned bitmap is a new object drawn once, so later changes to the drawable do
            // not reach it.
            return bitmap;
        }

        /**
         * The first call builds and shows the sheet. Later calls only show it again if it is not
         * already showing.
         */
        private void showAddressSelectDialog () {
            if (AddressSelectDialog == null) {
                AddressSelectDialog = new Dialog(ShopDetailsActivity.this, R.style.ActionSheetDialogStyle);
                View dialog = LayoutInflater.from(ShopDetailsActivity.this).inflate(R.layout.activity_address_dialog, null);
                tvBaiDu = dialog.findViewById(R.id.tv_baidu);
                tvGaoDe = dialog.findViewById(R.id.tv_gaode);
                tvBack = dialog.findViewById(R.id.tv_canncle);
                tvBack.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AddressSelectDialog.dismiss();
                    }
                });
                tvBaiDu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The start point is the app's last known location and address from
                        // AppDroid, and the destination is the shop's coordinates and address. The
                        // Baidu route also takes the city name.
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
                AddressSelectDialog.setContentView(dialog);
                Window dialogWindow = AddressSelectDialog.getWindow();
                // Bottom gravity plus a MATCH_PARENT width makes the dialog a full-width sheet
                // along the bottom edge. setAttributes is what applies the changed params.
                dialogWindow.setGravity(Gravity.BOTTOM);
                WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
                lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
                dialogWindow.setAttributes(lp);
                AddressSelectDialog.show();//显示对话框
            } else {
                if (!AddressSelectDialog.isShowing()) {
                    AddressSelectDialog.show();
                }
            }
        }


        /**
         * Reports an app as installed when a data directory exists for its package name.
         */
        private boolean isInstallByread (String packageName){
            return new File("/data/data/" + packageName).exists();
        }

        private void openBaiduMap ( double slat, double slon, String sname, double dlat, double dlon,
        String dname, String city){
            // parseUri with flags 0 turns the returned string into an Intent. A parse failure or a
            // failed launch is caught and sets isOpened to false.
            if (OpenLocalMapUtil.isBaiduMapInstalled()) {
                try {
                    Intent intent = Intent.parseUri(OpenLocalMapUtil.getBaiduMapUri(String.valueOf(slat),
                            String.valueOf(slon), sname,
                            String.valueOf(dlat), String.valueOf(dlon), dname,
                            city, SRC), 0);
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

        private void openGaoDeMap ( double slat, double slon, String sname, double dlat, double dlon,
        String dname){
            if (OpenLocalMapUtil.isGdMapInstalled()) {
                try {
                    // Both points are converted from the Baidu coordinate type before the URI is
                    // built, reusing one converter by setting coord and then calling convert for
                    // each point.
                    CoordinateConverter converter = new CoordinateConverter(this);
// 待转换坐标类型
                    converter.from(CoordinateConverter.CoordType.BAIDU);
                    DPoint latLng_s = null;
                    DPoint latLng_d = null;
                    try {
                        converter.coord(new DPoint(slat, slon));
                        latLng_s = converter.convert();
                        converter.coord(new DPoint(dlat, dlon));
                        latLng_d = converter.convert();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // If either conversion threw, no app is launched, no toast appears and
                    // isOpened keeps its previous value.
                    if (latLng_s != null && latLng_d != null) {
                        String uri = OpenLocalMapUtil.getGdMapUri(APP_NAME,
                                String.valueOf(latLng_s.getLatitude()), String.valueOf(latLng_s.getLongitude()), sname,
                                String.valueOf(latLng_d.getLatitude()), String.valueOf(latLng_d.getLongitude()), dname);
                        Intent intent = new Intent("android.intent.action.VIEW");
                        // setPackage restricts the VIEW intent to that one package, so no other
                        // map app can answer it.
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
         * This path checks for no installed app. It builds a web map URI from the same start and
         * destination and opens it with ACTION_VIEW, which startActivity rejects by throwing when
         * nothing can handle it.
         */
        private void openWebMap ( double slat, double slon, String sname, double dlat, double dlon,
        String dname, String city){
            Uri mapUri = Uri.parse(OpenLocalMapUtil.getWebBaiduMapUri(String.valueOf(slat),
                    String.valueOf(slon), sname,
                    String.valueOf(dlat), String.valueOf(dlon),
                    dname, city, APP_NAME));
            Intent loction = new Intent(Intent.ACTION_VIEW, mapUri);
            startActivity(loction);
        }

    }
