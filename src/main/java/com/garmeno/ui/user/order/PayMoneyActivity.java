/*
 * Lets the user pick a payment method for one order and then starts that payment. init binds the
 * views and reads the total price and order number from the launching Intent. loadData requests
 * the method list, which arrives in onSuccess and fills the adapter. Checkbox taps in the list go
 * through onOptClick, which keeps one chosen index in position. The pay button sends that choice
 * with the order number, and the reply either ends with an offline confirmation or launches the
 * WeChat or Alipay SDK. An Alipay result comes back on mHandler, and a success posts a flag event
 * that handlerMeg turns into a jump to the order detail screen.
 */
package com.garmeno.ui.user.order;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.garmeno.AppDroid;
import com.garmeno.R;
import com.garmeno.alipayModel.PayResult;
import com.garmeno.frame.model.InfoResult;
import com.garmeno.frame.model.MsgBean;
import com.garmeno.frame.ui.activity.BaseActivity;
import com.garmeno.frame.ui.recycleview.listener.OptListener;
import com.garmeno.logic.order.bean.PayBean;
import com.garmeno.logic.order.bean.PayModeBean;
import com.garmeno.logic.order.logic.OrderLogic;
import com.garmeno.ui.user.order.adapter.PayModeAdapter;
import com.garmeno.ui.user.view.SmoothCheckBox;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 支付方式选择
 */
public class PayMoneyActivity extends BaseActivity implements OptListener {

    private static final int SDK_AUTH_FLAG = 111;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_order_total_price)
    TextView tvOrderTotalPrice;
    @Bind(R.id.ll_sure_pay)
    LinearLayout llSurePay;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    //支付数据
    private ArrayList<PayModeBean> payModeBeens;
    private LinearLayoutManager linearLayoutManager;
    private PayModeAdapter payModeAdapter;
    private RequestManager glideRequestManager;
    private OrderLogic orderLogic;
    //保存当前选择的支付方式
    private int position = R.id.noMean;
    /**
     * Maps a list index, as text, to the checkbox last checked for it, so onOptClick can uncheck
     * the previous choice when a new one is picked.
     */
    private Map<String, SmoothCheckBox> viewMap = new HashMap<>();
    /**
     * Holds the chosen method's value for the payment request; onSuccess compares it with
     * "offline", "appwechat" and "alipay" to decide how to finish.
     */
    private String payMode;
    private IWXAPI msgApi; // 微信支付
    /**
     * The Alipay worker thread puts this in Message.what so that mHandler recognises the result.
     */
    private final int SDK_PAY_FLAG = 110;
    private final int PAY_SUCCESS = 111;
    private String orderNo;//订单编号

    @Override
    public boolean isSupportSwipeBack() {
        return true;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_pay_money;
    }

    @Override
    public void init() {
        ButterKnife.bind(this);
        // msgApi is created once here; openWeChartPay registers and sends through it.
        msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");//微信支付appid
        orderLogic = new OrderLogic(this);
        linearLayoutManager = new LinearLayoutManager(this);
        glideRequestManager = Glide.with(this);
        toolbar.setTitle("");
        tvTitle.setText(R.string.pay_money);
        toolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.back));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        payModeBeens = new ArrayList<>();
        // The activity is passed in as OptListener, so checkbox taps in each row reach onOptClick.
        payModeAdapter = new PayModeAdapter(this, R.layout.activity_pay_money_item, glideRequestManager, this);
        // The adapter holds this same list instance, so onSuccess refills it in place and only
        // needs to notify.
        payModeAdapter.setDataSource(payModeBeens);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(payModeAdapter);
        tvOrderTotalPrice.setText(getIntent().getStringExtra("totalPrice"));
        // orderNo goes into the payment request and into the Intent for the detail screen, so the
        // caller must supply it.
        orderNo = getIntent().getStringExtra("orderNo");
    }

    @Override
    public void loadData() {
        showProgress("正在加载...");
        // The reply arrives in onSuccess or onFail under the same R.id.getPayMode code, and the
        // progress dialog is hidden there.
        orderLogic.getPayMode(R.id.getPayMode, "4");//获取支付方式
    }

    @OnClick(R.id.ll_sure_pay)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_sure_pay:
                // R.id.noMean means nothing is selected; it is the starting value and is set again
                // when a checked box is tapped a second time.
                if (position == R.id.noMean) {
                    showToast("请选择付款方式");
                    return;
                }
                showProgress("请求中...");
                // payMode is saved before the request because onSuccess reads it to decide how to
                // handle the reply.
                payMode = payModeBeens.get(position).getValue();
                orderLogic.submitPaymentMobile(R.id.submitPaymentMobile, AppDroid.getInstance().getUserInfoBean().getId(), orderNo, payModeBeens.get(position).getValue());
                break;
        }
    }

    @Override
    public void onOptClick(View view, Object object) {

        switch (view.getId()) {
            case R.id.smooth_checkbox:
                SmoothCheckBox smoothCheckBox = (SmoothCheckBox) view;
                // Tapping an already checked box clears the choice, so the pay button refuses
                // until another method is picked.
                if (smoothCheckBox.isChecked()) {
                    smoothCheckBox.setChecked(false);
                    position = R.id.noMean;
                    return;
                } else {
                    smoothCheckBox.setChecked(true);
                }
                //第1步，处理上个view
                SmoothCheckBox smoothCheckBoxOld = viewMap.get(String.valueOf(position));
                if (smoothCheckBoxOld != null) {
                    smoothCheckBoxOld.setChecked(false);
                }

                //第2步，处理当前check对象
                position = (int) object;
                viewMap.put(String.valueOf(position), smoothCheckBox);
                break;
        }
    }

    @Override
    public void onSuccess(Message msg) {
        InfoResult result = (InfoResult) msg.obj;
        switch (msg.what) {
            case R.id.getPayMode:
                hideProgress();
                // The list is cleared and refilled rather than replaced, because the adapter holds
                // a reference to payModeBeens.
                ArrayList<PayModeBean> payModeBeanArrayList = (ArrayList<PayModeBean>) result.getExtraObj();
                if (payModeBeens != null) {
                    payModeBeens.clear();
                }
                //共4种支付方式时移除第4种
                if (payModeBeanArrayList.size() == 4) {
                    // Only a list of exactly four is trimmed; three or five entries pass through
                    // unchanged.
                    payModeBeanArrayList.remove(3);
                }
                payModeBeens.addAll(payModeBeanArrayList);
                payModeAdapter.notifyDataSetChanged();
                break;
            case R.id.submitPaymentMobile:
                // Offline payment needs no SDK: the server's message is shown and the user goes to
                // the order list with approveStatus "1".
                if (payMode.equals("offline")) {
                    showToast(result.getDesc());
                    Intent intentOrderList = new Intent(this, OrderListActivity.class);
                    intentOrderList.putExtra("approveStatus", "1");
                    startActivity(intentOrderList);
                    finish();
                } else {
                    // For online methods the reply carries a PayBean holding the fields that the
                    // chosen SDK needs.
                    PayBean payBean = (PayBean) result.getExtraObj();
                    if ("appwechat".equals(payMode)) {
                        openWeChartPay(payBean.getAppid(), payBean.getPartnerid(), payBean.getPrepayid(), payBean.getPackAge(), payBean.getNoncestr(), payBean.getTimestamp(), payBean.getSign());
                    } else if ("alipay".equals(payMode)) {
                        openApliyPay(payBean.getAlipayResult());
                    }
                }
                // The progress dialog is hidden as soon as the SDK is launched; the payment result
                // comes later, through mHandler for Alipay.
                hideProgress();
                break;
        }
    }

    @Override
    public void onFail(Message msg) {
        InfoResult result = (InfoResult) msg.obj;

        // Both requests fail the same way: the progress dialog is hidden and the server's
        // description is shown.
        switch (msg.what) {
            case R.id.getPayMode:
                hideProgress();
                showToast(result.getDesc());
                break;
            case R.id.submitPaymentMobile:
                hideProgress();
                showToast(result.getDesc());
                break;
        }
    }

    @Override
    public void handlerMeg(MsgBean msg) {
        // super runs first so that BaseActivity's own handling of the event still happens.
        super.handlerMeg(msg);
        //支付成功后跳转到订单详情页面
        if (msg.getFlag().equals("1112")) {
            Intent i = new Intent(this, OrderDetailActivity.class);
            i.putExtra("orderNo", orderNo);
            i.putExtra("paySuccess", "paySuccess");
            startActivity(i);
            finish();
        }
    }

    private void openWeChartPay(String appid, String partnerid, String prepayid, String packAge, String noncestr, String timestamp, String sign) {
        PayReq request = new PayReq();
        request.appId = appid;//应用ID
        request.partnerId = partnerid;//商户号
        request.prepayId = prepayid;//预支付交易会话ID
        request.nonceStr = noncestr; // 随机字符串
        request.timeStamp = timestamp; // 时间戳
        request.packageValue = packAge; // 扩展字段
        request.sign = sign;// 签名
        request.extData = "app data"; // optional
        // registerApp is called before every sendReq, and the results of both calls are only
        // logged.
        boolean registered = msgApi.registerApp("YOUR_WECHAT_APP_ID");
        Log.i("dfdsfds", "init: " + registered);
        boolean sent = msgApi.sendReq(request);
        Log.i("dfdsfd", "openWeChartPay: " + sent);
    }

    private void openApliyPay(final String orderInfo) {
        // PayTask.payV2 blocks while the Alipay screens run, so it is called on a new thread; the
        // second argument true asks the SDK to show its loading indicator.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(PayMoneyActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();

                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // mHandler was created on the main thread together with the activity, so
                // handleMessage runs there and can show Toasts.
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // PayResult wraps the SDK's result map; only resultStatus decides the outcome.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(PayMoneyActivity.this, "支付成功", Toast.LENGTH_SHORT).show();

                        MsgBean bean = new MsgBean();
                        bean.setFlag("1112");
                        // The flag event is posted before finish; handlerMeg's check for "1112"
                        // opens the order detail screen marked paySuccess.
                        getEventBus().post(bean);
                        finish();
                    } else {
                        // Any other status, including a cancel, shows the failure toast and leaves
                        // the screen open so another method can be tried.
                        Toast.makeText(PayMoneyActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }

                    break;
                }
                default:
                    break;
            }
        }
    };
}
