/*
 * Books an appointment with one staff member. The user picks a date, then a run of consecutive
 * 30-minute slots long enough for the project, enters contact details, optionally picks a red
 * packet, and submits an order. init reads intent extras and starts the reserve-period request,
 * and loadData asks for staff and project details. Every result arrives in onSuccess or onFail
 * keyed by the request id, and some results trigger the next request: staff details lead to shop
 * details, and the period list leads to the time list for the first date. Adapter taps come back
 * through onOptClick, and project or red-packet choices through onActivityResult. Together these
 * fill shared fields (price, pjPrice, num, dataTxt, makeStartDate, makeEndDate, customerVoucherId)
 * that the orderSave call sends.
 */
package com.garmeno.ui.appointment;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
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
import com.garmeno.frame.ui.view.RatingBar;
import com.garmeno.greendao.operation.UserbeanOperation;
import com.garmeno.logic.order.bean.OrderNoBean;
import com.garmeno.logic.order.bean.RedPacketBean;
import com.garmeno.logic.order.logic.OrderLogic;
import com.garmeno.logic.project.bean.ProjectBean;
import com.garmeno.logic.project.bean.ReservePeriodBean;
import com.garmeno.logic.project.bean.ReserveTimeBean;
import com.garmeno.logic.project.bean.ShopBean;
import com.garmeno.logic.project.logic.ProjectLogic;
import com.garmeno.logic.staff.bean.StaffBean;
import com.garmeno.logic.staff.logic.StaffLogic;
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
 * Implements OptListener so that both list adapters report item taps to onOptClick.
 */
public class AppointmentStaffActivity extends BaseActivity implements OptListener {
    @Bind(R.id.iv_left)
    ImageView mIvLeft;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_right)
    TextView mTvRight;
    @Bind(R.id.imageView)
    RoundedImageView mImageView;
    @Bind(R.id.tv_staff_name)
    TextView mTvStaffName;
    @Bind(R.id.ratingbar)
    RatingBar mRatingbar;
    @Bind(R.id.tv_staff_score)
    TextView mTvStaffScore;
    @Bind(R.id.tv_service_num)
    TextView mTvServiceNum;
    @Bind(R.id.tv_1)
    TextView mTv1;
    @Bind(R.id.tv_2)
    TextView mTv2;
    @Bind(R.id.tv_3)
    TextView mTv3;
    @Bind(R.id.imageView_shop_logo)
    RoundedImageView mImageViewShopLogo;
    @Bind(R.id.tv_shop_name_two)
    TextView mTvShopNameTwo;
    @Bind(R.id.tv_shop_address)
    TextView mTvShopAddress;
    @Bind(R.id.linear_shop_details)
    LinearLayout mLinearShopDetails;
    @Bind(R.id.tv_pro_name)
    TextView mTvProName;
    @Bind(R.id.linear_staff)
    LinearLayout mLinearStaff;
    @Bind(R.id.tv_time)
    TextView mTvTime;
    @Bind(R.id.linear_time)
    LinearLayout mLinearTime;
    @Bind(R.id.recyclerViewPeriod)
    RecyclerView mRecyclerViewPeriod;
    @Bind(R.id.recyclerViewTime)
    RecyclerView mRecyclerViewTime;
    @Bind(R.id.tv_people)
    TextView mTvPeople;
    @Bind(R.id.et_people)
    EditText mEtPeople;
    @Bind(R.id.et_phone)
    EditText mEtPhone;
    @Bind(R.id.tv_order_price)
    MarqueTextView mTvOrderPrice;
    @Bind(R.id.btn_confirm)
    Button mBtnConfirm;
    @Bind(R.id.tv_rest)
    TextView tvRest;

    @Bind(R.id.iv_shop_arrow)
    ImageView ivShopArrow;

    @Bind(R.id.tv_red_packet)
    TextView tvRedPacket;
    @Bind(R.id.ll_red_packet)
    LinearLayout llRedPacket;
    private RequestManager glideRequestManager;
    /**
     * Set from the staff-details response. Until it arrives, tapping the staff row does nothing.
     */
    private String shopId = "";
    private String projectId = "";
    private String projectName = "";
    private String staffName = "";
    private String staffId = "";
    private LinearLayoutManager mLayoutManager;
    private ReservePeriodListAdapter mReservePeriodListAdapter;
    private List<ReservePeriodBean> mReservePeriodBeanList = new ArrayList<ReservePeriodBean>();
    private ProjectLogic mProjectLogic;
    /**
     * Position of the chosen date in the period list. It is kept when a new project is picked, so
     * the time list reloads for the same date.
     */
    private int index = 0;
    /**
     * Date string of the chosen period. It becomes the prefix of both timestamps sent with the
     * order.
     */
    private String dataTxt = "";
    /**
     * Number of 30-minute slots the project needs. While it is 0 (no duration known), slot taps
     * are ignored.
     */
    private int num = 0;
    private int mYear, mMonth, mDay;
    private StaffLogic mStaffLogic;
    private List<ReserveTimeBean> mReserveTimeBeanList = new ArrayList<ReserveTimeBean>();
    private ReserveTimeListAdapter mReserveTimeListAdapter;
    private OrderLogic mOrderLogic;
    private String projectActivityId = "";
    private String referrer = "";
    /**
     * Times of the first and last selected slot. They stay empty until a valid run is chosen and
     * are cleared whenever the date or the project changes.
     */
    private String makeStartDate = "";
    private String makeEndDate = "";
    /**
     * Sent unchanged with every order; no shown code assigns it.
     */
    private String priceType = "0";
    Calendar calendar = Calendar.getInstance(Locale.CHINA);
    Calendar ca = Calendar.getInstance(); //直接调用方法创建一个Calendar对象。
    private String duration = "";
    /**
     * A value of 1 (the default) means the project details arrive as intent extras.
     */
    private int flag = 1;
    /**
     * price is what will be charged and can become "0" under the first-order waiver. pjPrice is
     * the project price, and red packets are offered only while the two strings are equal.
     */
    private String price = "";
    private String pjPrice = "";
    /**
     * Id of the chosen red packet. An empty string means none is chosen.
     */
    private String customerVoucherId = "";
    /**
     * Request code for the red-packet screen. onActivityResult handles the pick under result code
     * 1000, the same number.
     */
    private int REQUEST_RED_PACKET = 1000;
    private ProjectBean projectBean;
    private RedPacketBean redPacketBean;
    /**
     * A five-column grid for the time slots. It is attached only when a non-empty slot list
     * arrives.
     */
    GridLayoutManager mGridLayoutManager = new GridLayoutManager(this, 5);

    // 选择日期后以 yyyy-MM-dd 格式显示
    private DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog.OnDateSetListener() {
        // monthOfYear is zero-based, hence the +1, and month and day below 10 are padded. For
        // example month index 2 and day 7 give "03" and "07". Only the time text view is updated,
        // not dataTxt.
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            mYear = year;
            mMonth = monthOfYear;
            mDay = dayOfMonth;
            String days;
            if (mMonth + 1 < 10) {
                if (mDay < 10) {
                    days = new StringBuffer().append(mYear).append("-").append("0").append(mMonth + 1)
                            .append("-").append("0").append(mDay).toString();
                } else {
                    days = new StringBuffer().append(mYear).append("-").append("0").append(mMonth + 1)
                            .append("-").append(mDay).toString();
                }
            } else if (mDay < 10) {
                days = new StringBuffer().append(mYear).append("-").append(mMonth + 1)
                        .append("-").append("0").append(mDay).toString();
            } else {
                days = new StringBuffer().append(mYear).append("-").append(mMonth + 1)
                        .append("-").append(mDay).toString();
            }
            mTvTime.setText(days);
        }
    };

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
        return R.layout.activity_staff_appointment;
    }

    @Override
    public void init() {
        ButterKnife.bind(this);
        mTvTitle.setText("预约优美师");
        glideRequestManager = Glide.with(this); // For activities
        // staffId always comes from the intent, while project data is read only when flag is 1.
        staffId = super.getIntent().getStringExtra("staffId");
        flag = super.getIntent().getIntExtra("flag", 1);
        if (flag == 1) {
            projectId = super.getIntent().getStringExtra("projectId");
            projectName = super.getIntent().getStringExtra("projectName");
            duration = super.getIntent().getStringExtra("duration");
            price = super.getIntent().getStringExtra("price");
            pjPrice = super.getIntent().getStringExtra("pjPrice");
            projectActivityId = super.getIntent().getStringExtra("projectActivityId");
            // A null activity id becomes "" so it can be sent with the order. A non-empty id marks
            // an activity project, for which red packets are disabled.
            if (projectActivityId == null || "".equals(projectActivityId)) {
                projectActivityId = "";
            } else {
                tvRedPacket.setText("活动项目，无法使用红包");
            }
            mTvOrderPrice.setText("¥" + price);
            // Rounds the duration up to whole 30-minute slots. For example 75 gives 75/30 = 2 with
            // remainder 15, so 3; 60 gives 2; and anything up to 30 gives 1. Integer.valueOf
            // throws on non-numeric text.
            if (!TextUtils.isEmpty(duration)) {
                int duration_temp = Integer.valueOf(duration);
                if (duration_temp <= 30) {
                    num = 1;
                } else {
                    num = duration_temp / 30;
                    int remainder = duration_temp % 30;//余数
                    if (remainder != 0) {
                        num += 1;
                    }
                }
            }
            mTvProName.setText(projectName);
        }
        // First-order waiver: if the user's oneOrder flag is "1" and the price is at most 300, the
        // order is free. For example price "298" is shown as free and price becomes "0". An empty
        // price skips the check, so Double.valueOf is never given "".
        if (AppDroid.getInstance().getUserInfoBean() != null) {
            String oneOrder = AppDroid.getInstance().getUserInfoBean().getOneOrder();
            if (!TextUtils.isEmpty(oneOrder) && oneOrder.equals("1") && !TextUtils.isEmpty(price)) {
                if (Double.valueOf(price) <= 300) {
                    mTvOrderPrice.setText("¥0元(首单项目单价低于300元免单)");
                    price = "0";
                }
            }
        }
        mProjectLogic = new ProjectLogic(this);
        mOrderLogic = new OrderLogic(this);
        mStaffLogic = new StaffLogic(this);
        // Today's date is the default until a date is set.
        mYear = ca.get(Calendar.YEAR);
        mMonth = ca.get(Calendar.MONTH);
        mDay = ca.get(Calendar.DAY_OF_MONTH);
        // Both adapters get this activity as their OptListener. The period adapter reports with
        // the id linear, and the time adapter with linear_time.
        mReservePeriodListAdapter = new ReservePeriodListAdapter(this, mReservePeriodBeanList, R.layout.activity_reserve_period_list_item, this);
        mReserveTimeListAdapter = new ReserveTimeListAdapter(this, mReserveTimeBeanList, R.layout.activity_reserve_time_list_item, this);
        // The time list gets its adapter now, but its grid layout manager only once slots arrive.
        mRecyclerViewTime.setAdapter(mReserveTimeListAdapter);
        mRecyclerViewTime.addItemDecoration(new DividerGridItemDecoration(this));
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerViewPeriod.setLayoutManager(mLayoutManager);
        mRecyclerViewPeriod.setAdapter(mReservePeriodListAdapter);
        // Starts the request chain. The period result selects the first date and then requests its
        // slots.
        mProjectLogic.getReservePeriodList(R.id.getReservePeriodList);
        if (AppDroid.getInstance().getUserInfoBean() != null) {
            mEtPeople.setText(AppDroid.getInstance().getUserInfoBean().getName());
            mEtPhone.setText(AppDroid.getInstance().getUserInfoBean().getPhone());
        }
        // 获取红包信息
        if (!"".equals(pjPrice)) {
            // Red packets are fetched only while price still equals pjPrice. After the waiver sets
            // price to "0", pjPrice "298" no longer matches and nothing is requested.
            String p = price;
            if (p != null && p.equals(pjPrice) && AppDroid.getInstance().getUserInfoBean() != null) {
                mOrderLogic.getRedPacketList(R.id.getRedPacketList, AppDroid.getInstance().getUserInfoBean().getId(), price, "", "1", "100");
            }
        }

    }

    @OnClick({R.id.iv_left, R.id.linear_staff, R.id.linear_time, R.id.btn_confirm, R.id.ll_red_packet})
    public void OnClick(View v) {
        // Only the back icon, staff row, confirm button and red-packet row have cases here.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.linear_staff:
                // Requires shopId from the staff response. The chosen project comes back through
                // onActivityResult under result code 0.
                if (!TextUtils.isEmpty(shopId) && !TextUtils.isEmpty(staffId)) {
                    intent = new Intent(this, SelectProjectActivity.class);
                    intent.putExtra("shopId", shopId);
                    intent.putExtra("staffId", staffId);
                    startActivityForResult(intent, 0);
                }
                break;
            case R.id.btn_confirm:
                // Checks run in order, and the first missing item alerts and stops. A user who is
                // not logged in is sent to login only after all form checks pass.
                if (TextUtils.isEmpty(projectId)) {
                    showAlert("请选择项目");
                } else if (TextUtils.isEmpty(staffId)) {
                    showAlert("请选择美容师");
                } else if (TextUtils.isEmpty(makeStartDate)) {
                    showAlert("请选择预约时间");
                } else if (TextUtils.isEmpty(mEtPeople.getText().toString())) {
                    showAlert("请完善预约人姓名");
                } else if (TextUtils.isEmpty(mEtPhone.getText().toString())) {
                    showAlert("请完善预约人联系方式");
                } else if (AppDroid.getInstance().getUserInfoBean() == null || TextUtils.isEmpty(AppDroid.getInstance().getUserInfoBean().getId())) {
                    intent = new Intent(this, LoginActivity.class);
                    startActivityForResult(intent, 1001);
                } else {
                    showProgress("正在生成订单,请稍后...");
                    // Each timestamp is dataTxt, a space, the slot time and ":00", so slot "10:30"
                    // becomes "<dataTxt> 10:30:00". The end time is the start of the last chosen
                    // slot: slots 10:00, 10:30 and 11:00 send 10:00 and 11:00.
                    mOrderLogic.orderSave(R.id.orderSave, projectId, staffId, AppDroid.getInstance().getUserInfoBean().getId(),
                            projectActivityId, referrer,
                            dataTxt + " " + makeStartDate + ":00",
                            dataTxt + " " + makeEndDate + ":00",
                            priceType, mEtPeople.getText().toString(), mEtPhone.getText().toString(), customerVoucherId);
                }

                break;
            case R.id.ll_red_packet:
                // A red packet needs a chosen project and no price difference. Any mismatch
                // between price and pjPrice, including one caused by the waiver, is reported as an
                // activity project.
                if (TextUtils.isEmpty(projectId)) {
                    showAlert("请选择项目");
                    break;
                }
                if (!price.equals(pjPrice)) {
                    showAlert("活动项目，无法使用红包");
                    break;
                }
                if (!"".equals(price)) {
                    intent = new Intent(this, RedPacketActivity.class);
                    intent.putExtra("fromWhich", "chooseRedPacket");
                    // A zero price is passed to the red-packet screen as "0.001" instead of "0".
                    if ("0".equals(price)) {
                        intent.putExtra("projectPrice", "0.001");
                    } else {
                        intent.putExtra("projectPrice", price);
                    }
                    startActivityForResult(intent, REQUEST_RED_PACKET);
                } else {
                    showAlert("请选择项目");
                }
                break;
        }
    }


    @Override
    public void reloadData() {
        super.reloadData();
        boolean isOpen = true;
        if (AppDroid.getInstance().getUserInfoBean() != null) {
            String oneOrder = AppDroid.getInstance().getUserInfoBean().getOneOrder();
            if (!TextUtils.isEmpty(oneOrder) && oneOrder.equals("1") && !TextUtils.isEmpty(price)) {
                if (Double.valueOf(price) <= 300) {
                    mTvOrderPrice.setText("¥0元(首单项目单价低于300元免单)");
                    price = "0";
                    isOpen = false;
                }
            }
        }
        if (isOpen) {
            showProgress("正在生成订单,请稍后...");
            mOrderLogic.orderSave(R.id.orderSave, projectId, staffId, AppDroid.getInstance().getUserInfoBean().getId(),
                    projectActivityId, referrer,
                    dataTxt + " " + makeStartDate + ":00",
                    dataTxt + " " + makeEndDate + ":00",
                    priceType, mEtPeople.getText().toString(), mEtPhone.getText().toString(), customerVoucherId);
        }
    }

    @Override
    public void onOptClick(View view, Object result) {
        switch (view.getId()) {
            case R.id.linear_time:
                int resIndex = (Integer) result;
                String ifEnd = mReserveTimeListAdapter.getDataSource().get(resIndex).getIfEnd();
                String ifReserve = mReserveTimeListAdapter.getDataSource().get(resIndex).getIfReserve();
                // Rejects a start slot that has ended or is reserved, a tap while num is 0, and a
                // run that would pass the end of the list. For example, with 20 slots and num 3,
                // index 18 needs 21 > 20 and returns, while index 17 uses slots 17, 18 and 19.
                if (ifEnd.equals("1") || ifReserve.equals("1")) {
                    return;
                } else if (num == 0) {
                    return;
                } else if (num + resIndex > mReserveTimeListAdapter.getDataSource().size()) {
                    return;
                }
                boolean tag = true;
                // Every following slot of the run must also be free. One blocked slot aborts the
                // tap and leaves the previous selection in place.
                for (int j = 1; j < num; j++) {
                    String ifEnds = mReserveTimeListAdapter.getDataSource().get(resIndex + j).getIfEnd();
                    String ifReserves = mReserveTimeListAdapter.getDataSource().get(resIndex + j).getIfReserve();
                    if (ifEnds.equals("1") || ifReserves.equals("1")) {
                        tag = false;
                        break;
                    }
                }
                if (tag) {
                    // Rebuilds the selection. Free slots from resIndex to resIndex+num-1 are
                    // selected and all other free slots are cleared. Ended or reserved slots are
                    // skipped and keep their flag. For example, index 4 with num 3 selects 4, 5
                    // and 6, taking the start time from 4 and the end time from 6.
                    for (int i = 0; i < mReserveTimeListAdapter.getDataSource().size(); i++) {
                        // 先判断时间是否过期和是否被预约
                        boolean isEnd =
                                (mReserveTimeListAdapter.getDataSource().get(i)).getIfEnd().equals("1");
                        boolean isRes =
                                (mReserveTimeListAdapter.getDataSource().get(i)).getIfReserve().equals("1");
                        if (isEnd || isRes) {
                            continue;
                        }
                        if (i >= resIndex) {
                            if (i <= resIndex + num - 1) {
                                if (i == resIndex) {
                                    makeStartDate = (mReserveTimeListAdapter.getDataSource().get(i)).getTime();
                                }
                                if (i == resIndex + num - 1) {
                                    makeEndDate = (mReserveTimeListAdapter.getDataSource().get(i)).getTime();
                                }
                                (mReserveTimeListAdapter.getDataSource().get(i)).setSelect(true);
                            } else {
                                (mReserveTimeListAdapter.getDataSource().get(i)).setSelect(false);
                            }
                        } else {
                            (mReserveTimeListAdapter.getDataSource().get(i)).setSelect(false);
                        }
                    }
                    mReserveTimeListAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.linear:
                // A date tap is ignored without a staff member, because slots are loaded per staff
                // member.
                if (TextUtils.isEmpty(staffId)) {
                    showToast("请选择优美师");
                    return;
                }
                index = (Integer) result;
                // Old slot times are cleared so they cannot be sent with the new date.
                makeStartDate = "";
                makeEndDate = "";
                mReservePeriodListAdapter.setIndex(index);
                mReservePeriodListAdapter.notifyDataSetChanged();
                // Reads the list the period response stored, which is the same list the adapter
                // shows.
                dataTxt = mReservePeriodBeanList.get(index).getDateTime();
                mProjectLogic.getReserveTimeList(R.id.getReserveTimeList, staffId, dataTxt);
                break;
        }
    }

    @Override
    public void loadData() {
        mStaffLogic.getStaffDetails(R.id.getStaffDetails, staffId, "");
        mProjectLogic.getProjectDetails(R.id.getProjectDetails, projectId, "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (resultCode) {
            case 0:
                if (data != null) {
                    projectId = data.getStringExtra("projectId");
                    // A new project drops the red packet and the chosen slots, because both depend
                    // on the old project.
                    customerVoucherId = "";
                    makeStartDate = "";
                    makeEndDate = "";
                    projectName = data.getStringExtra("projectName");
                    duration = data.getStringExtra("duration");
                    projectActivityId = data.getStringExtra("projectActivityId");
                    if (projectActivityId == null) {
                        projectActivityId = "";
                    }
                    price = data.getStringExtra("price");
                    mTvOrderPrice.setText("¥" + price);
                    pjPrice = data.getStringExtra("pjPrice");
                    Log.i("fdfdsfd", "onActivityResult: " + pjPrice+"----"+price);
                    // The same ceiling to 30-minute slots as in init.
                    if (!TextUtils.isEmpty(duration)) {
                        int duration_temp1 = Integer.valueOf(duration);
                        if (duration_temp1 <= 30) {
                            num = 1;
                        } else {
                            num = duration_temp1 / 30;
                            int remainder = duration_temp1 % 30;//余数
                            if (remainder != 0) {
                                num += 1;
                            }
                        }
                    }
                    mTvProName.setText(projectName);
                    // Reloads slots for the current date so the new num applies to fresh
                    // availability.
                    if (mReservePeriodBeanList != null && mReservePeriodBeanList.size() > 0) {
                        dataTxt = mReservePeriodBeanList.get(index).getDateTime();
                        mProjectLogic.getReserveTimeList(R.id.getReserveTimeList, staffId, dataTxt);
                    }

                    // The waiver must run before the red-packet check below, because it can make
                    // price differ from pjPrice.
                    if (AppDroid.getInstance().getUserInfoBean() != null) {
                        String oneOrder = AppDroid.getInstance().getUserInfoBean().getOneOrder();
                        if (!TextUtils.isEmpty(oneOrder) && oneOrder.equals("1") && !TextUtils.isEmpty(price)) {
                            if (Double.valueOf(price) <= 300) {
                                mTvOrderPrice.setText("¥0元(首单项目单价低于300元免单)");
                                price = "0";
                            }
                        }
                    }

                    // 红包

                    if (price.equals(pjPrice)) {
                        // Red packets are requested only for a logged-in user while the prices
                        // match.
                        if (AppDroid.getInstance().getUserInfoBean() != null) {
                            mOrderLogic.getRedPacketList(R.id.getRedPacketList, AppDroid.getInstance().getUserInfoBean().getId(), price, "", "1", "100");
                        }
                    } else {
                        tvRedPacket.setText("活动项目，无法使用红包");
                    }

                }
                break;
            case 1000:
                if (data != null) {
                    // Recomputes the shown price from pjPrice, not from price. substring(1) strips
                    // the "¥". For example pjPrice "120" with a 15 packet shows "¥105.00".
                    redPacketBean = (RedPacketBean) data.getSerializableExtra("redPacketBean");
                    customerVoucherId = redPacketBean.getId();
                    tvRedPacket.setTextColor(Color.parseColor("#ff5555"));
                    tvRedPacket.setText(redPacketBean.getSubtractPrice() + "元红包");
                    mTvOrderPrice.setText("¥" + pjPrice);
                    Log.i("fdfdsfd", "onActivityResult: " + Double.parseDouble(mTvOrderPrice.getText().toString().substring(1)) + "----" +
                    Double.parseDouble(redPacketBean.getSubtractPrice()) + "---"+ (Double.parseDouble(mTvOrderPrice.getText().toString().substring(1)) -
                            Double.parseDouble(redPacketBean.getSubtractPrice())));
                    mTvOrderPrice.setText("¥" + setType(Double.parseDouble(mTvOrderPrice.getText().toString().substring(1)) -
                            Double.parseDouble(redPacketBean.getSubtractPrice())));
                }
                break;
            case 1111:
                // 取消选择红包
                if (data != null) {
                    // The returned count restores the hint, and the shown price goes back to the
                    // price field.
                    int redPacketNumber = data.getIntExtra("redPacketNumber", 0);
                    customerVoucherId = "";
                    if (redPacketNumber == 0) {
                        tvRedPacket.setText("暂无可用红包");
                        tvRedPacket.setTextColor(Color.parseColor("#b2b2b2"));
                    } else {
                        tvRedPacket.setTextColor(Color.parseColor("#ff5555"));
                        tvRedPacket.setText(redPacketNumber + "张可用");
                    }
                    mTvOrderPrice.setText("¥" + price);
                }
                break;
            default:
                break;
        }
        // The base class gets every result after this screen has handled it.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSuccess(Message msg) {
        InfoResult result = (InfoResult) msg.obj;
        switch (msg.what) {
            case R.id.getStaffDetails:
                StaffBean staffBean = (StaffBean) result.getExtraObj();
                if (staffBean != null) {
                    // Storing shopId enables the staff row, and it feeds the shop-details request
                    // below.
                    shopId = staffBean.getShopId();
                    glideRequestManager.load(Constants.IP_PORT_DEFAULT + staffBean.getHeader()).
                            centerCrop().
                            dontAnimate().
                            thumbnail(0.5f).
                            placeholder(R.drawable.staff_header).
                            error(R.drawable.staff_header).
                            into(mImageView);
                    mTvStaffName.setText(staffBean.getName());
                    String level = staffBean.getLevel();
                    if (TextUtils.isEmpty(level)) {
                        mRatingbar.setStar(0.0f);
                        mTvStaffScore.setText("0");
                    } else {
                        // The level must be an integer string. It is used both as the star count
                        // and as the score text, and non-numeric text throws.
                        int star = Integer.valueOf(level);
                        mRatingbar.setStar(star);
                        mTvStaffScore.setText(level);
                    }

                    mTvServiceNum.setText("服务过" + staffBean.getOrderCount() + "次");

                    mStaffLogic.getShopDetails(R.id.getShopDetails, shopId);
                }
                break;
            case R.id.getShopDetails:
                ShopBean shopBean = (ShopBean) result.getExtraObj();
                if (shopBean != null) {
                    glideRequestManager.load(Constants.IP_PORT_DEFAULT + shopBean.getHeader()).
                            centerCrop().
                            dontAnimate().
                            thumbnail(0.5f).
                            placeholder(R.drawable.shop_header).
                            error(R.drawable.shop_header).
                            into(mImageViewShopLogo);
                    mTvShopNameTwo.setText(shopBean.getShopName() + "(" + shopBean.getShortName() + ")");
                    mTvShopAddress.setText(shopBean.getAddress());
                }
                break;
            case R.id.getReservePeriodList:
                // Replaces the field with the response list. onOptClick later indexes this same
                // list for date taps.
                mReservePeriodBeanList = (List<ReservePeriodBean>) result.getExtraObj();
                if (mReservePeriodBeanList != null && mReservePeriodBeanList.size() > 0) {
                    // The first date becomes the default, while index keeps its value (0 at
                    // start). Slots are requested only once a staff id is known.
                    dataTxt = mReservePeriodBeanList.get(0).getDateTime();
                    mReservePeriodListAdapter.setDataSource(mReservePeriodBeanList);
                    if (!TextUtils.isEmpty(staffId)) {
                        mProjectLogic.getReserveTimeList(R.id.getReserveTimeList, staffId, dataTxt);
                    }
                }
                break;
            case R.id.getReserveTimeList:
                mReserveTimeBeanList = (List<ReserveTimeBean>) result.getExtraObj();


                if (mReserveTimeBeanList != null && mReserveTimeBeanList.size() > 0) {
                    // A non-empty list installs the grid layout and adapter again and hides the
                    // rest notice. An empty list clears the adapter's current list and shows the
                    // notice instead.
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
            case R.id.orderSave:
                // Progress is hidden before the null check, so it disappears even when no order
                // number came back.
                hideProgress();
                OrderNoBean bean = (OrderNoBean) result.getExtraObj();
                hideProgress();
                if (bean != null) {
                    // After a first order, the flag is set to "0" and the stored user is replaced
                    // by delete and insert. A waived price sends the user to the order details
                    // instead of payment.
                    String oneOrder = AppDroid.getInstance().getUserInfoBean().getOneOrder();
                    boolean first = !TextUtils.isEmpty(oneOrder) && oneOrder.equals("1");
                    if (first) {
                        AppDroid.getInstance().getUserInfoBean().setOneOrder("0");
                        UserInfoBean user = AppDroid.getInstance().getUserInfoBean();
                        if (UserbeanOperation.getInstance().getUser() != null) {
                            UserbeanOperation.getInstance().deleteUser(user);
                        }
                        UserbeanOperation.getInstance().insertUser(user);
                    }
                    if (first && "0".equals(price)) {
                        Intent intent2 = new Intent(this, OrderDetailActivity.class);
                        intent2.putExtra("orderNo", bean.getData());
                        startActivity(intent2);
                    } else {
                        Intent intent1 = new Intent(this, PayMoneyActivity.class);
                        // totalPrice is the shown text including the "¥" prefix, for example
                        // "¥105.00".
                        intent1.putExtra("totalPrice", mTvOrderPrice.getText().toString());
                        intent1.putExtra("orderNo", bean.getData());
                        startActivity(intent1);
                    }
                }
                break;
            case R.id.getRedPacketList:
                // A null or empty list shows "none available". Otherwise only usable packets are
                // counted.
                List<RedPacketBean> redpcketlist = (List<RedPacketBean>) result.getExtraObj();
                if (redpcketlist != null && redpcketlist.size() != 0) {
                    // 过滤可用红包
                    int redpcketnumber = redPacketFilter(redpcketlist);
                    if (redpcketnumber == 0) {
                        tvRedPacket.setText("暂无可用红包");
                        tvRedPacket.setTextColor(Color.parseColor("#b2b2b2"));
                    } else {
                        tvRedPacket.setTextColor(Color.parseColor("#ff5555"));
                        tvRedPacket.setText(redpcketnumber + "张可用");
                    }
                } else {
                    tvRedPacket.setTextColor(Color.parseColor("#b2b2b2"));
                    tvRedPacket.setText("无可用红包");
                }
                break;
        }
    }

    @Override
    public void onFail(Message msg) {
        InfoResult result = (InfoResult) msg.obj;
        switch (msg.what) {
            case R.id.orderSave:
                hideProgress();
                showToast(result.getDesc());
                break;
            case R.id.getReserveTimeList:

                if (mReserveTimeListAdapter.getDataSource() != null) {
                    mReserveTimeListAdapter.getDataSource().clear();
                    mReserveTimeListAdapter.notifyDataSetChanged();
                    tvRest.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public void handlerMeg(MsgBean msgBean) {
        // A message flag of "1112" closes this screen after the base class has handled it.
        super.handlerMeg(msgBean);
        if (msgBean.getFlag().equals("1112")) {
            finish();
        }
    }

    /**
     * 保留小数点后面两位
     *
     * @param price
     * @return
     */
    private String setType(double price) {
        // Always two decimals, with at least one integer digit. For example 105 gives "105.00" and
        // 0.5 gives "0.50". DecimalFormat rounds half-even by default.
        DecimalFormat df = new DecimalFormat("######0.00");
        return df.format(price);
    }

    /**
     * 红包过滤
     *
     * @param redpcketlist
     * @return
     */
    private int redPacketFilter(List<RedPacketBean> redpcketlist) {
        // Counts packets whose user status is exactly "1". Statuses "1", "0" and "1" give 2, and a
        // null status is not counted.
        int number = 0;
        for (RedPacketBean bean : redpcketlist) {
            if ("1".equals(bean.getUserStatus())) {
                number = number + 1;
            }
        }
        return number;
    }
}
