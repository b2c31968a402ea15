/*
 * Binds red packet beans to rows of a paged RecyclerView adapter. convert sizes each row from its
 * own measured width and fills in the amount, title, condition and validity range. It then marks
 * the row expired or shows days left, and picks grey or red styling and a state badge from the
 * approve and user status strings. A tap on the card goes to the OptListener along with that row's
 * bean. The two private helpers parse the end value with SimpleDateFormat and compare it with the
 * current time.
 */
package com.garmeno.ui.user.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garmeno.R;
import com.garmeno.frame.ui.recycleview.PullLoadMoreRecyclerView;
import com.garmeno.frame.ui.recycleview.adapter.RecyclerviewBasicPageAdapterTwo;
import com.garmeno.frame.ui.recycleview.base.ViewHolder;
import com.garmeno.frame.ui.recycleview.listener.DataStateListener;
import com.garmeno.frame.ui.recycleview.listener.OptListener;
import com.garmeno.logic.order.bean.RedPacketBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class RedPacketAdapter extends RecyclerviewBasicPageAdapterTwo<RedPacketBean> {
    private OptListener optListener;
    private Context context;
    private String fromWhich;
    private String selected_redId;

    /**
     * Sets none of this class's own fields. The click handler in convert needs optListener, which
     * only the longer constructor supplies.
     */
    public RedPacketAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    public RedPacketAdapter(Context context, int layoutId, PullLoadMoreRecyclerView pMRecyclerView, OptListener optListener, DataStateListener dataStateListener, String fromWhich, String selected_redId) {
        super(context, layoutId, pMRecyclerView, dataStateListener);
        this.context = context;
        this.optListener = optListener;
        // Besides handing them to the super constructor, this also assigns the inherited
        // pMRecyclerView and dataStateListener fields directly.
        this.pMRecyclerView = pMRecyclerView;
        this.dataStateListener = dataStateListener;
        this.fromWhich = fromWhich;
        this.selected_redId = selected_redId;
    }

    @Override
    public void convert(ViewHolder holder, final RedPacketBean redPacketBean, int position) {
        RelativeLayout mRl_red_packet = holder.getView(R.id.rl_red_packet);
        // An UNSPECIFIED spec of size 0 lets the row measure at the width it wants, and every size
        // below is derived from that width.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        mRl_red_packet.measure(w, h);
        int width = mRl_red_packet.getMeasuredWidth();
        // Keeps a 3.4:1 card shape: a measured width of 680 px gives a height of 200.
        int height = (int) ((width / 3.4));
        ViewGroup.LayoutParams layoutParams = mRl_red_packet.getLayoutParams();
        layoutParams.height = height;
        mRl_red_packet.setLayoutParams(layoutParams);
        View red_packet_spot = holder.getView(R.id.red_packet_spot);
        RelativeLayout.LayoutParams red_packet_spot_params = (RelativeLayout.LayoutParams) red_packet_spot.getLayoutParams();
        // The spot and the badge both sit 6% of the width from the right edge; 680 px gives 40.8,
        // which truncates to 40.
        red_packet_spot_params.setMargins(0,0, (int) (width * 0.06), 0);
        red_packet_spot.setLayoutParams(red_packet_spot_params);
        View red_packet_state = holder.getView(R.id.red_packet_state);
        RelativeLayout.LayoutParams red_packet_state_params = (RelativeLayout.LayoutParams) red_packet_state.getLayoutParams();
        // The badge is a square with sides of width / 8.8: 680 px gives 77.27, which truncates to
        // 77.
        red_packet_state_params.width = (int) (width / 8.8);
        red_packet_state_params.height = (int) (width / 8.8);
        red_packet_state_params.setMargins(0, 0, (int) (width * 0.06), 0);
        red_packet_state.setLayoutParams(red_packet_state_params);

        holder.setText(R.id.tv_red_money, redPacketBean.getSubtractPrice());
        holder.setText(R.id.tv_red_packet_type, redPacketBean.getTitle());
        holder.setText(R.id.tv_packet_use_condition, redPacketBean.getContent());
        // Splitting on the space keeps only the yyyy-MM-dd part of each timestamp; a value with no
        // space is used whole.
        holder.setText(R.id.tv_valid_date, "有效期" + redPacketBean.getStartDate().split(" ")[0] + "至" + redPacketBean.getEndDate().split(" ")[0]);
        if (isBeOverdue(redPacketBean.getEndDate())) {
            holder.setText(R.id.tv_surplus_day, "已过期");
        } else {
            holder.setText(R.id.tv_surplus_day, limitDays(redPacketBean.getEndDate()) + "天后过期");
        }
        // Status codes are compared as strings. Approve "0" gets grey with the out_of_date badge,
        // "2" gets grey with can_not_use, and "1" depends on the user status. Any other approve
        // value sets nothing here, so a recycled holder keeps the colours and badge from the row
        // it last showed.
        if ("0".equals(redPacketBean.getApproveStatus())) {
            ((TextView) holder.getView(R.id.tv_money_icon)).setTextColor(Color.parseColor("#b2b2b2"));
            ((TextView) holder.getView(R.id.tv_red_money)).setTextColor(Color.parseColor("#b2b2b2"));
            holder.getView(R.id.red_packet_spot).setBackgroundResource(R.drawable.red_packet_spot_gray);
            holder.getView(R.id.red_packet_state).setBackgroundResource(R.drawable.out_of_date);
            holder.getView(R.id.red_packet_state).setVisibility(View.VISIBLE);

        } else if ("1".equals(redPacketBean.getApproveStatus())) {
            // Under approve "1", user "0" is the only grey case and shows the can_not_use badge;
            // user "1" and any other value both give red text with the badge hidden.
            if ("1".equals(redPacketBean.getUserStatus())) {
                ((TextView) holder.getView(R.id.tv_money_icon)).setTextColor(Color.parseColor("#ff5555"));
                ((TextView) holder.getView(R.id.tv_red_money)).setTextColor(Color.parseColor("#ff5555"));
                holder.getView(R.id.red_packet_spot).setBackgroundResource(R.drawable.red_packet_spot_red);
                holder.getView(R.id.red_packet_state).setVisibility(View.INVISIBLE);
            } else if ("0".equals(redPacketBean.getUserStatus())) {
                ((TextView) holder.getView(R.id.tv_money_icon)).setTextColor(Color.parseColor("#b2b2b2"));
                ((TextView) holder.getView(R.id.tv_red_money)).setTextColor(Color.parseColor("#b2b2b2"));
                holder.getView(R.id.red_packet_spot).setBackgroundResource(R.drawable.red_packet_spot_gray);
                holder.getView(R.id.red_packet_state).setBackgroundResource(R.drawable.can_not_use);
                holder.getView(R.id.red_packet_state).setVisibility(View.VISIBLE);
            } else {
                ((TextView) holder.getView(R.id.tv_money_icon)).setTextColor(Color.parseColor("#ff5555"));
                ((TextView) holder.getView(R.id.tv_red_money)).setTextColor(Color.parseColor("#ff5555"));
                holder.getView(R.id.red_packet_spot).setBackgroundResource(R.drawable.red_packet_spot_red);
                holder.getView(R.id.red_packet_state).setVisibility(View.INVISIBLE);
            }
        } else if ("2".equals(redPacketBean.getApproveStatus())) {
            ((TextView) holder.getView(R.id.tv_money_icon)).setTextColor(Color.parseColor("#b2b2b2"));
            ((TextView) holder.getView(R.id.tv_red_money)).setTextColor(Color.parseColor("#b2b2b2"));
            holder.getView(R.id.red_packet_spot).setBackgroundResource(R.drawable.red_packet_spot_gray);
            holder.getView(R.id.red_packet_state).setBackgroundResource(R.drawable.can_not_use);
            holder.getView(R.id.red_packet_state).setVisibility(View.VISIBLE);
        }
        // This runs after every branch, so the spot ends up invisible for each row whatever
        // background was chosen above.
        red_packet_spot.setVisibility(View.INVISIBLE);
        // Set again on each bind so a recycled card reports the bean it currently shows, not an
        // earlier one.
        holder.getView(R.id.card_view_red_packet).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                optListener.onOptClick(v, redPacketBean);
            }
        });

    }

    /**
     * Parses with yyyy-MM-dd HH:mm:ss, falling back to yyyy-MM-dd, where the end day counts from
     * its local midnight. The date is overdue once that moment has passed. A parse failure
     * returns true.
     */
    private boolean isBeOverdue(String endTime) {
        // The flag only turns false after a successful parse, which is how a failure in both
        // formats leaves it true.
        boolean isBeOverdue = true;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date2;
            try {
                date2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(endTime);
            } catch (ParseException e) {
                // Fallback for a value with no time part; if this parse also fails, its
                // ParseException reaches the outer catch.
                date2 = format.parse(endTime);
            }
            // Only an end strictly later than now counts as not overdue; an end equal to the
            // current millisecond is overdue.
            if (date2.getTime() > System.currentTimeMillis()) {
                isBeOverdue = false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return isBeOverdue;
    }

    private int limitDays(String endTime) {
        // Only the date pattern is used. DateFormat.parse(String) reads a leading prefix, so a
        // full timestamp parses to local midnight of its end day and the time part is ignored.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // Stays 0 when the value cannot be parsed, so the row then reads 0 days.
        int differentDays = 0;
        try {
            Date date2 = format.parse(endTime);
            // Integer division truncates toward zero and then 1 is added. Midnight 2.5 days ahead
            // gives 2 + 1 = 3. An end time later today, whose midnight passed 0.4 days ago, passes
            // isBeOverdue and gives 0 + 1 = 1. The divisor 1000*60*60*24 is 86,400,000, which fits
            // in an int.
            long days = (date2.getTime() - System.currentTimeMillis()) / (1000 * 60 * 60 * 24) + 1;
            differentDays = (int) days;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return differentDays;
    }
}
