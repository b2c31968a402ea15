/*
 * Lets the user pick a city and hands the choice back over the event bus. After init binds views
 * and reads any city and code passed in the intent, loadData asks HomeLogic for the city list, and
 * onSuccess or onFail switches the state layout. On success, initData builds hot-city button rows
 * in mLlHotCity and flattens the grouped common cities into cityInfos, recording where each group
 * starts for the floating headers and the letter side bar. A hot-city button, a common-city row or
 * the current-city button sets city and cityCode and calls actionToHome, which posts them and
 * finishes. When no current city is known, the current-city button starts a Baidu LocationClient,
 * whose callback matches the located name against cityInfos to find its code.
 */
package com.garmeno.ui.home;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.garmeno.R;
import com.garmeno.frame.model.InfoResult;
import com.garmeno.frame.model.MsgBean;
import com.garmeno.frame.ui.activity.BaseActivity;
import com.garmeno.frame.ui.recycleview.divider.FloatingItemDecoration;
import com.garmeno.frame.ui.recycleview.listener.OptListener;
import com.garmeno.frame.ui.statelayout.StateLayout;
import com.garmeno.logic.home.logic.HomeLogic;
import com.garmeno.logic.home.model.AddressInfos;
import com.garmeno.logic.home.model.SelectCityBean;
import com.garmeno.ui.home.adapter.AddressInfosAdapter;
import com.garmeno.ui.home.view.WaveSideBar;
import com.garmeno.utils.screen.DensityUtil;
import com.garmeno.utils.screen.ScreenUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description: 选择城市页面
 */
public class SelectCityActivity extends BaseActivity implements OptListener {

    @Bind(R.id.iv_left)
    ImageView mIvLeft;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_right)
    TextView mTvRight;
    @Bind(R.id.recyclerViewCommon)
    RecyclerView recyclerViewCommon;
    @Bind(R.id.btn_current_city)
    Button btnCurrentCity;
    @Bind(R.id.ll_hot_city)
    LinearLayout mLlHotCity;
    @Bind(R.id.side_bar)
    WaveSideBar sideBar;
    @Bind(R.id.state_layout)
    StateLayout stateLayout;


    /**
     * Adapter over cityInfos; that list is filled in place by initData, which then tells the
     * adapter it changed.
     */
    private AddressInfosAdapter addressInfosAdapter;

    /**
     * Name and code of the chosen city; both must be non-empty for the current-city button to skip
     * locating, and both are what actionToHome posts.
     */
    private String city = "";
    private String cityCode = "";

    private LocationClientOption option;
    private LocationClient client = null;
    private double longitude, latitude;//定位的经纬度


    /**
     * Flat list of every common city in group order; RecyclerView row positions are indexes into
     * it.
     */
    private List<AddressInfos.CommonBean.ListBean> cityInfos = new ArrayList<>();
    private List<AddressInfos.CommonBean> commons = new ArrayList<>();
    /**
     * Maps the cityInfos index where a group starts to that group's name, for the floating header
     * decoration.
     */
    private Map<Integer, String> keys = new HashMap<>();
    /**
     * Hot cities in the order received; a hot-city button's tag and click value is its index here.
     */
    private List<AddressInfos.HotBean> hotCitys = new ArrayList<>();


    /**
     * Points at this activity; the hot-city buttons route their clicks through it to onOptClick.
     */
    private OptListener optListener;
    private HomeLogic homeLogic;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // A client still started is stopped, for example when the user leaves before a location
        // result arrives.
        if (client != null && client.isStarted()) {
            client.stop();
        }
    }


    @Override
    public boolean isSupportSwipeBack() {//重写来关闭滑动返回功能
        return false;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_select_city;
    }

    @Override
    public void init() {
        // Binding must come first, since the following lines use bound views.
        ButterKnife.bind(this);
        mTvTitle.setText("选择城市");//设置标题
        homeLogic = new HomeLogic(this);
        addressInfosAdapter = new AddressInfosAdapter(this, cityInfos, R.layout.activity_select_city_item, this);
        optListener = this;
        recyclerViewCommon.setAdapter(addressInfosAdapter);
        city = super.getIntent().getStringExtra("city");
        cityCode = super.getIntent().getStringExtra("cityCode");
        // Extras may be absent, and TextUtils.isEmpty treats null as empty, so the button text is
        // set only when both name and code arrived.
        if (!TextUtils.isEmpty(city) && !TextUtils.isEmpty(cityCode)) {
            btnCurrentCity.setText(city);
        }
        initEvents();//字母索引控制列表滑动
        //state事件响应
        stateLayout.setRefreshListener(new StateLayout.OnViewRefreshListener() {
            @Override
            public void refreshClick() {
                loadData();
            }

            @Override
            public void loginClick() {

            }
        });
    }

    @Override
    public void loadData() {
        // The loading view stays until HomeLogic answers through onSuccess or onFail with the
        // R.id.getCitySort request id.
        stateLayout.showLoadingView();
        homeLogic.getCitySort(R.id.getCitySort);
    }

    //页面点击事件响应
    @OnClick({R.id.iv_left, R.id.btn_current_city})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left://头部返回图片
                finish();//退出界面
                break;
            case R.id.btn_current_city://当前城市
                // A known city and code are returned at once; otherwise a location request starts,
                // unless one is already pending.
                if (!TextUtils.isEmpty(city) && !TextUtils.isEmpty(cityCode)) {
                    actionToHome();
                } else {
                    // isLocationing stops a second client from starting while one waits for a
                    // result; the callback clears it.
                    if (!isLocationing) {
                        isLocationing = true;
                        btnCurrentCity.setHint("正在定位...");
                        //百度地图获取定位
                        client = new LocationClient(this);
                        option = new LocationClientOption();
                        //设置定位模式：高精度
                        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
                        //设置返回经纬度坐标类型：百度经纬度坐标
                        option.setCoorType("bd09ll");
                        // Address output is requested because the callback reads getCity.
                        option.setIsNeedAddress(true);
                        option.setIsNeedLocationDescribe(true);
                        option.setLocationNotify(false);
                        option.setIgnoreKillProcess(true);
                        option.setIsNeedLocationDescribe(true);
                        option.setIsNeedLocationPoiList(true);
                        option.SetIgnoreCacheException(false);
                        option.setIsNeedAltitude(false);
                        client.setLocOption(option);
                        //定位之后回调的数据
                        client.registerLocationListener(new BDLocationListener() {
                            @Override
                            public void onReceiveLocation(BDLocation bdLocation) {
                                isLocationing = false;//正在定位【锁】
                                //获取经度信息
                                longitude = bdLocation.getLongitude();
                                //获取纬度信息
                                latitude = bdLocation.getLatitude();
                                // Only the first result is used: the client is stopped and
                                // dropped, so the next click builds a fresh one.
                                if (client != null && client.isStarted()) {
                                    client.stop();//停止定位
                                    client = null;
                                }
                                city = bdLocation.getCity();
                                if (!TextUtils.isEmpty(city)) {
                                    btnCurrentCity.setText(city);
                                    //在城市列表中查找定位到的城市，获取城市编码
                                    for (int i = 0; i < cityInfos.size(); i++) {
                                        // The check matches when the located name contains a list
                                        // name, so a located name with an extra suffix still maps
                                        // to its entry. The first match in cityInfos order wins,
                                        // and its code and list spelling replace the located
                                        // values. If cityInfos is empty or nothing matches,
                                        // cityCode keeps its earlier value.
                                        if (city.contains(cityInfos.get(i).getName()) || city.equals(cityInfos.get(i).getName())
                                                || cityInfos.get(i).getName().equals(city)) {
                                            cityCode = cityInfos.get(i).getCode();
                                            city = cityInfos.get(i).getName();
                                            btnCurrentCity.setText(city);
                                            break;
                                        }
                                    }
                                } else {
                                    // Clearing city makes the next click try locating again.
                                    city = "";
                                    btnCurrentCity.setHint("定位失败!点击重试");
                                }
                            }
                        });
                        client.start();
                    }

                }
                break;
        }
    }

    //通过OnClickListener回调去接口实现类中的方法
    @Override
    public void onOptClick(View view, Object obj) {

        // Hot-city entries are Buttons, which extend TextView, and pass their hotCitys index; any
        // other view is dispatched by id.
        if (view instanceof TextView) {//热门城市
            int flag = (Integer) obj;
            cityCode = hotCitys.get(flag).getCode();
            city = hotCitys.get(flag).getName();
            actionToHome();
        } else {
            switch (view.getId()) {
                case R.id.ll_city://普通城市

                    // A common-city row passes its ListBean, whose name and code are taken
                    // directly.
                    AddressInfos.CommonBean.ListBean listBean = (AddressInfos.CommonBean.ListBean) obj;
                    cityCode = listBean.getCode();
                    city = listBean.getName();
                    actionToHome();
                    break;
                default:
                    break;
            }
        }
    }

    private void actionToHome() {
        //以EventBus发送消息的方式返回所选城市
        SelectCityBean selectCityBean = new SelectCityBean();
        selectCityBean.setCode(cityCode);
        selectCityBean.setName(city);
        MsgBean msgBean = new MsgBean();

        msgBean.setFlag("1");
        msgBean.setObject(selectCityBean);//存储所选城市
        getEventBus().post(msgBean);

        finish();//退出选择城市
    }

    private void initEvents() {
        sideBar.setOnSelectIndexItemListener(new WaveSideBar.OnSelectIndexItemListener() {
            @Override
            public void onSelectIndexItem(String index) {
                int position = calculationPosition(index);//获取字母索引对应的列表位置
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerViewCommon.getLayoutManager();
                // An offset of 0 puts the group's first city at the top of the list.
                layoutManager.scrollToPositionWithOffset(position, 0);
            }
        });
    }

    //网络请求成功的回调方法
    @Override
    public void onSuccess(Message msg) {
        // Only the city-sort request is handled; a null extra object shows the empty view instead
        // of the list.
        InfoResult result = (InfoResult) msg.obj;
        switch (msg.what) {
            case R.id.getCitySort:
                addressInfos = (AddressInfos) result.getExtraObj();//获取响应的城市数据
                if (addressInfos != null) {//返回数据不为空【展示】
                    stateLayout.showContentView();
                    initData(addressInfos);
                } else {
                    stateLayout.showEmptyView();
                }
                break;
        }
    }


    /**
     * Last city data received, stored by onSuccess.
     */
    private AddressInfos addressInfos;

    @Override
    public void onFail(Message msg) {
        InfoResult result = (InfoResult) msg.obj;
        switch (msg.what) {
            case R.id.getCitySort:
                // A state result of -1000 shows the no-network view; every other failure shows the
                // error view.
                if (result.getStateResult().equals(String.valueOf(-1000))) {
                    stateLayout.showNoNetworkView();//显示NoNetworkView
                } else {
                    stateLayout.showErrorView();//显示errorView
                }
                break;
        }
    }

    private void initData(AddressInfos addressInfos) {

        hotCitys = addressInfos.getHot();//热门城市
        // Hot cities are laid out three per row. Lists of one to three are placed directly, and
        // longer lists are split into size/3 full rows plus one partial row for the remainder.
        if (hotCitys != null && hotCitys.size() > 0) {
            if (hotCitys.size() == 1) {
                addViews(0, -1, -1, hotCitys.get(0), null, null, false, false);
            } else if (hotCitys.size() == 2) {
                addViews(0, 1, -1, hotCitys.get(0), hotCitys.get(1), null, true, false);
            } else if (hotCitys.size() == 3) {
                addViews(0, 1, 2, hotCitys.get(0), hotCitys.get(1), hotCitys.get(2), true, true);
            } else {
                // For 7 hot cities, sum is 2 and left is 1, giving rows with indexes 0–2 and 3–5,
                // then a row holding only 6.
                int sum = hotCitys.size() / 3;
                int left = hotCitys.size() % 3;
                for (int i = 0; i < sum; i++) {
                    addViews(i * 3, i * 3 + 1, i * 3 + 2, hotCitys.get(i * 3), hotCitys.get(i * 3 + 1), hotCitys.get(i * 3 + 2), true, true);
                }
                if (left == 1) {
                    addViews(sum * 3, -1, -1, hotCitys.get(sum * 3), null, null, false, false);
                } else if (left == 2) {
                    addViews(sum * 3, sum * 3 + 1, -1, hotCitys.get(sum * 3), hotCitys.get(sum * 3 + 1), null, true, false);
                }
            }
        }
        commons = addressInfos.getCommon();//普通城市
        if (commons != null && commons.size() > 0) {
            for (int i = 0; i < commons.size(); i++) {//设置“标题”的内容
                // Each group's start index is recorded before its cities are appended. With group
                // A of 3 cities and group B of 2, keys becomes {0: A, 3: B} and cityInfos holds 5
                // entries.
                keys.put(cityInfos.size(), commons.get(i).getName());
                cityInfos.addAll(commons.get(i).getList());
            }
        }

        FloatingItemDecoration floatingItemDecoration = new FloatingItemDecoration(this, getColor(SelectCityActivity.this, R.color.line), 1, 1);
        floatingItemDecoration.setKeys(keys);
        // The header height is 30 dp converted to pixels; at a density of 3, that is 90 px.
        floatingItemDecoration.setmTitleHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics()));
        recyclerViewCommon.addItemDecoration(floatingItemDecoration);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setSmoothScrollbarEnabled(true);

        linearLayoutManager.setAutoMeasureEnabled(true);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);//纵向布局
        recyclerViewCommon.setHasFixedSize(true);
        recyclerViewCommon.setLayoutManager(linearLayoutManager);
        recyclerViewCommon.setHasFixedSize(true);

        // cityInfos was filled in place, so one notifyDataSetChanged refreshes the adapter.
        addressInfosAdapter.notifyDataSetChanged();
    }

    /**
     * Adds one row of three equal cells, each a third of the screen width, to mLlHotCity. Slot one
     * always gets a button for hotBean1; show1 and show2 decide whether slots two and three get
     * buttons, and empty slots still take their width, so buttons line up across rows. Each flag
     * is the hotCitys index passed back to onOptClick, and the matching hotBean must be non-null
     * when its slot is shown.
     */
    private void addViews(final int flag1, final int flag2, final int flag3, AddressInfos.HotBean hotBean1, AddressInfos.HotBean hotBean2, AddressInfos.HotBean hotBean3, boolean show1, boolean show2) {
        int width = ScreenUtil.getInstance().getScreenWidth() / 3;//屏幕宽度的三分之一
        int heightTextView = DensityUtil.getInstance().dpToPx(35);//文字高度
        //一行热门城市的布局
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = DensityUtil.getInstance().dpToPx(5);
        params.bottomMargin = DensityUtil.getInstance().dpToPx(5);
        linearLayout.setLayoutParams(params);

        //最底层的布局
        for (int i = 0; i < 3; i++) {
            LinearLayout linearLayoutLeaf = new LinearLayout(this);
            linearLayoutLeaf.setOrientation(LinearLayout.HORIZONTAL);//水平
            linearLayoutLeaf.setWeightSum((float) 1.0);//总体比重
            LinearLayout.LayoutParams paramsLeaf = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            linearLayoutLeaf.setLayoutParams(paramsLeaf);
            linearLayoutLeaf.setGravity(Gravity.CENTER);

            // Buttons wrap their text width at a fixed 35 dp height and are centred in their cell.
            LinearLayout.LayoutParams paramstTxT = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, heightTextView);
            if (i == 0) {
                Button showText = new Button(this);
                showText.setTextColor(getColor(this, R.color.black));
                showText.setPadding(DensityUtil.getInstance().dpToPx(10), 0, DensityUtil.getInstance().dpToPx(10), 0);
                showText.setTextSize(15);
                showText.setText(hotBean1.getName());
                showText.setBackgroundResource(R.drawable.shape_whrite_rect);
                showText.setLayoutParams(paramstTxT);
                linearLayoutLeaf.addView(showText);

                showText.setTag(flag1);
                showText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        optListener.onOptClick(view, flag1);
                    }
                });
            }

            if (i == 1) {
                if (show1) {
                    Button showText = new Button(this);
                    showText.setTextColor(getColor(this, R.color.black));
                    showText.setPadding(DensityUtil.getInstance().dpToPx(10), 0, DensityUtil.getInstance().dpToPx(10), 0);
                    showText.setTextSize(15);
                    showText.setText(hotBean2.getName());
                    showText.setBackgroundResource(R.drawable.shape_whrite_rect);
                    showText.setLayoutParams(paramstTxT);
                    linearLayoutLeaf.addView(showText);

                    showText.setTag(flag2);
                    showText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            optListener.onOptClick(view, flag2);
                        }
                    });
                }
            }

            if (i == 2) {
                if (show2) {
                    Button showText = new Button(this);
                    showText.setTextColor(getColor(this, R.color.black));
                    showText.setPadding(DensityUtil.getInstance().dpToPx(10), 0, DensityUtil.getInstance().dpToPx(10), 0);
                    showText.setTextSize(15);
                    showText.setText(hotBean3.getName());
                    showText.setBackgroundResource(R.drawable.shape_whrite_rect);
                    showText.setLayoutParams(paramstTxT);
                    linearLayoutLeaf.addView(showText);

                    showText.setTag(flag3);
                    showText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            optListener.onOptClick(view, flag3);
                        }
                    });
                }

            }

            linearLayout.addView(linearLayoutLeaf);
        }
        mLlHotCity.addView(linearLayout);
    }


    //字母索引控制列表滑动的方法
    private int calculationPosition(String index) {

        // Walks the groups, adding up their sizes; when the group named index is reached, count
        // minus that group's size is its first position. With group A of 3 and group B of 2, B
        // gives 5 - 2 = 3. An unknown letter, or no data, returns -1.
        if (commons != null && commons.size() > 0) {
            int count = 0;
            for (int i = 0; i < commons.size(); i++) {
                String key = commons.get(i).getName();
                int sum = commons.get(i).getList().size();
                count += sum;
                if (key.equals(index)) {
                    return count - sum;
                }
            }

            return -1;
        }
        return -1;
    }

    /**
     * Set when a location request starts and cleared in its callback.
     */
    private boolean isLocationing = false;//正在定位的【锁】

}
