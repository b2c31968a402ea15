/*
 * Shows one order that is fetched by order number. It fills the views from the reply and switches
 * the action panels by a status code from "0" to "5". Requests go out through OrderLogic tagged
 * with resource ids, and onSuccess and onFail dispatch on those tags. The bean that the detail
 * reply stores is then read by the click handlers and dialogs. For an unpaid order ("0"), a
 * java.util.Timer thread counts down a 15-minute payment window held in surplusTime and sends
 * messages to a UI-thread Handler that redraws the pay button. Calls to the staff member or the
 * support line go through PermissionGen request codes 100 and 200. The red-packet dialog shares a
 * link through the UMeng ShareAction, and closing it starts a shake animation on ivRedPacket.
 */
package com.garmeno.ui.user.order;

import android.Manifest;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.garmeno.logic.order.bean.OrderBean;
import com.garmeno.logic.order.bean.QrBean;
import com.garmeno.logic.order.bean.ShareRedPacketBean;
import com.garmeno.logic.order.logic.OrderLogic;
import com.garmeno.utils.Constants;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

public class OrderDetailActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.iv_shop)
    ImageView ivShop;
    @Bind(R.id.tv_shop_name)
    TextView tvShopName;
    @Bind(R.id.ll_shop_detail)
    LinearLayout llShopDetail;
    @Bind(R.id.iv_project)
    ImageView ivProject;
    @Bind(R.id.tv_pro_name)
    TextView tvProName;
    @Bind(R.id.tv_pro_price)
    TextView tvProPrice;
    @Bind(R.id.tv_pro)
    TextView tvPro;
    @Bind(R.id.tv_pro_count)
    TextView tvProCount;
    @Bind(R.id.tv_xiaofei)
    TextView tvXiaofei;
    @Bind(R.id.tv_shiji_price)
    TextView tvShijiPrice;
    @Bind(R.id.tv_staff_name)
    TextView tvStaffName;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.ll_phone)
    LinearLayout llPhone;
    @Bind(R.id.tv_yueyeu_time)
    TextView tvYueyeuTime;
    @Bind(R.id.tv_order_num)
    TextView tvOrderNum;
    @Bind(R.id.tv_order_state)
    TextView tvOrderState;
    @Bind(R.id.tv_xiadan_time)
    TextView tvXiadanTime;
    @Bind(R.id.iv_pay)
    ImageView ivPay;
    @Bind(R.id.tv_pay_mode)
    TextView tvPayMode;
    @Bind(R.id.tv_cancel_order)
    TextView tvCancelOrder;
    @Bind(R.id.tv_pay_money)
    TextView tvPayMoney;
    @Bind(R.id.ll_wait_pay_money)
    LinearLayout llWaitPayMoney;
    @Bind(R.id.tv_apply_after_sale)
    TextView tvApplyAfterSale;
    @Bind(R.id.tv_evaluation)
    TextView tvEvaluation;
    @Bind(R.id.ll_finish_order_or_wait_evaluation)
    LinearLayout llFinishOrderOrWaitEvaluation;
    @Bind(R.id.tv_cancel_order_operation)
    TextView tvCancelOrderOperation;
    @Bind(R.id.tv_my_payment_code)
    TextView tvMyPaymentCode;
    @Bind(R.id.ll_wait_operation)
    LinearLayout llWaitOperation;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.iv_call)
    ImageView ivCall;
    @Bind(R.id.iv_red_packet)
    ImageView ivRedPacket;
    @Bind(R.id.tv_red_packet)
    TextView tvRedPacket;
    @Bind(R.id.ll_red_packet)
    LinearLayout llRedPacket;
    @Bind(R.id.tv_preference_type)
    TextView tvPreferenceType;
    /**
     * Read from the launch intent in init. It is the order key sent with every request and passed
     * on to the payment screen.
     */
    private String orderNo;
    private OrderLogic orderLogic;
    /**
     * Starts as "" but is overwritten in init by the intent extra, which is null when the extra is
     * absent. It is overwritten again by the server value once the detail reply arrives.
     */
    private String approveStatus = "";
    private RequestManager glideRequsetManger;

    /**
     * Null until getPayQRCode succeeds. After that, tv_my_payment_code taps skip the request and
     * only toggle the cached dialog.
     */
    private String qrPath = null;
    /**
     * Null until the first getOrderDetail reply is stored in onSuccess. The dial, pay, evaluate
     * and countdown code all read it.
     */
    private OrderBean orderBean = null;

    /**
     * Milliseconds left to pay. The timer thread writes it and the handler reads it on the UI
     * thread through message what = 1.
     */
    private long surplusTime;
    /**
     * Runs the current countdown. The timer is cancelled when the countdown reaches zero, when
     * setApproveStatusView starts another one, and in onDestroy.
     */
    private Timer timer = new Timer();

    /**
     * Null until the shareRedPacket reply arrives. While it is null, the dialog's send button
     * re-requests it instead of sharing.
     */
    private ShareRedPacketBean shareRedPacketBean;

    /**
     * One shared task body that is never scheduled itself. A TimerTask can be scheduled only once,
     * so setApproveStatusView wraps it in a new TimerTask for each new Timer and calls run() from
     * there.
     */
    TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            Message message = new Message();
            message.what = 1;
            // Each tick takes one second off. For example, 2500 becomes 1500, which stays above
            // the limit, and on the next tick 500 falls below 1000 and is clamped to 0.
            surplusTime -= 1000;
            // Less than one whole second left counts as expired. This ends the countdown so the
            // label never goes below zero.
            if (surplusTime < 1000)
            {
                surplusTime = 0;
                timer.cancel();
                // The views are changed on the UI thread, through handler.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Records the cancelled code "4" and sets the same label that
                        // setApproveStatusView shows for status "4".
                        approveStatus = "4";
                        tvOrderState.setText("已取消");
                        llWaitPayMoney.setVisibility(View.GONE);
                    }
                });
            }
            // Sent even on the expiring tick. The runnable posted just before goes through the
            // same handler and runs first, then handleMessage sees surplusTime 0.
            handler.sendMessage(message);

        }
    };

    /**
     * The no-argument Handler attaches to the looper of the thread that builds the activity, which
     * is the main thread. Work it receives can therefore touch views.
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what)
            {
                case 1:
                    // Zero means the window has closed. The pay row is hidden before the label is
                    // drawn one last time.
                    if (surplusTime == 0)
                        llWaitPayMoney.setVisibility(View.GONE);
                    upDateTime(surplusTime);
                    break;
            }

        }
    };

    /**
     * Built once by startRedPacketAmin and reused, so repeated closes of the dialog restart the
     * same animation instead of stacking new ones.
     */
    ObjectAnimator animator;

    /**
     * Each dialog is built the first time it is needed. Later calls only show or hide it.
     */
    Dialog qrDialog, redDialog;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the grant results to PermissionGen. It then calls the method here annotated with
        // the matching request code: @PermissionSuccess when the permission is granted,
        // @PermissionFail when it is denied.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * when permission success, call this method
     */
    @PermissionSuccess(requestCode = 100)
    public void doSomething() {
        // Request code 100 comes from the iv_call click, so a grant goes straight to the
        // staff-call confirmation.
        showCallDialog();
    }

    /**
     * method run when permission failed
     */
    @PermissionFail(requestCode = 100)
    public void doFailSomething() {
        showToast("请同意相关权限");
    }

    @PermissionSuccess(requestCode = 200)
    public void doSomethingTwo() {
        // Request code 200 comes from the tv_apply_after_sale click and leads to the support-line
        // confirmation.
        showCallDialogTwo();
    }

    /**
     * method run when permission failed
     */
    @PermissionFail(requestCode = 200)
    public void doFailSomethingTwo() {
        showToast("请同意相关权限");
    }

    /**
     * Thumbnail for the share card. The image loader sets it, falling back to the app icon when
     * loading fails, and it stays null until either callback runs.
     */
    private Bitmap redPacketBitmap;

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_order_detail;
    }

    @Override
    public void init() {
        // Must run first, because every later line in init uses a bound view.
        ButterKnife.bind(this);
        orderLogic = new OrderLogic(this);
        glideRequsetManger = Glide.with(this);
        orderNo = getIntent().getStringExtra("orderNo");
        approveStatus = getIntent().getStringExtra("approveStatus");
        // An order that opens as unpaid hides the red-packet icon. Status "1" in
        // setApproveStatusView shows it again.
        if ("0".equals(approveStatus))
            ivRedPacket.setVisibility(View.GONE);
        // A launch marked with the "paySuccess" extra opens the red-packet dialog at once. Its
        // show listener then hides the icon.
        if ("paySuccess".equals(getIntent().getStringExtra("paySuccess")))
            showRedPacketDialog();

        toolbar.setTitle("");
        tvTitle.setText(R.string.order_details);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    @Override
    public void loadData() {
        // Both requests go out together and may come back in either order. Each reply is matched
        // by its R.id tag in onSuccess or onFail, and the user id comes from the AppDroid
        // singleton.
        orderLogic.getOrderDetail(R.id.getOrderDetail, AppDroid.getInstance().getUserInfoBean().getId(), orderNo);
        orderLogic.shareRedPacket(R.id.shareRedPacket, orderNo);
    }

    /**
     * One handler for all nine clickable ids. It branches on the tapped view's id.
     */
    @OnClick({R.id.ll_shop_detail, R.id.iv_call, R.id.tv_cancel_order, R.id.tv_pay_money,R.id.tv_cancel_order_operation, R.id.tv_my_payment_code, R.id.tv_apply_after_sale, R.id.tv_evaluation, R.id.iv_red_packet})
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.iv_call:
                if (orderBean != null)
                {
                    // The call permission is requested only when the order has a reserve phone.
                    // The grant then leads to a dialog that dials the staff member's phone.
                    if (!TextUtils.isEmpty(orderBean.getReservePhone()))
                        PermissionGen.needPermission(this, 100, new String[]{Manifest.permission.CALL_PHONE});
                    else
                        showToast("咱无顾客电话");
                }
                else
                    showToast("咱无信息");

                break;
            case R.id.tv_cancel_order:
                showProgress("正在取消,请稍后....");
                // The reply arrives under R.id.cancelOrder. onSuccess then broadcasts the cancel
                // and onFail clears the progress dialog.
                orderLogic.cancelOrder(R.id.cancelOrder, AppDroid.getInstance().getUserInfoBean().getId(), orderNo);
                break;
            case R.id.tv_pay_money:
                Intent intent = new Intent(this, PayMoneyActivity.class);
                intent.putExtra("orderNo", orderNo);
                intent.putExtra("totalPrice", orderBean.getOrderPrice());
                startActivity(intent);
                break;
            case R.id.tv_cancel_order_operation:
                showProgress("正在取消,请稍后....");
                orderLogic.cancelOrder(R.id.cancelOrder, AppDroid.getInstance().getUserInfoBean().getId(), orderNo);
                break;
            case R.id.tv_my_payment_code:
                // The first tap fetches the QR path and shows the dialog from onSuccess. Later
                // taps toggle the dialog that is already built.
                if (qrPath == null) {
                    showProgress("正在获取,请稍后....");
                    orderLogic.getPayQRCode(R.id.getPayQrCOde, AppDroid.getInstance().getUserInfoBean().getId(), orderNo);
                }
                else
                    showQrDialog();
                break;
            case R.id.tv_apply_after_sale:
                // No order data is needed here, because the support-line dialog uses a fixed
                // number.
                PermissionGen.needPermission(this, 200, new String[]{Manifest.permission.CALL_PHONE});
                break;
            case R.id.tv_evaluation:
                Intent evalutaActivity = new Intent(this, EvalutaActivity.class);
                evalutaActivity.putExtra("orderNo", orderBean.getOrderNo());
                evalutaActivity.putExtra("personnelId", orderBean.getPersonnelId());
                evalutaActivity.putExtra("projectId", orderBean.getProjectId());
                evalutaActivity.putExtra("projectPicture", orderBean.getFilePath());
                evalutaActivity.putExtra("staffHeader", orderBean.getPersonnelHeader());
                evalutaActivity.putExtra("staffName", orderBean.getPersonnelName());
                // The list position is passed on unchanged, with -1 when the extra is absent, so
                // the evaluation screen can refer back to that row.
                evalutaActivity.putExtra("position", getIntent().getIntExtra("position", -1));
                startActivity(evalutaActivity);
                break;
            case R.id.iv_red_packet:
                showRedPacketDialog();

                break;
        }
    }

    /**
     * Re-sends the detail and share requests for the current orderNo. The replies refresh every
     * view and restart the countdown if the order is still unpaid.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        loadData();
    }

    @Override
    public void onSuccess(Message msg) {
        // Each reply carries an InfoResult in obj. Its extra object is cast to a different bean
        // for each request tag.
        InfoResult infoResult = (InfoResult) msg.obj;
        switch (msg.what)
        {
            case R.id.getOrderDetail:
                // Each image is loaded only when its path is not null. The path is appended to the
                // server base address, and the staff header drawable is used as placeholder and
                // error image.
                orderBean = (OrderBean) infoResult.getExtraObj();
                if (orderBean.getShopHeader() != null)
                    glideRequsetManger.load(Constants.IP_PORT_DEFAULT_PICTURE + orderBean.getShopHeader()).centerCrop().dontAnimate().thumbnail(0.5f).placeholder(R.drawable.staff_header).error(R.drawable.staff_header).into(ivShop);
                tvShopName.setText(orderBean.getShopName());
                tvAddress.setText(orderBean.getShopAddress());
                if (orderBean.getFilePath() != null)
                    glideRequsetManger.load(Constants.IP_PORT_DEFAULT_PICTURE + orderBean.getFilePath()).centerCrop().dontAnimate().thumbnail(0.5f).placeholder(R.drawable.staff_header).error(R.drawable.staff_header).into(ivProject);

                tvProName.setText(orderBean.getProjectName());
                tvProPrice.setText("¥ " + orderBean.getOrderPrice());
                tvPro.setText(orderBean.getDuration() + "分钟/次");
                // The count label is always "x1" and does not come from the order.
                tvProCount.setText("x1");
                tvXiaofei.setText("¥ " + orderBean.getUnitPrice());
                tvShijiPrice.setText("¥ " + orderBean.getOrderPrice());
                tvStaffName.setText(orderBean.getPersonnelName());
                tvPhone.setText(orderBean.getPersonnelPhone());
                tvYueyeuTime.setText(orderBean.getMakeTime());
                tvOrderNum.setText(orderBean.getOrderNo());
                tvXiadanTime.setText(orderBean.getOrderTime());
                // The discount row shows only when a discount type is set. A discount price of 5,
                // for example, is shown as "-¥5".
                if (!TextUtils.isEmpty(orderBean.getDiscountsType()))
                {
                    llRedPacket.setVisibility(View.VISIBLE);
                    tvPreferenceType.setText(orderBean.getDiscountsType());
                    tvRedPacket.setText("-¥" + orderBean.getDiscountsPrice());
                }
                else
                    llRedPacket.setVisibility(View.GONE);
                if (orderBean.getModeIcon() != null)
                    glideRequsetManger.load(Constants.IP_PORT_DEFAULT_PICTURE + orderBean.getModeIcon()).centerCrop().dontAnimate().thumbnail(0.5f).placeholder(R.drawable.staff_header).error(R.drawable.staff_header).into(ivPay);
                tvPayMode.setText(orderBean.getModeName());
                // The server's status replaces the one from the intent and decides which panels
                // show, including starting the payment countdown.
                approveStatus = orderBean.getApproveStatus();
                setApproveStatusView(approveStatus);
                break;
            case R.id.getPayQrCOde:
                hideProgress();
                QrBean qrBean = (QrBean) infoResult.getExtraObj();
                // Cached so that later taps reuse the same QR path without another request.
                qrPath = qrBean.getQrPath();
                showQrDialog();
                break;
            case R.id.cancelOrder:
                // Broadcasts the cancellation on the event bus with flag "1114" and the pair {4,
                // list position}. handlerMeg redraws the status only when the position is not -1.
                // Opened from row 3, for example, the pair {4, 3} sets status "4", while {4, -1}
                // leaves the view alone.
                MsgBean msgBean = new MsgBean();
                msgBean.setFlag("1114");
                int[] ap = {4, getIntent().getIntExtra("position", -1)};
                msgBean.setObject(ap);
                getEventBus().post(msgBean);
                hideProgress();
                showToast(infoResult.getDesc());

                break;
            case R.id.shareRedPacket:
                hideProgress();
                shareRedPacketBean = (ShareRedPacketBean) infoResult.getExtraObj();
                // The share image loads in the background. redPacketBitmap stays null until one of
                // the two callbacks below runs.
                ImageLoader.getInstance().loadImage(Constants.IP_PORT_DEFAULT_PICTURE + shareRedPacketBean.getFilePath(), new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        super.onLoadingFailed(imageUri, view, failReason);
                        redPacketBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.app_icon);
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        super.onLoadingComplete(imageUri, view, loadedImage);
                        redPacketBitmap = loadedImage;
                    }
                });

                break;
        }
    }

    @Override
    public void onFail(Message msg) {
        // Each failed reply shows the server's description. The QR and cancel requests also close
        // the progress dialog they opened.
        InfoResult infoResult = (InfoResult) msg.obj;
        switch (msg.what)
        {
            case R.id.getOrderDetail:
                showToast(infoResult.getDesc());
                break;
            case R.id.getPayQrCOde:
            case R.id.cancelOrder:
                hideProgress();
                showToast(infoResult.getDesc());
                break;
            case R.id.shareRedPacket:
                hideProgress();
                showToast(infoResult.getDesc());
                break;
        }
    }

    @Override
    public void handlerMeg(MsgBean msgBean) {
        super.handlerMeg(msgBean);
        String tag = msgBean.getFlag();
        // Flag "1112" sets the same label and visibility as status "1" in setApproveStatusView. It
        // leaves llFinishOrderOrWaitEvaluation and ivRedPacket as they are.
        if (tag.equals("1112"))
        {
            approveStatus = "1";
            tvOrderState.setText("待处理");
            llWaitOperation.setVisibility(View.VISIBLE);
            llWaitPayMoney.setVisibility(View.GONE);
        }
        else if (tag.equals("1114"))
        {
            int[] ap = (int[]) msgBean.getObject();
            // Only acts when the array carries a position and that position is not the -1 default.
            // ap[0] is the status code to apply.
            if (ap.length > 1 && ap[1] != -1)
                setApproveStatusView(ap[0] + "");
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown and drops queued ticks before the views are unbound.
        timer.cancel();
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
        // Runs after super.onDestroy and nulls all bound views. Any later access to a view field
        // would find null.
        ButterKnife.unbind(this);
    }

    /**
     * Turns a millisecond count into minutes and seconds by formatting it as a Date with the
     * "mm:ss" pattern. In a time zone whose offset is whole hours, 754000 ms gives "12:34". Only
     * values under one hour keep their minutes, which the 15-minute window respects.
     */
    private void upDateTime(long times) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                "mm:ss");// 初始化Formatter的转换格式。
        Date date = new Date(times);
        String remianTime = simpleDateFormat.format(date);
        // Splitting on ":" gives the minutes at index 0 and the seconds at index 1 for the pay
        // button label.
        tvPayMoney.setText("去付款（还剩" + remianTime.split("[:]")[0] + "分" + remianTime.split("[:]")[1] + "）");

    }

    /**
     * The first call builds the dialog with the QR image for qrPath and shows it. Each later call
     * hides it if it is showing and shows it otherwise.
     */
    private void showQrDialog() {
        if (qrDialog == null)
        {
            qrDialog = new Dialog(this, R.style.ActionDialogEnter);
            View viewGrounp = LayoutInflater.from(this).inflate(R.layout.dialog_qr_code, null);
            ImageView iv_qr = viewGrounp.findViewById(R.id.iv_qr);
            glideRequsetManger.load(Constants.IP_PORT_DEFAULT_PICTURE + qrPath).centerCrop().dontAnimate().thumbnail(0.5f).placeholder(R.drawable.staff_header).error(R.drawable.staff_header).into(iv_qr);
            qrDialog.setContentView(viewGrounp);
            qrDialog.show();
        }
        else if (qrDialog.isShowing())
            qrDialog.dismiss();
        else
            qrDialog.show();
    }

    /**
     * Asks for confirmation before dialing the staff member's phone from orderBean. Cancel only
     * closes the dialog.
     */
    protected void showCallDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确认呼叫美容师（" + orderBean.getPersonnelPhone() + "）吗？");
        builder.setTitle("提示");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + orderBean.getPersonnelPhone()));
                // The permission is checked again when the user taps confirm. If it is no longer
                // granted, no call is started.
                if (ActivityCompat.checkSelfPermission(OrderDetailActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                OrderDetailActivity.this.startActivity(intent);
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
     * Same flow as showCallDialog, but dials a fixed support number instead of a number from the
     * order.
     */
    protected void showCallDialogTwo() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确认呼叫客服（0000-00000000）吗？");
        builder.setTitle("提示");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + "0000-00000000"));
                if (ActivityCompat.checkSelfPermission(OrderDetailActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                OrderDetailActivity.this.startActivity(intent);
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
     * Each known code sets the status label and which of the three action panels show. null or any
     * other code changes nothing. The parameter shadows the field, and the field is not written
     * here.
     */
    private void setApproveStatusView(String approveStatus) {
        if ("0".equals(approveStatus)) {
            tvOrderState.setText("待付款");
            llWaitPayMoney.setVisibility(View.VISIBLE);
            llFinishOrderOrWaitEvaluation.setVisibility(View.GONE);
            llWaitOperation.setVisibility(View.GONE);

            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//这里换成你后台时间的格式
            Date createTime = null;
            try {
                // The creation time must match "yyyy-MM-dd HH:mm:ss". If parsing fails, createTime
                // stays null and no countdown is started.
                createTime = format.parse(orderBean.getCreateDate());
            } catch (ParseException e) {
                e.printStackTrace();
            }

            if (createTime != null)
            {
                // Time left equals the creation time plus 15 minutes minus now. Created at
                // 10:00:00 and opened at 10:03:30, for example, this gives 900000 - 210000 =
                // 690000 ms, shown as 11 and 30.
                surplusTime = createTime.getTime() + 1000l * 60 * 15 - new Date().getTime();
                // The first tick runs at once, then one every 1000 ms. If time has already passed,
                // the first tick clamps to zero and shows the order as cancelled. A reload cancels
                // the running countdown and starts a new one on a new timer.
                timer.cancel();
                timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        timerTask.run();
                    }
                }, 0, 1000);

                // When time remains, the label is drawn at once on the UI thread. The timer's
                // ticks then redraw it through handler.
                if (surplusTime > 0L)
                    upDateTime(surplusTime);
            }


        } else if ("1".equals(approveStatus)) {
            tvOrderState.setText("待处理");
            llWaitOperation.setVisibility(View.VISIBLE);
            llWaitPayMoney.setVisibility(View.GONE);
            llFinishOrderOrWaitEvaluation.setVisibility(View.GONE);
            // Only this branch shows the red-packet icon. The other branches leave it as it was.
            ivRedPacket.setVisibility(View.VISIBLE);
        } else if ("2".equals(approveStatus)) {
            tvOrderState.setText("待评价");
            llFinishOrderOrWaitEvaluation.setVisibility(View.VISIBLE);
            // Statuses "2" and "3" share the finished-order panel. Only "2" shows the evaluate
            // button.
            tvEvaluation.setVisibility(View.VISIBLE);
            llWaitOperation.setVisibility(View.GONE);
            llWaitPayMoney.setVisibility(View.GONE);
        } else if ("3".equals(approveStatus)) {
            tvOrderState.setText("已评价");
            llFinishOrderOrWaitEvaluation.setVisibility(View.VISIBLE);
            tvEvaluation.setVisibility(View.GONE);
            llWaitOperation.setVisibility(View.GONE);
            llWaitPayMoney.setVisibility(View.GONE);
        } else if ("4".equals(approveStatus)) {
            tvOrderState.setText("已取消");
            llWaitPayMoney.setVisibility(View.GONE);
            llFinishOrderOrWaitEvaluation.setVisibility(View.GONE);
            llWaitOperation.setVisibility(View.GONE);
        } else if ("5".equals(approveStatus)) {
            tvOrderState.setText("取消中");
            llWaitPayMoney.setVisibility(View.GONE);
            llFinishOrderOrWaitEvaluation.setVisibility(View.GONE);
            llWaitOperation.setVisibility(View.GONE);
        }
    }

    /**
     * The first call builds and shows the dialog. Later calls toggle it. The show listener hides
     * ivRedPacket, and closing the dialog brings the icon back with a shake.
     */
    private void showRedPacketDialog() {
        if (redDialog == null)
        {
            redDialog = new Dialog(this, R.style.reddialog);
            View redView = LayoutInflater.from(this).inflate(R.layout.red_packet_dialog, null);
            ImageView iv_close = redView.findViewById(R.id.iv_close);
            ImageView iv_send_to_friend = redView.findViewById(R.id.iv_send_to_friend);

            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    redDialog.dismiss();
                }
            });

            iv_send_to_friend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Shares only once the share data has arrived. Otherwise it re-requests the
                    // data and leaves the dialog open, so the user has to tap again after the
                    // reply.
                    if (shareRedPacketBean != null) {
                        shareRedPacket();
                        redDialog.dismiss();
                    }
                    else
                        orderLogic.shareRedPacket(R.id.shareRedPacket, orderNo);
                }
            });

            // Dialog.cancel also dismisses, so a back press runs both this listener and the
            // dismiss listener. The second startRedPacketAmin call does nothing while the
            // animation is still running.
            redDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    ivRedPacket.setVisibility(View.VISIBLE);
                    startRedPacketAmin();
                }
            });

            redDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialogInterface) {
                    ivRedPacket.setVisibility(View.GONE);
                }
            });

            redDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    ivRedPacket.setVisibility(View.VISIBLE);
                    startRedPacketAmin();
                }
            });

            redDialog.setContentView(redView);
            redDialog.show();
        }
        else if (redDialog.isShowing())
            redDialog.dismiss();
        else
            redDialog.show();
    }

    /**
     * The animation has three repeats, so it plays four times at 1000 ms each, about 4 s. Later
     * calls restart it only when it has finished.
     */
    private void startRedPacketAmin() {
        if (animator == null)
        {
            animator = tada(ivRedPacket, 1.0f);
            animator.setRepeatCount(3);
            animator.start();
        }
        else if (!animator.isRunning())
            animator.start();
    }

    /**
     * Builds a web link with the bean's URL, title and description. Its thumbnail is made from
     * redPacketBitmap, with the app icon set as that image's own thumb. The result opens the UMeng
     * share panel for the four listed platforms, which reports back to umShareListener.
     */
    private void shareRedPacket() {


        if (shareRedPacketBean != null) {

            UMWeb web = new UMWeb(shareRedPacketBean.getShareUrl());
            UMImage thumb = new UMImage(this, R.drawable.app_icon);
            UMImage image = new UMImage(this, redPacketBitmap);
            image.setThumb(thumb);
            image.compressStyle = UMImage.CompressStyle.SCALE;
            web.setTitle(shareRedPacketBean.getTitle());//标题
            web.setThumb(image);
            web.setDescription(shareRedPacketBean.getContent());//描述
            new ShareAction(this).withMedia(web)
                    .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                    .setCallback(umShareListener).open();
        }

    }

    /**
     * Success and error each show a toast naming the platform, and an error's message is also
     * logged. Start and cancel are ignored.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            //分享开始的回调
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);

            Toast.makeText(OrderDetailActivity.this, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(OrderDetailActivity.this, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    /**
     * Builds the shake as keyframes at tenths of the duration. Scale dips to 0.9 at 10–20%, holds
     * 1.1 from 30% to 90%, and returns to 1.
     */
    private ObjectAnimator tada(View view, float shakeFactor){

        PropertyValuesHolder pvhScaleX = PropertyValuesHolder.ofKeyframe(View.SCALE_X,
                Keyframe.ofFloat(0f, 1f),
                Keyframe.ofFloat(.1f, .9f),
                Keyframe.ofFloat(.2f, .9f),
                Keyframe.ofFloat(.3f, 1.1f),
                Keyframe.ofFloat(.4f, 1.1f),
                Keyframe.ofFloat(.5f, 1.1f),
                Keyframe.ofFloat(.6f, 1.1f),
                Keyframe.ofFloat(.7f, 1.1f),
                Keyframe.ofFloat(.8f, 1.1f),
                Keyframe.ofFloat(.9f, 1.1f),
                Keyframe.ofFloat(1f, 1f)
        );
        PropertyValuesHolder pvhScaleY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y,
                Keyframe.ofFloat(0f, 1f),
                Keyframe.ofFloat(.1f, .9f),
                Keyframe.ofFloat(.2f, .9f),
                Keyframe.ofFloat(.3f, 1.1f),
                Keyframe.ofFloat(.4f, 1.1f),
                Keyframe.ofFloat(.5f, 1.1f),
                Keyframe.ofFloat(.6f, 1.1f),
                Keyframe.ofFloat(.7f, 1.1f),
                Keyframe.ofFloat(.8f, 1.1f),
                Keyframe.ofFloat(.9f, 1.1f),
                Keyframe.ofFloat(1f, 1f)
        );
        // Rotation alternates between −3 and +3 degrees times shakeFactor. With shakeFactor 1.0
        // and a duration of 1000 ms, each swing lasts 100 ms, and the view starts and ends
        // upright.
        PropertyValuesHolder pvhRotate = PropertyValuesHolder.ofKeyframe(View.ROTATION,
                Keyframe.ofFloat(0f, 0f),
                Keyframe.ofFloat(.1f, -3f*shakeFactor),
                Keyframe.ofFloat(.2f, -3f*shakeFactor),
                Keyframe.ofFloat(.3f, 3f*shakeFactor),
                Keyframe.ofFloat(.4f, -3f*shakeFactor),
                Keyframe.ofFloat(.5f, 3f*shakeFactor),
                Keyframe.ofFloat(.6f, -3f*shakeFactor),
                Keyframe.ofFloat(.7f, 3f*shakeFactor),
                Keyframe.ofFloat(.8f, -3f*shakeFactor),
                Keyframe.ofFloat(.9f, 3f*shakeFactor),
                Keyframe.ofFloat(1f, 0f)
        );

        return ObjectAnimator.ofPropertyValuesHolder(view, pvhScaleX, pvhScaleY, pvhRotate).setDuration(1000);
    }

    /**
     * Lets UMShareAPI pick up an authorization result saved in savedInstanceState. All four
     * callbacks are left empty.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UMShareAPI.get(this).fetchAuthResultWithBundle(this, savedInstanceState, new UMAuthListener() {

            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
            }
        });
    }

    /**
     * Together with onActivityResult below, this passes the activity's state and results on to
     * UMShareAPI, so the share SDK can finish a share that left this screen.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        UMShareAPI.get(this).onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
