/*
 * Lets a user book a project. It loads the project's details, the shop and the bookable dates, and
 * once a staff member is picked it loads the hour slots for the chosen date. It then submits an
 * order and moves on to payment or to order details. Server calls go through ProjectLogic and
 * OrderLogic with a resource ID as the request tag, and each reply comes back to onSuccess or
 * onFail keyed by that tag. Clicks arrive through OnClick for the screen's own views or through
 * onOptClick from the two list adapters, and shared fields carry the selection, the slot count num
 * and the price state between these paths.
 */
package com.garmeno.ui.appointment;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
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
import com.garmeno.frame.ui.recycleview.divider.DividerGridItemDecoration;
import com.garmeno.frame.ui.recycleview.listener.OptListener;
import com.garmeno.greendao.operation.UserbeanOperation;
import com.garmeno.logic.order.bean.OrderNoBean;
import com.garmeno.logic.order.bean.RedPacketBean;
import com.garmeno.logic.order.logic.OrderLogic;
import com.garmeno.logic.project.bean.ProjectBean;
import com.garmeno.logic.project.bean.ReservePeriodBean;
import com.garmeno.logic.project.bean.ReserveTimeBean;
import com.garmeno.logic.project.bean.ShopBean;
import com.garmeno.logic.project.logic.ProjectLogic;
import com.garmeno.logic.user.model.UserInfoBean;
import com.garmeno.ui.appointment.adapter.ReservePeriodListAdapter;
import com.garmeno.ui.appointment.adapter.ReserveTimeListAdapter;
import com.garmeno.ui.user.LoginActivity;
import com.garmeno.ui.user.RedPacketActivity;
import com.garmeno.ui.user.order.OrderDetailActivity;
import com.garmeno.ui.user.order.PayMoneyActivity;
import com.garmeno.ui.user.view.MarqueTextView;
import com.garmeno.utils.Constants;
import com.makeramen.roundedimageview.RoundedImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Acts as the OptListener for both list adapters, so row taps in either list land in onOptClick.
 */
public class AppointmentProjectActivity extends BaseActivity implements OptListener {
    @Bind(R.id.iv_left)
    ImageView mIvLeft;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_right)
    TextView mTvRight;
    @Bind(R.id.imageView_pro)
    RoundedImageView mImageViewPro;//项目图像
    @Bind(R.id.tv_pro_name)
    TextView mTvProName;//项目名称
    @Bind(R.id.tv_shop_name)
    TextView mTvShopName;//项目店名
    @Bind(R.id.imageView_shop_logo)
    RoundedImageView mImageViewShopLogo;//店头像
    @Bind(R.id.tv_shop_name_two)
    TextView mTvShopNameTwo;//店名
    @Bind(R.id.tv_shop_address)
    TextView mTvShopAddress;//店地址
    @Bind(R.id.linear_shop_details)
    LinearLayout mLinearShopDetails;//店地址详情
    @Bind(R.id.tv_staff_name)
    TextView mTvStaffName;//优美师
    @Bind(R.id.linear_staff)
    LinearLayout mLinearStaff;//选择优美师
    @Bind(R.id.tv_time)
    TextView mTvTime;//时间
    @Bind(R.id.linear_time)
    LinearLayout mLinearTime;//选择时间
    @Bind(R.id.btn_confirm)
    Button mBtnConfirm;//确定提交订单
    @Bind(R.id.tv_pro_price_one)
    TextView mTvProPriceOne;//项目价格第一个
    @Bind(R.id.tv_pro_price_two)
    TextView mTvProPriceTwo;//项目价格第二个
    @Bind(R.id.tv_pro_time)
    TextView mTvProTime;//项目时间
    @Bind(R.id.recyclerViewPeriod)
    RecyclerView mRecyclerViewPeriod;//时间段
    @Bind(R.id.recyclerViewTime)
    RecyclerView mRecyclerViewTime;//小时段
    @Bind(R.id.tv_order_price)
    MarqueTextView mTvOrderPrice;//应付金额
    @Bind(R.id.tv_people)
    TextView mTvPeople;//预约人
    @Bind(R.id.et_people)
    EditText mEtPeople;//预约人文本
    @Bind(R.id.et_phone)
    EditText mEtPhone;//预约电话文本
    @Bind(R.id.tv_rest)
    TextView tvRest;//占位图
    @Bind(R.id.tv_red_packet)
    TextView tvRedPacket;//红包
    @Bind(R.id.ll_red_packet)
    LinearLayout llRedPacket;//红包容器
    private RequestManager glideRequestManager;
    private ProjectBean projectBean;
    private ProjectLogic mProjectLogic;
    private OrderLogic mOrderLogic;
    private LinearLayoutManager mLayoutManager;
    Calendar calendar = Calendar.getInstance(Locale.CHINA);
    Calendar ca = Calendar.getInstance();
    /**
     * mYear, mMonth and mDay start at today's date from ca and are overwritten by the date picker
     * listener.
     */
    private int mYear;
    private int mMonth;//月(0-11)
    private int mDay;//日
    private String shopId = ""; //店id
    private String projectId = "";//项目id
    private String staffName = ""; //优美师姓名
    private String staffId = ""; //优美师ID
    private List<ReservePeriodBean> mReservePeriodBeanList = new ArrayList<>();
    private ReservePeriodListAdapter mReservePeriodListAdapter;
    /**
     * index is the position of the selected date in mReservePeriodBeanList. It stays 0 until a
     * date is tapped, so a staff pick made first loads hours for the first date.
     */
    private int index = 0;//点击时间选择位置
    /**
     * dataTxt holds the selected date string from the period list; it prefixes both booking times
     * sent with the order.
     */
    private String dataTxt = "";//时间
    /**
     * num is how many consecutive slots the project needs, one per started 30 minutes of its
     * duration, and is computed in getProjectDetails; while it is 0 no slot can be selected.
     */
    private int num = 0;//占位量
    private ReserveTimeListAdapter mReserveTimeListAdapter;
    private List<ReserveTimeBean> mReserveTimeBeanList = new ArrayList<>();
    private String projectActivityId = "";//活动ID
    private String referrer = "";
    /**
     * makeStartDate and makeEndDate hold the time strings of the first and last selected slot.
     * They are cleared whenever the staff member or date changes, and an empty start blocks
     * confirmation.
     */
    private String makeStartDate = "";//起始时间
    private String makeEndDate = "";//结束时间
    /**
     * priceType is sent unchanged with every order.
     */
    private String priceType = "0";//付款类型
    /**
     * price is the amount the order is charged at: the activity price, else the unit price, set to
     * "0" by the first-order rule. pjPrice holds the plain unit price, and red packets are allowed
     * only when the two strings are equal.
     */
    private String price = "";//价格
    private String pjPrice = "";
    private RedPacketBean redPacketBean;
    /**
     * An empty customerVoucherId means no red packet is applied to the order.
     */
    private String customerVoucherId = "";//红包ID
    /**
     * Request code used when opening the red-packet screen.
     */
    private int REQUEST_RED_PACKET = 1000;

    /**
     * Five-column grid for the hour slots; it is attached to mRecyclerViewTime only when a
     * non-empty slot list arrives.
     */
    GridLayoutManager mGridLayoutManager = new GridLayoutManager(this, 5);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_project_appointment;
    }

    /**
     * Binds the views first, since every bound field is null until then. It then builds both
     * adapters around the still-empty lists with this activity as their OptListener, and only then
     * requests the bookable dates, whose reply is handled in onSuccess. A logged-in user's name
     * and phone prefill the contact fields, and the user can still edit them.
     */
    @Override
    public void init() {
        ButterKnife.bind(this);
        mTvTitle.setText("预约");
        glideRequestManager = Glide.with(this);
        projectId = getIntent().getStringExtra("projectId");
        mProjectLogic = new ProjectLogic(this);
        mOrderLogic = new OrderLogic(this);
        mYear = ca.get(Calendar.YEAR);
        mMonth = ca.get(Calendar.MONTH);
        mDay = ca.get(Calendar.DAY_OF_MONTH);
        mReservePeriodListAdapter = new ReservePeriodListAdapter(this, mReservePeriodBeanList, R.layout.activity_reserve_period_list_item, this);
        mReserveTimeListAdapter = new ReserveTimeListAdapter(this, mReserveTimeBeanList, R.layout.activity_reserve_time_list_item, this);
        mRecyclerViewTime.setAdapter(mReserveTimeListAdapter);
        mRecyclerViewTime.addItemDecoration(new DividerGridItemDecoration(this));
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerViewPeriod.setLayoutManager(mLayoutManager);
        mRecyclerViewPeriod.setAdapter(mReservePeriodListAdapter);
        mProjectLogic.getReservePeriodList(R.id.getReservePeriodList);
        if (AppDroid.getInstance().getUserInfoBean() != null) {
            mEtPeople.setText(AppDroid.getInstance().getUserInfoBean().getName());
            mEtPhone.setText(AppDroid.getInstance().getUserInfoBean().getPhone());
        }
    }


    /**
     * Handles the five clickable views. The staff screen is started with request code 0, and its
     * reply is read in onActivityResult.
     */
    @OnClick({R.id.iv_left, R.id.linear_staff, R.id.btn_confirm, R.id.ll_red_packet, R.id.linear_time})
    public void OnClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            //优美师
            case R.id.linear_staff:
                intent = new Intent(this, SelectStaffActivity.class);
                intent.putExtra("projectId", projectId);
                startActivityForResult(intent, 0);
                break;
            //提交订单
            case R.id.btn_confirm:
                // With no projectId the confirm tap does nothing. Otherwise the checks run in this
                // order and stop at the first gap: staff member, start time, contact name, contact
                // phone, each reported as an alert.
                if (!TextUtils.isEmpty(projectId)) {
                    if (TextUtils.isEmpty(staffId)) {
                        showAlert("请选择美容师");
                    } else if (TextUtils.isEmpty(makeStartDate)) {
                        showAlert("请选择预约时间");
                    } else if (TextUtils.isEmpty(mEtPeople.getText().toString())) {
                        showAlert("请完善预约人姓名");
                    } else if (TextUtils.isEmpty(mEtPhone.getText().toString())) {
                        showAlert("请完善预约人联系方式");
                    } else {
                        // A user object without an ID counts as logged out: the user is sent to
                        // the login screen with request code 1001 instead of placing the order.
                        if (AppDroid.getInstance().getUserInfoBean() != null && !TextUtils.isEmpty(AppDroid.getInstance().getUserInfoBean().getId())) {
                            showProgress("正在生成订单,请稍后...");
                            // Both times are sent as the date, a space, the slot time and ":00";
                            // for a slot time of 10:30, the start becomes dataTxt followed by "
                            // 10:30:00".
                            mOrderLogic.orderSave(R.id.orderSave, projectId, staffId, AppDroid.getInstance().getUserInfoBean().getId(), projectActivityId, referrer, dataTxt + " " + makeStartDate + ":00", dataTxt + " " + makeEndDate + ":00", priceType, mEtPeople.getText().toString(), mEtPhone.getText().toString(), customerVoucherId);
                        } else {
                            intent = new Intent(this, LoginActivity.class);
                            startActivityForResult(intent, 1001);
                        }
                    }
                }
                break;
            // 跳转红包页面
            case R.id.ll_red_packet:
                // Red packets are refused when price differs from the unit price, which covers
                // activity prices and a price zeroed by the first-order rule. When both are still
                // empty, the project details have not arrived, and the else branch asks the user
                // to wait.
                if (!price.equals(pjPrice)) {
                    showAlert("活动项目，无法使用红包");
                    return;
                } else {
                    if (!"".equals(price)) {
                        Intent activity = new Intent(this, RedPacketActivity.class);
                        //标记从预约项目页面进入选择红包
                        activity.putExtra("fromWhich", "chooseRedPacket");
                        // A price of "0" is passed as "0.001" so the red-packet screen receives a
                        // non-zero amount.
                        if ("0".equals(price)) {
                            activity.putExtra("projectPrice", "0.001");
                        } else {
                            activity.putExtra("projectPrice", price);
                        }
                        startActivityForResult(activity, REQUEST_RED_PACKET);
                    } else {
                        showToast("等待数据加载完成");
                        return;
                    }

                }
                break;
        }
    }

    /**
     * Formats the picked date as year-month-day with month and day padded to two digits.
     * monthOfYear is 0-based, so index 8 prints as "09", index 9 as "10", and day 7 as "07". The
     * result only goes to mTvTime; the booking date itself comes from dataTxt.
     */
    private DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            mYear = year;
            mMonth = monthOfYear;
            mDay = dayOfMonth;


            String days;
            //月份小于10
            if (mMonth + 1 < 10) {
                if (mDay < 10) {
                    days = new StringBuffer().append(mYear).append("-").append("0").append(mMonth + 1).append("-").append("0").append(mDay).toString();
                } else {
                    days = new StringBuffer().append(mYear).append("-").append("0").append(mMonth + 1).append("-").append(mDay).toString();
                }
            } else {
                //月份大于等于10
                if (mDay < 10) {
                    days = new StringBuffer().append(mYear).append("-").append(mMonth + 1).append("-").append("0").append(mDay).toString();
                } else {
                    days = new StringBuffer().append(mYear).append("-").append(mMonth + 1).append("-").append(mDay).toString();
                }
            }
            mTvTime.setText(days);
        }

    };

    /**
     * Reapplies the first-order rule to the current price. When the rule does not make the order
     * free, it shows progress and sends the same order request as the confirm button, without that
     * button's field and login checks.
     */
    @Override
    public void reloadData() {
        super.reloadData();
        //首单项目单价低于300元免单
        boolean action = true;
        if (AppDroid.getInstance().getUserInfoBean() != null) {
            String one = AppDroid.getInstance().getUserInfoBean().getOneOrder();
            if (!TextUtils.isEmpty(one) && one.equals("1")) {
                // A qualifying price is at most 300: "299.5" and "300" become free, and "300.01"
                // does not. A price that is already "0" also qualifies, so once getProjectDetails
                // has applied the rule, this method sends nothing.
                if (!TextUtils.isEmpty(price) && Double.valueOf(price) <= 300) {
                    mTvOrderPrice.setText("¥0元(首单项目单价低于300元免单)");
                    price = "0";
                    action = false;
                }
            }
        }

        if (action) {
            showProgress("正在生成订单,请稍后...");
            mOrderLogic.orderSave(R.id.orderSave, projectId, staffId, AppDroid.getInstance().getUserInfoBean().getId(), projectActivityId, referrer, dataTxt + " " + makeStartDate + ":00", dataTxt + " " + makeEndDate + ":00", priceType, mEtPeople.getText().toString(), mEtPhone.getText().toString(), customerVoucherId);
        }
    }

    /**
     * Receives row taps from both adapters. The view ID tells which list was tapped, and object
     * carries the tapped position as an Integer.
     */
    @Override
    public void onOptClick(View view, Object object) {
        switch (view.getId()) {
            case R.id.linear_time:
                int position = (int) object;
                String ifEnd = mReserveTimeListAdapter.getDataSource().get(position).getIfEnd();
                String ifReserve = mReserveTimeListAdapter.getDataSource().get(position).getIfReserve();
                // A start slot is accepted only if it is neither ended nor reserved, num is known
                // and the run of num slots fits in the list. With 10 slots and num 3, position 7
                // covers slots 7 to 9 and is accepted, while position 8 would need slot 10 and is
                // ignored.
                if (!ifEnd.equals("1") && !ifReserve.equals("1") && num != 0 && num + position <= mReserveTimeListAdapter.getDataSource().size()) {

                    boolean flag = true;
                    // Checks the rest of the run, slots position+1 to position+num-1. Any ended or
                    // reserved slot among them rejects the tap and leaves the previous selection
                    // as it was.
                    for (int i = 1; i < num; i++) {
                        String ifEnd1 = mReserveTimeListAdapter.getDataSource().get(position + i).getIfEnd();
                        String ifReserve1 = mReserveTimeListAdapter.getDataSource().get(position + i).getIfReserve();
                        if (ifEnd1.equals("1") || ifReserve1.equals("1")) {
                            flag = false;
                            break;
                        }
                    }
                    if (flag) {
                        // Rewrites the selection across the whole list: free slots inside the run
                        // are selected, all other free slots are deselected, and ended or reserved
                        // slots are not touched. The start is the first slot's time and the end is
                        // the last slot's time, so with num 1 both come from the same slot.
                        for (int i = 0; i < mReserveTimeListAdapter.getDataSource().size(); i++) {
                            String ifEnd1 = mReserveTimeListAdapter.getDataSource().get(i).getIfEnd();
                            String ifReserve1 = mReserveTimeListAdapter.getDataSource().get(i).getIfReserve();
                            //记录开始和结束的时间
                            //选择其一，其余全部还原
                            if (!ifEnd1.equals("1") && !ifReserve1.equals("1")) {
                                if (i >= position && i <= num + position - 1) {
                                    if (i == position) {
                                        makeStartDate = mReserveTimeListAdapter.getDataSource().get(i).getTime();
                                    }
                                    if (i == num + position - 1) {
                                        makeEndDate = mReserveTimeListAdapter.getDataSource().get(i).getTime();
                                    }
                                    mReserveTimeListAdapter.getDataSource().get(i).setSelect(true);

                                } else {
                                    mReserveTimeListAdapter.getDataSource().get(i).setSelect(false);
                                }

                            }
                        }
                        mReserveTimeListAdapter.notifyDataSetChanged();
                    }
                }
                break;
            // A date tap needs a staff member first, because hour slots are fetched per staff
            // member and date.
            case R.id.linear:
                if (TextUtils.isEmpty(staffId)) {
                    showToast("请选择优美师");
                } else {
                    index = (int) object;
                    // Clearing the times keeps a slot picked on the old date from being submitted
                    // with the new one; the new hours replace the list in onSuccess.
                    makeStartDate = "";
                    makeEndDate = "";
                    mReservePeriodListAdapter.setIndex(index);
                    mReservePeriodListAdapter.notifyDataSetChanged();
                    dataTxt = mReservePeriodBeanList.get(index).getDateTime();
                    mProjectLogic.getReserveTimeList(R.id.getReserveTimeList, staffId, dataTxt);
                }

                break;
        }
    }

    /**
     * Requests project details; their reply in onSuccess then triggers the shop request and the
     * red-packet request.
     */
    @Override
    public void loadData() {
        mProjectLogic.getProjectDetails(R.id.getProjectDetails, projectId, "");

    }

    /**
     * Branches on the result code: 0 carries a staff pick, 1000 a chosen red packet and 1111 a
     * red-packet count with no packet applied. Other codes are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            //选择优美师之后返回
            case 0:
                // data is null when a started screen closes without setting a result, so each
                // branch checks it before reading extras.
                if (data != null) {
                    staffName = data.getStringExtra("staffName");
                    staffId = data.getStringExtra("staffId");
                    // A new staff member invalidates the chosen slots, so the times are cleared.
                    // Hours for the current date index are then fetched again, but only once the
                    // date list has loaded.
                    makeStartDate = "";
                    makeEndDate = "";
                    mTvStaffName.setText(staffName);
                    if (mReservePeriodBeanList != null && mReservePeriodBeanList.size() > 0) {
                        dataTxt = mReservePeriodBeanList.get(index).getDateTime();
                        mProjectLogic.getReserveTimeList(R.id.getReserveTimeList, staffId, dataTxt);
                    }
                }
                break;
            case 1000:
                if (data != null) {

                    redPacketBean = (RedPacketBean) data.getSerializableExtra("redPacketBean");
                    customerVoucherId = redPacketBean.getId();
                    tvRedPacket.setTextColor(Color.parseColor("#ff5555"));
                    tvRedPacket.setText(redPacketBean.getSubtractPrice() + "元红包");

                    //计算实际支付金额，保留两位
                    mTvOrderPrice.setText("¥" + pjPrice);
                    // The charge is recomputed from the unit price rather than the previous text,
                    // so choosing a second packet does not subtract twice. A unit price of 120
                    // with a 20 packet shows "¥100.00", and the "¥" written first is stripped
                    // again by substring(1) before parsing.
                    mTvOrderPrice.setText("¥" + setType(Double.parseDouble(mTvOrderPrice.getText().toString().substring(1)) - Double.parseDouble(redPacketBean.getSubtractPrice())));
                }
                break;
            case 1111:
                if (data != null) {
                    int number = data.getIntExtra("redPacketNumber", 0);
                    customerVoucherId = "";
                    if (number == 0) {
                        tvRedPacket.setText("暂无可用红包");
                        tvRedPacket.setTextColor(Color.parseColor("#b2b2b2"));
                    } else {
                        tvRedPacket.setTextColor(Color.parseColor("#ff5555"));
                        tvRedPacket.setText(number + "张可用");
                    }
                    // Dropping the packet restores the price text from price, which already holds
                    // any first-order or activity value.
                    mTvOrderPrice.setText("¥" + price);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Dispatches each server reply by the tag it was requested with. result.getExtraObj() holds
     * the parsed payload, cast to the type that tag returns.
     */
    @Override
    public void onSuccess(Message msg) {
        InfoResult result = (InfoResult) msg.obj;
        switch (msg.what) {
            case R.id.getReservePeriodList://时间段
                // The reply replaces the list field, so a null reply leaves mReservePeriodBeanList
                // null. Only a non-empty list puts the first date into dataTxt and reaches the
                // adapter.
                mReservePeriodBeanList = (List<ReservePeriodBean>) result.getExtraObj();
                if (mReservePeriodBeanList != null && mReservePeriodBeanList.size() > 0) {
                    dataTxt = mReservePeriodBeanList.get(0).getDateTime();
                    mReservePeriodListAdapter.setDataSource(mReservePeriodBeanList);
                }
                break;
            case R.id.getReserveTimeList://预约时间（小时段）
                mReserveTimeBeanList = (List<ReserveTimeBean>) result.getExtraObj();
                if (mReserveTimeBeanList != null && mReserveTimeBeanList.size() > 0) {
                    // Layout manager and adapter are set again on each non-empty reply. An empty
                    // or null reply instead clears the rows already shown and reveals the tvRest
                    // placeholder, the same as a failed request in onFail.
                    mRecyclerViewTime.setLayoutManager(mGridLayoutManager);
                    mReserveTimeListAdapter.setDataSource(mReserveTimeBeanList);
                    mRecyclerViewTime.setAdapter(mReserveTimeListAdapter);
                    tvRest.setVisibility(View.GONE);
                } else {
                    if (mReserveTimeListAdapter.getDataSource() != null) {
                        mReserveTimeListAdapter.getDataSource().clear();
                        mReserveTimeListAdapter.notifyDataSetChanged();
                        tvRest.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.getProjectDetails: //项目详情
                projectBean = (ProjectBean) result.getExtraObj();
                if (projectBean != null) {
                    String duration = projectBean.getDuration();//美容时间
                    if (!TextUtils.isEmpty(duration)) {
                        // The duration in minutes becomes num, the count of 30-minute blocks
                        // rounded up, with at least 1: 30 gives 1, 45 gives 2 and 75 gives 3.
                        // Integer.valueOf throws NumberFormatException if the duration is not a
                        // whole number.
                        int day = Integer.valueOf(duration);
                        if (day <= 30) {
                            num = 1;
                        } else {
                            num = day / 30;
                            int remainder = day % 30;
                            if (remainder != 0) {
                                num = num + 1;
                            }
                        }
                    }
                    projectActivityId = projectBean.getProjectActivityId();//活动id
                    shopId = projectBean.getShopId();
                    if (projectBean.getPicList() != null && projectBean.getPicList().size() > 0) {
                        glideRequestManager.load(Constants.IP_PORT_DEFAULT + projectBean.getPicList().get(0).getFilePath()).centerCrop().dontAnimate().thumbnail(0.5f).placeholder(R.drawable.shop_header).error(R.drawable.shop_header).into(mImageViewPro);
                    }
                    mTvProName.setText(projectBean.getProjectName());//项目名称
                    mTvShopName.setText(projectBean.getShopName());//项目店名
                    // Price precedence: a non-empty activity price wins, else the unit price is
                    // used, else price stays empty and the order total is left unset.
                    if (TextUtils.isEmpty(projectBean.getActivityUnitPrice())) {
                        if (TextUtils.isEmpty(projectBean.getUnitPrice())) {
                            price = "";
                            mTvProPriceTwo.setText("");
                        } else {
                            price = projectBean.getUnitPrice();
                            mTvProPriceTwo.setText("¥" + projectBean.getUnitPrice());
                            mTvOrderPrice.setText("¥" + projectBean.getUnitPrice());
                        }
                    } else {
                        price = projectBean.getActivityUnitPrice();
                        mTvOrderPrice.setText("¥" + projectBean.getActivityUnitPrice());
                        mTvProPriceTwo.setText("¥" + projectBean.getActivityUnitPrice());
                        mTvProPriceTwo.getPaint().setFlags(mTvProPriceTwo.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    }
                    //首单项目单价低于300元免单
                    if (AppDroid.getInstance().getUserInfoBean() != null) {
                        String one = AppDroid.getInstance().getUserInfoBean().getOneOrder();
                        if (!TextUtils.isEmpty(one) && one.equals("1")) {
                            // Same first-order rule as reloadData: a user flagged "1" pays nothing
                            // for a price up to 300, and price becomes "0" for the later
                            // red-packet and submit checks.
                            if (!TextUtils.isEmpty(price) && Double.valueOf(price) <= 300) {
                                mTvOrderPrice.setText("¥0元(首单项目单价低于300元免单)");
                                price = "0";
                            }
                        }
                    }

                    if (TextUtils.isEmpty(projectBean.getDuration())) {
                        mTvProTime.setText("");
                    } else {
                        mTvProTime.setText(projectBean.getDuration() + "分钟");
                    }
                    // pjPrice is read after the rule above, so an activity price or a zeroed price
                    // no longer equals it, and red packets are then shown as unavailable. Only an
                    // equal price with a logged-in user fetches the packet list for that price.
                    pjPrice = projectBean.getUnitPrice();
                    if (price.equals(pjPrice)) {
                        if (AppDroid.getInstance().getUserInfoBean() != null) {
                            mOrderLogic.getRedPacketList(R.id.getRedPacketList, AppDroid.getInstance().getUserInfoBean().getId(), price, "", "1", "100");
                        }
                    } else {
                        tvRedPacket.setText("活动项目，无法使用红包");
                    }

                    // The shop request is chained here because shopId comes from these details.
                    mProjectLogic.getShopDetails(R.id.getShopDetails, shopId);
                }
                break;
            case R.id.getShopDetails://店信息
                ShopBean msgBean = (ShopBean) result.getExtraObj();
                if (msgBean != null) {
                    glideRequestManager.load(Constants.IP_PORT_DEFAULT + msgBean.getHeader()).centerCrop().dontAnimate().thumbnail(0.5f).placeholder(R.drawable.shop_header).error(R.drawable.shop_header).into(mImageViewShopLogo);
                    mTvShopNameTwo.setText(msgBean.getShopName() + "(" + msgBean.getShortName() + ")");//项目店名
                    mTvShopAddress.setText(msgBean.getAddress());
                }
                break;
            case R.id.orderSave:
                // Closes the progress opened by the confirm button or by reloadData before the
                // result is read.
                hideProgress();
                OrderNoBean orderNoBean = (OrderNoBean) result.getExtraObj();
                hideProgress();
                if (orderNoBean != null) {
                    // Any first order uses up the stored first-order flag, and the stored user is
                    // replaced, so the next order is charged. A waived price sends the user to
                    // order details without payment and this screen closes.
                    String one = AppDroid.getInstance().getUserInfoBean().getOneOrder();
                    boolean first = !TextUtils.isEmpty(one) && one.equals("1");
                    if (first) {
                        AppDroid.getInstance().getUserInfoBean().setOneOrder("0");
                        UserInfoBean infoBean = AppDroid.getInstance().getUserInfoBean();
                        if (UserbeanOperation.getInstance().getUser() != null) {
                            UserbeanOperation.getInstance().deleteUser(infoBean);
                        }
                        UserbeanOperation.getInstance().insertUser(infoBean);
                        Log.i("dfdfdfdfdsf", "onSuccess: " + AppDroid.getInstance().getUserInfoBean().getOneOrder());
                    }
                    if (first && "0".equals(price)) {
                        Intent intent = new Intent(AppointmentProjectActivity.this, OrderDetailActivity.class);
                        intent.putExtra("orderNo", orderNoBean.getData());
                        startActivity(intent);
                        finish();
                    } else {
                        Intent intent = new Intent(AppointmentProjectActivity.this, PayMoneyActivity.class);
                        // The total passed to payment is the on-screen text, including the "¥"
                        // sign and any red-packet deduction.
                        intent.putExtra("totalPrice", mTvOrderPrice.getText().toString());
                        intent.putExtra("orderNo", orderNoBean.getData());
                        startActivity(intent);
                    }


                }
                break;
            case R.id.getRedPacketList:
                // A null or empty list and a list with no packet of user status "1" produce two
                // different grey labels; otherwise the count of usable packets is shown in red.
                List<RedPacketBean> redPacketBeanList = (List<RedPacketBean>) result.getExtraObj();
                if (redPacketBeanList == null || redPacketBeanList.size() == 0) {
                    tvRedPacket.setTextColor(Color.parseColor("#b2b2b2"));
                    tvRedPacket.setText("无可用红包");
                } else {
                    int number = redPacketFilter(redPacketBeanList);
                    if (number == 0) {
                        tvRedPacket.setText("暂无可用红包");
                        tvRedPacket.setTextColor(Color.parseColor("#b2b2b2"));
                    } else {
                        tvRedPacket.setTextColor(Color.parseColor("#ff5555"));
                        tvRedPacket.setText(number + "张可用");
                    }
                }
                break;
        }
    }

    /**
     * Only two tags get failure handling; other failed requests leave the screen as it was.
     */
    @Override
    public void onFail(Message msg) {
        InfoResult result = (InfoResult) msg.obj;
        switch (msg.what) {
            case R.id.getReserveTimeList:
                if (mReserveTimeListAdapter.getDataSource() != null) {
                    mReserveTimeListAdapter.getDataSource().clear();
                    mReserveTimeListAdapter.notifyDataSetChanged();
                    tvRest.setVisibility(View.VISIBLE);
                }
                break;
            // Closes the order progress and shows the server's description as the toast text.
            case R.id.orderSave:
                hideProgress();
                showToast(result.getDesc());
                break;
        }
    }

    /**
     * A message whose flag is "1112" closes this screen; all other flags get only the base
     * handling.
     */
    @Override
    public void handlerMeg(MsgBean msgBean) {
        super.handlerMeg(msgBean);
        if (msgBean.getFlag().equals("1112")) {
            finish();
        }
    }

    /**
     * Formats to exactly two decimals with at least one integer digit, using DecimalFormat's
     * default half-even rounding: 99.5 gives "99.50" and 0.126 gives "0.13".
     */
    private String setType(double price) {
        DecimalFormat df = new DecimalFormat("######0.00");
        return df.format(price);
    }

    /**
     * 返回可用红包个数
     */
    private int redPacketFilter(List<RedPacketBean> redPacketBeanList) {
        // Counts packets whose user status is exactly "1". An empty list gives 0, and a null
        // status is not counted because the comparison starts from the literal.
        int available = 0;
        for (RedPacketBean redPacketBean : redPacketBeanList) {
            if ("1".equals(redPacketBean.getUserStatus())) {
                available++;
            }
        }
        return available;
    }

}
