/*
 * Renders a paged list of orders, mapping each order's approveStatus code to a label, a colour and
 * one of three action rows, and sending every click on the card or an action to the shared
 * OptListener together with the bound order. For unpaid orders it works out the time left in a
 * fifteen-minute window from createDate and runs a one-second CountDownTimer that writes the
 * remaining minutes and seconds into tvFour. Timers are kept in two places. A tag on tvFour lets a
 * recycled row cancel the timer it was showing. The maps field, keyed by order id, lets a rebind
 * of the same order replace its older timer. When the window is already closed at bind time, or
 * closes while shown, the bean is switched to status "4" and a MsgBean carrying it is posted on
 * the EventBus.
 */
package com.garmeno.ui.user.order.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.garmeno.R;
import com.garmeno.frame.model.MsgBean;
import com.garmeno.frame.ui.recycleview.PullLoadMoreRecyclerView;
import com.garmeno.frame.ui.recycleview.adapter.RecyclerviewBasicPageAdapter;
import com.garmeno.frame.ui.recycleview.base.ViewHolder;
import com.garmeno.frame.ui.recycleview.listener.DataStateListener;
import com.garmeno.frame.ui.recycleview.listener.OptListener;
import com.garmeno.logic.order.bean.OrderBean;
import com.garmeno.ui.user.utils.CountDownTimer;
import com.garmeno.utils.Constants;
import com.makeramen.roundedimageview.RoundedImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;

/**
 * Binds one order row. The approveStatus code "0" to "5" picks the state label and colour, and
 * which of the action rows llOne, llTwo or llThree is shown. Unpaid orders ("0") also get a live
 * payment countdown.
 */
public class OrderAdapter extends RecyclerviewBasicPageAdapter<OrderBean> {
    private Context context;
    /**
     * Receives every click from a row, always with the clicked view and the bound OrderBean, so it
     * tells actions apart by the view.
     */
    private OptListener optListener;
    private RequestManager glideRequestManager;
    /**
     * Gets a MsgBean with flag "1111" and the order whenever an unpaid order's payment window is
     * found closed.
     */
    private EventBus eventBus;
    private boolean flag = false;
    private long surplusTime;
    /**
     * Running countdown per order id; a new timer for an id cancels and replaces the previous one,
     * so each id has at most one entry.
     */
    private Map<String, CountDownTimer> maps = new HashMap<>();

    /**
     * pMRecyclerView and dataStateListener go to the base constructor and are then assigned again
     * to the inherited fields; the context kept here is used for colour lookups in convert.
     */
    public OrderAdapter(Context context, int layoutResId, PullLoadMoreRecyclerView pMRecyclerView, RequestManager glideManager, OptListener optListener, DataStateListener dataStateListener, EventBus eventBus) {
        super(context, layoutResId, pMRecyclerView, dataStateListener);
        this.context = context;
        this.optListener = optListener;
        this.glideRequestManager = glideManager;
        this.pMRecyclerView = pMRecyclerView;
        this.dataStateListener = dataStateListener;
        this.eventBus = eventBus;
    }


    /**
     * Runs for each row shown, including holders recycled from another order, so each branch sets
     * the label and the visibility of all three action rows again.
     */
    @Override
    public void convert(ViewHolder holder, final OrderBean bean, final int position) {
        holder.setText(R.id.tv_order_time, bean.getMakeTime());

        String approveStatus = bean.getApproveStatus();
        CardView cardView = holder.getView(R.id.card_view);
        final TextView tvOrderState = holder.getView(R.id.tv_order_state);
        LinearLayout llStateChange = holder.getView(R.id.ll_state);
        LinearLayout llOne = holder.getView(R.id.ll_one);
        TextView tvOne = holder.getView(R.id.tv_one);
        TextView tvTwo = holder.getView(R.id.tv_two);
        final LinearLayout llTwo = holder.getView(R.id.ll_two);
        TextView tvThree = holder.getView(R.id.tv_three);
        final LinearLayout llThree = holder.getView(R.id.ll_three);
        final TextView tvFour = holder.getView(R.id.tv_four);
        // A recycled holder may still carry the timer of the order it showed before; cancelling it
        // here keeps that timer from writing another order's countdown into this row.
        CountDownTimer rowTimer = (CountDownTimer) tvFour.getTag(R.id.tv_four);
        if (rowTimer != null) {
            rowTimer.cancel();
            tvFour.setTag(R.id.tv_four, null);
        }

        // Stores the row's current adapter position on the bean before the bean reaches any
        // listener or event.
        bean.setPosition(position);

        // A null or empty status hides the action area; a code other than "0" to "5" keeps it
        // visible but leaves the label and action rows as the holder last had them.
        if (!TextUtils.isEmpty(approveStatus)) {
            llStateChange.setVisibility(View.VISIBLE);
            if (approveStatus.equals("0")) {
                tvOrderState.setText("待付款");
                tvOrderState.setTextColor(ContextCompat.getColor(context, R.color.text_wait_pay));
                llThree.setVisibility(View.VISIBLE);
                llOne.setVisibility(View.GONE);
                llTwo.setVisibility(View.GONE);

                // createDate is parsed as yyyy-MM-dd HH:mm:ss in the device's default time zone; a
                // parse failure is only printed and leaves currenTime null.
                SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date currenTime=null;
                try {
                    currenTime=simpleDateFormat.parse(bean.getCreateDate());
                } catch (ParseException e) {
                    e.printStackTrace();
                }


                //创建我们自己定义的计时器

                if (currenTime==null||currenTime.getTime()+1000*60*15-new Date().getTime()<=0){
                    // Reached when createDate is null or unparsable, or when createDate plus
                    // 900000 ms (15 minutes) is not after now, e.g. created 10:00:00 and bound at
                    // 10:15:00 leaves 0 ms; the row then turns cancelled at once and no timer is
                    // started.
                    llThree.setVisibility(View.GONE);
                    llTwo.setVisibility(View.VISIBLE);
                    tvThree.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            optListener.onOptClick(v, bean);
                        }
                    });
                    // With the bean now "4", later rebinds of this order take the "4" branch
                    // directly; the event carries this same bean object.
                    bean.setApproveStatus("4");
                    tvOrderState.setText("已取消");
                    tvOrderState.setTextColor(ContextCompat.getColor(context, R.color.text_norm_black_color));
                    MsgBean msgBean = new MsgBean();
                    msgBean.setFlag("1111");
                    msgBean.setObject(bean);
                    eventBus.post(msgBean);
                }else {
                    // The duration uses the same formula as the check above, e.g. created 10:00:00
                    // and bound at 10:05:30 gives 570000 ms, and with a 1000 ms interval onTick
                    // counts down from about 09:30 once per second.
                    CountDownTimer countDownTimer=new CountDownTimer(currenTime.getTime()+1000*60*15-new Date().getTime(),1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            upDateTime(millisUntilFinished,tvFour);
                        }

                        /**
                         * 倒计时结束后将执行该方法
                         */
                        @Override
                        public void onFinish() {
                            // Repeats the closed-on-bind branch, so an order whose window runs out
                            // while on screen ends in the same state and posts the same event.
                            llThree.setVisibility(View.GONE);
                            llTwo.setVisibility(View.VISIBLE);
                            tvThree.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    optListener.onOptClick(v, bean);
                                }
                            });
                            bean.setApproveStatus("4");
                            tvOrderState.setText("已取消");
                            tvOrderState.setTextColor(ContextCompat.getColor(context, R.color.text_norm_black_color));
                            MsgBean msgBean = new MsgBean();
                            msgBean.setFlag("1111");
                            msgBean.setObject(bean);
                            eventBus.post(msgBean);
                        }
                    };

                    countDownTimer.start();
                    // Any earlier timer for this order, for example one started by a bind in
                    // another holder, is cancelled so only the newest one updates a view.
                    if (maps.get(bean.getId())!=null){
                        maps.get(bean.getId()).cancel();
                    }
                    maps.put(bean.getId(),countDownTimer);
                    // The tag ties the timer to this view so the check at the start of the next
                    // bind on this holder can cancel it.
                    tvFour.setTag(R.id.tv_four, countDownTimer);
                }

                // Set in both the closed and the counting case, so a tap on the countdown text
                // reaches the listener either way.
                tvFour.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        optListener.onOptClick(v, bean);
                    }
                });
            } else if (approveStatus.equals("1")) {
                tvOrderState.setText("待操作");
                tvOrderState.setTextColor(ContextCompat.getColor(context, R.color.text_wait_operation));
                llThree.setVisibility(View.GONE);
                llOne.setVisibility(View.GONE);
                llTwo.setVisibility(View.VISIBLE);
                tvThree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        optListener.onOptClick(v, bean);
                    }
                });
            } else if (approveStatus.equals("2")) {
                tvOrderState.setText("待评价");
                tvOrderState.setTextColor(ContextCompat.getColor(context, R.color.text_norm_black_color));
                llThree.setVisibility(View.GONE);
                llOne.setVisibility(View.VISIBLE);
                llTwo.setVisibility(View.GONE);
                // Both actions of llOne go to the same listener, which distinguishes them by the
                // clicked view.
                tvOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        optListener.onOptClick(v, bean);
                    }
                });
                tvTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        optListener.onOptClick(v, bean);
                    }
                });
            } else if (approveStatus.equals("3")) {
                tvOrderState.setText("已完成");
                tvOrderState.setTextColor(ContextCompat.getColor(context, R.color.text_norm_black_color));
                llThree.setVisibility(View.GONE);
                llOne.setVisibility(View.GONE);
                llTwo.setVisibility(View.VISIBLE);
                tvThree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        optListener.onOptClick(v, bean);
                    }
                });
            } else if (approveStatus.equals("4")) {
                tvOrderState.setText("已取消");
                tvOrderState.setTextColor(ContextCompat.getColor(context, R.color.text_norm_black_color));
                llThree.setVisibility(View.GONE);
                llOne.setVisibility(View.GONE);
                llTwo.setVisibility(View.VISIBLE);
                tvThree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        optListener.onOptClick(v, bean);
                    }
                });
            } else if (approveStatus.equals("5")) {
                tvOrderState.setText("取消中");
                tvOrderState.setTextColor(ContextCompat.getColor(context, R.color.text_norm_black_color));
                llThree.setVisibility(View.GONE);
                llOne.setVisibility(View.GONE);
                llTwo.setVisibility(View.VISIBLE);
                tvThree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        optListener.onOptClick(v, bean);
                    }
                });
            }
        } else {
            tvOrderState.setText("暂无状态");
            tvOrderState.setTextColor(ContextCompat.getColor(context, R.color.text_norm_black_color));
            llStateChange.setVisibility(View.GONE);
        }

        TextView tvProName = holder.getView(R.id.tv_pro_name);
        tvProName.setText(bean.getProjectName());

        TextView tvProTxt = holder.getView(R.id.tv_pro_txt);
        tvProTxt.setText(bean.getShopName());

        // The price is shown as the raw value from getOrderPrice after a yuan sign, with no number
        // formatting here.
        holder.setText(R.id.tv_pro_price, "￥ " + bean.getOrderPrice());
        TextView tvOrderNum = holder.getView(R.id.tv_order_num);
        // Quantity is always shown as x1; no count is read from the bean.
        tvOrderNum.setText("x1");

        // The image URL is Constants.IP_PORT_DEFAULT followed by the order's filePath; shop_header
        // is shown while loading and on failure, and thumbnail(0.5f) shows a half-size version
        // first.
        RoundedImageView ivPhoto = holder.getView(R.id.imageView);
        // 加载缩略图
        glideRequestManager.load(Constants.IP_PORT_DEFAULT + bean.getFilePath()).centerCrop().dontAnimate().thumbnail(0.5f)
                .placeholder(R.drawable.shop_header).error(R.drawable.shop_header).into(ivPhoto);

        // A tap anywhere on the card also reports the view and bean to the listener.
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                optListener.onOptClick(view, bean);
            }
        });
    }

    /**
     * Called on each tick with the remaining milliseconds; the mm:ss pattern is enough because the
     * window never exceeds 15 minutes, e.g. 570000 ms formats as 09:30 and is split at the colon
     * into 09 and 30 for the minutes and seconds of the label.
     */
    private void upDateTime(long millisUntilFinished, TextView tvfour) {
        SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");
        // The value is a duration, not a point in time, so format it without any zone offset
        formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
        Date date = new Date(millisUntilFinished);
        String timeStr = formatter.format(date);
        tvfour.setText("去付款（还剩" + timeStr.split("[:]")[0] + "分" + timeStr.split("[:]")[1] + "）");
    }
}
