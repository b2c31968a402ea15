/*
 * Shows a list of time slots in which each row holds three views of the same time, and only one of
 * them is visible. A plain text shows for an open slot; one of two labelled views shows for an
 * expired or already-booked slot. The bean's selected flag colours the plain text, and a tap
 * anywhere on the row sends its position to the OptListener.
 */
package com.garmeno.ui.appointment.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garmeno.R;
import com.garmeno.frame.ui.recycleview.adapter.RecyclerviewBasicAdapter;
import com.garmeno.frame.ui.recycleview.base.ViewHolder;
import com.garmeno.frame.ui.recycleview.listener.OptListener;
import com.garmeno.frame.ui.view.lableview.LabelTextView;
import com.garmeno.logic.project.bean.ReserveTimeBean;

import java.util.List;

public class ReserveTimeListAdapter extends RecyclerviewBasicAdapter<ReserveTimeBean> {
    private OptListener optListener;
    public ReserveTimeListAdapter(Context context, List<ReserveTimeBean> infos, int layoutId,OptListener optListener) {
        super(context, infos, layoutId);
        this.optListener = optListener;
    }

    @Override
    public void convert(ViewHolder holder, final ReserveTimeBean reserveTimeBean, final int position) {
        LabelTextView labelTextViewOne = holder.getView(R.id.tv_time);
        LabelTextView labelTextViewTwo = holder.getView(R.id.tv_time_two);
        TextView textView = holder.getView(R.id.tv_time_three);
        labelTextViewOne.setText(reserveTimeBean.getTime());
        labelTextViewTwo.setText(reserveTimeBean.getTime());
        // Both flags are checked by calling equals("1") on them, so each bean must carry non-null
        // ifEnd and ifReserve or binding throws NullPointerException.
        String ifEnd = reserveTimeBean.getIfEnd();
        String ifReserve = reserveTimeBean.getIfReserve();
        if(!ifEnd.equals("1") && !ifReserve.equals("1")){ //不显示任何标签
            labelTextViewOne.setVisibility(View.GONE);
            labelTextViewTwo.setVisibility(View.GONE);
            textView.setVisibility(View.VISIBLE);
            textView.setText(reserveTimeBean.getTime());
        }else {
            textView.setVisibility(View.GONE);
            // Expired wins: when both flags are "1", only the first label is shown.
            if(ifEnd.equals("1")){ //过期
                labelTextViewOne.setVisibility(View.VISIBLE);
                labelTextViewTwo.setVisibility(View.GONE);
            }else if(ifReserve.equals("1")){ //已预约
                labelTextViewOne.setVisibility(View.GONE);
                labelTextViewTwo.setVisibility(View.VISIBLE);
            }
        }
        // The colours apply only to the plain text, which is hidden for expired or booked slots. A
        // selected slot gets a dark grey (81,81,81) background with white text; an unselected slot
        // gets the reverse.
        if(reserveTimeBean.isSelect()){
            textView.setBackgroundColor(Color.rgb(81,81,81));
            textView.setTextColor(Color.rgb(255,255,255));
        }else {
            textView.setTextColor(Color.rgb(81,81,81));
            textView.setBackgroundColor(Color.rgb(255,255,255));
        }

        LinearLayout linear = holder.getView(R.id.linear_time);
        // Taps are not filtered by slot state, so the listener also receives positions of expired
        // or booked slots.
        linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                optListener.onOptClick(v,position);
            }
        });
    }
}
