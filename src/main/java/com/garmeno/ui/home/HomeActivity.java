/*
 * Runs the app's main screen: a bottom bar of four tabs that swap fragments in one container, plus
 * a startup chain that settles the user's city and position. init restores the stored user, sends
 * first-time users to the guide, shows the home fragment and starts an area task. A successful
 * area task asks for location permissions, a grant starts LocationManager, and its result is
 * matched against the loaded province and city lists. Failures along that chain open
 * SelectCityActivity, whose choice returns through handlerMeg and triggers a one-shot Baidu
 * location fix; position and city go to both the home fragment and the AppDroid singleton.
 */
package com.garmeno.ui.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.garmeno.AppDroid;
import com.garmeno.R;
import com.garmeno.frame.model.InfoResult;
import com.garmeno.frame.model.MsgBean;
import com.garmeno.frame.ui.activity.BaseActivity;
import com.garmeno.frame.ui.crop.image.CropIwaResultReceiver;
import com.garmeno.frame.utils.StatusBarUtil;
import com.garmeno.greendao.operation.UserbeanOperation;
import com.garmeno.logic.home.logic.HomeLogic;
import com.garmeno.logic.home.model.LocationInfo;
import com.garmeno.logic.home.model.SelectCityBean;
import com.garmeno.logic.task.AreaTask;
import com.garmeno.logic.task.model.CityInfo;
import com.garmeno.logic.task.model.ProvinceInfo;
import com.garmeno.logic.user.logic.UserLogic;
import com.garmeno.logic.user.model.UserInfoBean;
import com.garmeno.ui.appointment.AppointmentFragment;
import com.garmeno.ui.home.location.LocationManager;
import com.garmeno.ui.project.ShopListActivity;
import com.garmeno.ui.staff.StaffFragment;
import com.garmeno.ui.user.UserFragment;
import com.garmeno.ui.user.guide.GuideActivity;
import com.garmeno.utils.Constants;
import com.garmeno.utils.MD5Utils;
import com.garmeno.utils.SPDBHelper;
import com.garmeno.utils.file.FileSizeUtil;

import java.util.ArrayList;
import java.util.List;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

public class HomeActivity extends BaseActivity implements LocationManager.LocationResultListener, CropIwaResultReceiver.Listener {
    @Bind(R.id.content_container)
    LinearLayout mContentContainer;
    @Bind(R.id.iv1)
    ImageView mIv1;
    @Bind(R.id.linear_one)
    LinearLayout mLinearOne;
    @Bind(R.id.iv2)
    ImageView mIv2;
    @Bind(R.id.linear_two)
    LinearLayout mLinearTwo;
    @Bind(R.id.iv3)
    ImageView mIv3;
    @Bind(R.id.linear_three)
    LinearLayout mLinearThree;
    @Bind(R.id.iv4)
    ImageView mIv4;
    @Bind(R.id.linear_four)
    LinearLayout mLinearFour;
    @Bind(R.id.ll_buttom)
    LinearLayout mLlButtom;
    /**
     * Tab fragments are created on first selection and then kept, hidden or shown rather than
     * rebuilt.
     */
    private HomeFragment homeFragment;
    private StaffFragment mStaffFragment;
    private UserFragment userFragment;
    private AppointmentFragment appointmentFragment;
    private UserLogic userLogic;
    private HomeLogic homeLogic;
    /**
     * The visible tab: 0 home, 1 staff, 2 appointment, 3 user. onActivityResult reads it to decide
     * which tab to reload.
     */
    private int index = 0;

    private AreaTask areaTask;
    private LocationManager locationManager;
    /**
     * Filled by the location callbacks and the city picker, and passed as extras to
     * SelectCityActivity and ShopListActivity; empty strings until then.
     */
    private String city = "";
    private String province = "";
    private String cityCode = "";
    private double longitude;
    private double latitude;
    /**
     * Filled from the area task result. The location match finds the province here and then
     * searches its cities in cityInfos; cityInfos keeps its previous value when no province
     * matches.
     */
    private List<ProvinceInfo> provinceInfoList = new ArrayList<>();
    private List<CityInfo> cityInfos = new ArrayList<>();
    private String mUpdateUrl = "http://mobile.ac.qq.com/qqcomic_android.apk";
    /**
     * Time of the last back press that showed the exit prompt; 0 means none yet.
     */
    private long exitTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Releases what init and the location paths acquired: view bindings, the LocationManager
     * service, a running Baidu client and the crop receiver. The receiver is unregistered
     * unconditionally; init registers it before the guide branch, so it is registered even when
     * init returns early.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        if (locationManager != null) {
            locationManager.stopService();
        }
        if (client != null) {
            if (client.isStarted()) {
                client.stop();
            }
        }
        cropResultReceiver.unregister(this);
    }

    /**
     * Refreshes the appointment and user tabs every time the activity resumes, but only after a
     * tab selection has created them.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (userFragment != null) {
            userFragment.getData();
        }
        if (appointmentFragment != null) {
            appointmentFragment.getData();
        }
    }

    @Override
    public void setStatusBar() {
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_home;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on the result code, not the request code. 1001 with data reloads the visible
        // tab only when it is the appointment tab (index 2) or the user tab (index 3).
        switch (resultCode) {
            case 1001:
                if (data != null) {
                    if (index == 2) {
                        if (appointmentFragment != null) {
                            appointmentFragment.getData();
                        }
                    }
                    if (index == 3) {
                        if (userFragment != null) {
                            userFragment.getData();
                        }
                    }
                }
                break;
            case 1002:
                if (userFragment != null) {
                    // Switching to the first tab before the removal leaves the home fragment
                    // visible. Dropping the reference makes the next tap on the fourth tab build a
                    // new UserFragment.
                    mLinearOne.callOnClick();
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.remove(userFragment);
                    transaction.commitAllowingStateLoss();
                    userFragment = null;
                }
                break;
        }
    }

    /**
     * Views are bound first because the default fragment and the icon handlers use them. The crop
     * receiver is registered before the guide check so onDestroy can always unregister it.
     */
    @Override
    public void init() {
        ButterKnife.bind(this);
        userLogic = new UserLogic(this);
        homeLogic = new HomeLogic(this);
        UserInfoBean userInfoBean = null;
        try {
            userInfoBean = UserbeanOperation.getInstance().getUser();
        } catch (Exception e) {
            // no stored user could be read; continue without one
        }
        if (userInfoBean != null) {
            AppDroid.getInstance().setUserInfoBean(userInfoBean);
        }
        cropResultReceiver = new CropIwaResultReceiver();
        cropResultReceiver.setListener(this);
        cropResultReceiver.register(this);
        SPDBHelper spdbHelper = new SPDBHelper();
        if (spdbHelper.getString(Constants.GUIDE, null) == null) {
            // The first start shows the guide instead; its last page opens this screen again.
            spdbHelper.putString(Constants.GUIDE, "1");
            switchTo(this, GuideActivity.class);
            finish();
            return;
        }
        setDefaultFragment();
        // The area task reports back through onSuccess or onFail with R.id.areaTask as the
        // message's what. The null guard limits it to one run per activity instance.
        if (areaTask == null) {
            areaTask = new AreaTask(this, R.id.areaTask, this);
            areaTask.run();
        }
    }

    @Override
    public void loadData() {

    }


    @OnClick({R.id.linear_one, R.id.linear_two, R.id.linear_three, R.id.linear_four})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.linear_one:
                setFragmentIndex(0);
                setFragmentIcon(0);
                break;
            case R.id.linear_two:
                setFragmentIndex(1);
                setFragmentIcon(1);
                break;
            case R.id.linear_three:
                setFragmentIndex(2);
                setFragmentIcon(2);
                break;
            case R.id.linear_four:
                setFragmentIndex(3);
                setFragmentIcon(3);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @PermissionSuccess(requestCode = 100)
    public void doSomething() {
        showProgress("正在定位...");
        if (locationManager == null) {
            locationManager = LocationManager.getInstance();
            locationManager.requestLocation(this);
        }
    }


    @PermissionFail(requestCode = 100)
    public void doFailSomething() {
    }

    @Override
    public void onLocationResult(LocationInfo locationInfo) {
        hideProgress();
        city = locationInfo.getCity();
        if (locationManager != null) {
            locationManager.stopService();
        }
        if (!TextUtils.isEmpty(city)) {
            longitude = locationInfo.getLongitude();
            latitude = locationInfo.getLatitude();
            setLongitudeAndLatitude(longitude, latitude);
            AppDroid.getInstance().setLatitude(latitude);
            AppDroid.getInstance().setLongitude(longitude);
            AppDroid.getInstance().setAddress(locationInfo.getAddress());
            province = locationInfo.getProvince();
            boolean hasCity = false;
            // A province matches when the located name contains a list name or equals it. A
            // located "X Province" therefore matches a list entry "X". The first match wins.
            for (int i = 0; i < provinceInfoList.size(); i++) {
                if (province.contains(provinceInfoList.get(i).getName()) || province.equals(provinceInfoList.get(i).getName()) || provinceInfoList.get(i).getName().equals(province)) {
                    cityInfos = provinceInfoList.get(i).getList();
                    break;
                }
            }
            // Cities match the same way. On a hit, AppDroid gets the code and the list's own name,
            // while the home fragment gets the located name with the code and reloads.
            for (int i = 0; i < cityInfos.size(); i++) {
                if (city.contains(cityInfos.get(i).getName()) || city.equals(cityInfos.get(i).getName()) || cityInfos.get(i).getName().equals(city)) {
                    cityCode = cityInfos.get(i).getCode();
                    setCity(city, cityCode);
                    AppDroid.getInstance().setCityID(cityCode);
                    AppDroid.getInstance().setCityName(cityInfos.get(i).getName());
                    hasCity = true;
                    break;
                }
            }
            if (!hasCity) {
                Intent intent = new Intent(this, SelectCityActivity.class);
                intent.putExtra("city", city);
                intent.putExtra("cityCode", cityCode);
                this.startActivity(intent);
            }
        } else {
            Intent intent = new Intent(this, SelectCityActivity.class);
            intent.putExtra("city", city);
            intent.putExtra("cityCode", cityCode);
            this.startActivity(intent);
        }


    }

    @Override
    public void locationError(LocationManager.ErrorTypes errorTypes) {
        showToast("定位error");
        hideProgress();
        if (locationManager != null) {
            locationManager.stopService();
        }
        if (client != null) {
            if (client.isStarted()) {
                client.stop();
            }
        }
        Intent intent = new Intent(this, SelectCityActivity.class);
        intent.putExtra("city", city);
        intent.putExtra("cityCode", cityCode);
        this.startActivity(intent);
    }

    /**
     * Created only after a city is picked in handlerMeg, and set back to null after its first fix
     * if it was still running.
     */
    private LocationClient client = null;

    private LocationClientOption option;

    @Override
    public void handlerMeg(MsgBean msg) {
        super.handlerMeg(msg);
        String flag = msg.getFlag();
        if (flag.equals("1")) {
            //城市选择回调
            SelectCityBean selectCityBean = (SelectCityBean) msg.getObject();
            city = selectCityBean.getName();
            cityCode = selectCityBean.getCode();
            AppDroid.getInstance().setCityID(cityCode);
            homeFragment.setCity(city, cityCode);
            // A new client is built for each selection, so the position is refreshed after every
            // manual city choice.
            client = new LocationClient(this);
            //声明LocationClient类实例并配置定位参数
            option = new LocationClientOption();
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);             //可选，设置定位模式，默认高精度  LocationMode.Hight_Accuracy：高精度；  LocationMode. Battery_Saving：低功耗；  LocationMode. Device_Sensors：仅使用设备；
            option.setCoorType("bd09ll");              //可选，设置返回经纬度坐标类型，默认gcj02  gcj02：国测局坐标；  bd09ll：百度经纬度坐标；  bd09：百度墨卡托坐标；  海外地区定位，无需设置坐标类型，统一返回wgs84类型坐标
            option.setIsNeedAddress(true);             //可选，设置是否需要地址信息，默认不需要
            option.setIsNeedLocationDescribe(true);      //可选，设置是否需要地址描述
            option.setLocationNotify(false);                 //可选，设置是否当GPS有效时按照1S/1次频率输出GPS结果，默认false
            option.setIgnoreKillProcess(true);            //可选，定位SDK内部是一个service，并放到了独立进程。  设置是否在stop的时候杀死这个进程，默认（建议）不杀死，即setIgnoreKillProcess(true)
            option.setIsNeedLocationDescribe(true);             //可选，是否需要位置描述信息，默认不需要
            option.setIsNeedLocationPoiList(true);                //可选，是否需要周边POI信息，默认不需要
            option.SetIgnoreCacheException(false);              //可选，是否收集CRASH信息，默认收集
            option.setIsNeedAltitude(false);
            client.setLocOption(option);
            //注册监听函数
            client.registerLocationListener(new BDLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation bdLocation) {
                    if (bdLocation != null) {
                        int errorType = bdLocation.getLocType();
                        // Location types 62, 63 and 162 to 167 are excluded. For those, the
                        // previous longitude and latitude are kept and still passed to the home
                        // fragment below.
                        if (errorType != 62 && errorType != 63 && (errorType < 162 || errorType > 167)) {
                            longitude = bdLocation.getLongitude();
                            latitude = bdLocation.getLatitude();
                            AppDroid.getInstance().setLongitude(longitude);
                            AppDroid.getInstance().setLatitude(latitude);
                            AppDroid.getInstance().setCityName(bdLocation.getCity());
                            AppDroid.getInstance().setAddress(bdLocation.getAddrStr());
                        }
                    }
                    setLongitudeAndLatitude(longitude, latitude);
                    // Stopping after the first callback makes this a one-shot fix. The home
                    // fragment, and the staff fragment if it exists, then reload with the new city
                    // and position.
                    if (client != null) {
                        if (client.isStarted()) {
                            client.stop();
                            client = null;
                        }
                    }
                    homeFragment.getData();
                    if (mStaffFragment != null) {
                        mStaffFragment.getData();
                    }
                }

            });
            client.start();
        } else if (flag.equals("2")) {
            // The message object must be a Boolean here: true hides the bottom bar, false shows
            // it.
            boolean hide = (boolean) msg.getObject();
            if (hide) {
                mLlButtom.setVisibility(View.GONE);
            } else {
                mLlButtom.setVisibility(View.VISIBLE);
            }
        } else if (flag.equals("3")) {
            setFragmentIndex(2);
            setFragmentIcon(2);
        } else if (flag.equals("4")) {
            setFragmentIndex(1);
            setFragmentIcon(1);
        } else if (flag.equals("5")) {
            Intent intent = new Intent(this, ShopListActivity.class);
            intent.putExtra("longitude", longitude);
            intent.putExtra("latitude", latitude);
            intent.putExtra("cityCode", cityCode);
            startActivity(intent);
        }
    }

    @Override
    public void onSuccess(Message msg) {

        InfoResult infoResult = (InfoResult) msg.obj;
        switch (msg.what) {
            case R.id.areaTask:
                provinceInfoList = (List<ProvinceInfo>) infoResult.getExtraObj();
                if (provinceInfoList != null && provinceInfoList.size() > 0) {
                    PermissionGen.needPermission(this, 100,
                            new String[]{
                                    "android.permission.READ_PHONE_STATE",
                                    "android.permission.ACCESS_COARSE_LOCATION",
                                    "android.permission.ACCESS_FINE_LOCATION",
                                    "android.permission.READ_EXTERNAL_STORAGE",
                                    "android.permission.WRITE_EXTERNAL_STORAGE"
                            });
                } else {
                    if (locationManager != null) {
                        locationManager.stopService();
                    }
                    Intent intent = new Intent(this, SelectCityActivity.class);
                    intent.putExtra("city", city);
                    intent.putExtra("cityCode", cityCode);
                    this.startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void onFail(Message msg) {
        InfoResult obj = (InfoResult) msg.obj;
        switch (msg.what) {
            case R.id.areaTask:
                hideProgress();
                if (locationManager != null) {
                    locationManager.stopService();
                }
                Intent intent = new Intent(this, SelectCityActivity.class);
                intent.putExtra("city", city);
                intent.putExtra("cityCode", cityCode);
                this.startActivity(intent);
                break;
        }
    }

    /**
     * Uses replace and commit, unlike the tab switch, because it runs only from init before any
     * tab fragment exists. Later taps on the first tab show this same instance.
     */
    private void setDefaultFragment() {
        index = 0;
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if (homeFragment == null) {
            homeFragment = HomeFragment.newInstance();
        }
        transaction.replace(R.id.content_container, homeFragment);
        transaction.commit();
    }

    /**
     * Highlights the icon for the given position and resets the other three. Positions outside 0
     * to 3 change nothing.
     */
    public void setFragmentIcon(int index) {
        switch (index) {
            case 0:
                mIv1.setBackgroundResource(R.drawable.home_icon_one_press);
                mIv2.setBackgroundResource(R.drawable.home_icon_two);
                mIv3.setBackgroundResource(R.drawable.home_icon_three);
                mIv4.setBackgroundResource(R.drawable.home_icon_four);
                break;
            case 1:
                mIv1.setBackgroundResource(R.drawable.home_icon_one);
                mIv2.setBackgroundResource(R.drawable.home_icon_press);
                mIv3.setBackgroundResource(R.drawable.home_icon_three);
                mIv4.setBackgroundResource(R.drawable.home_icon_four);
                break;
            case 2:

                mIv1.setBackgroundResource(R.drawable.home_icon_one);
                mIv2.setBackgroundResource(R.drawable.home_icon_two);
                mIv3.setBackgroundResource(R.drawable.home_icon_three_press);
                mIv4.setBackgroundResource(R.drawable.home_icon_four);
                break;
            case 3:
                mIv1.setBackgroundResource(R.drawable.home_icon_one);
                mIv2.setBackgroundResource(R.drawable.home_icon_two);
                mIv3.setBackgroundResource(R.drawable.home_icon_three);
                mIv4.setBackgroundResource(R.drawable.home_icon_four_press);
                break;
        }
    }

    /**
     * Hides every created fragment, then shows or adds the chosen one in the same transaction, so
     * for positions 0 to 3 exactly one tab is visible and each keeps its state between switches.
     * commitAllowingStateLoss lets this run even after state has been saved, for example from
     * onActivityResult.
     */
    public void setFragmentIndex(int position) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        hideFragments(transaction);
        switch (position) {
            case 0:
                index = 0;
                if (homeFragment == null) {
                    homeFragment = HomeFragment.newInstance();
                    transaction.add(R.id.content_container, homeFragment);
                } else {
                    transaction.show(homeFragment);
                }
                break;
            case 1:
                index = 1;
                if (mStaffFragment == null) {
                    mStaffFragment = StaffFragment.newInstance();
                    transaction.add(R.id.content_container, mStaffFragment);
                } else {
                    transaction.show(mStaffFragment);
                }
                break;
            case 2:
                index = 2;
                if (appointmentFragment == null) {
                    appointmentFragment = AppointmentFragment.newInstance();
                    transaction.add(R.id.content_container, appointmentFragment);
                } else {
                    transaction.show(appointmentFragment);
                }
                break;
            case 3:
                index = 3;
                if (userFragment == null) {
                    userFragment = UserFragment.newInstance();
                    transaction.add(R.id.content_container, userFragment);
                } else {
                    transaction.show(userFragment);
                }
                break;
        }
        transaction.commitAllowingStateLoss();
    }

    private void hideFragments(FragmentTransaction transaction) {
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (appointmentFragment != null) {
            transaction.hide(appointmentFragment);
        }
        if (mStaffFragment != null) {
            transaction.hide(mStaffFragment);
        }
        if (userFragment != null) {
            transaction.hide(userFragment);
        }
    }

    /**
     * Does nothing until the home fragment exists; otherwise it updates the fragment's city and
     * reloads its data.
     */
    public void setCity(String city, String cityCode) {
        if (homeFragment != null) {
            homeFragment.setCity(city, cityCode);
            homeFragment.getData();
        }

    }

    /**
     * Only forwards the values; the caller stores them in the activity's fields and in AppDroid.
     */
    public void setLongitudeAndLatitude(double longitude, double latitude) {
        if (homeFragment != null) {
            homeFragment.setLongitudeAndLatitude(longitude, latitude);
        }
    }

    private CropIwaResultReceiver cropResultReceiver;


    @Override
    public void onCropSuccess(Uri croppedUri) {
        showToast("jack" + FileSizeUtil.getInstance().getFileOrFilesSize(croppedUri.getPath(), 2));
    }

    @Override
    public void onCropFailed(Throwable e) {
        showToast("jack");
    }

    /**
     * Returns the MD5 of sign with its first two characters moved to the end. A hash starting
     * "ab12" gives a result that starts "12" and ends "ab"; an empty or null hash gives an empty
     * string.
     */
    public String getMD5(String sign) {
        String md5 = MD5Utils.toMD5(sign);
        return getString(md5);
    }

    // moves the first two characters of the hash to the end
    private String getString(String md5) {
        String two = "";
        if (!TextUtils.isEmpty(md5)) {
            String one = md5.substring(0, 2);
            two = md5.substring(2, md5.length());
            two = two + one;
        }
        return two;
    }
}
