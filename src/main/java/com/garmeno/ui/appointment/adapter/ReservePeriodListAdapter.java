/*
 * Shows a fixed list of date periods, each with a weekday and a date, and marks the chosen row by
 * showing an indicator view. Tapping a row records its position as the chosen one and passes that
 * position to the OptListener. Row 0 starts as chosen.
 */
package com.garmeno.ui.appointment.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.garmeno.R;
import com.garmeno.frame.ui.recycleview.adapter.RecyclerviewBasicAdapter;
import com.garmeno.frame.ui.recycleview.base.ViewHolder;
import com.garmeno.frame.ui.recycleview.listener.OptListener;
import com.garmeno.logic.project.bean.ReservePeriodBean;

import java.util.List;

public class ReservePeriodListAdapter extends RecyclerviewBasicAdapter<ReservePeriodBean>{
    private int index = 0;
    private OptListener optListener;
    public ReservePeriodListAdapter(Context context, List<ReservePeriodBean> infos, int layoutId,OptListener optListener) {
        super(context, infos, layoutId);
        this.optListener = optListener;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public void convert(ViewHolder holder,  final ReservePeriodBean reservePeriodBean, final int position) {
        holder.setText(R.id.tv_week,reservePeriodBean.getWeek());
        holder.setText(R.id.tv_date,reservePeriodBean.getDateTime());
        View view = holder.getView(R.id.view);
        // INVISIBLE rather than GONE keeps the indicator's space, so a row's layout is the same
        // whether or not it is chosen.
        if(index == position){
            view.setVisibility(View.VISIBLE);
        }else {
            view.setVisibility(View.INVISIBLE);
        }
        LinearLayout linear = holder.getView(R.id.linear);
        linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the field changes here. Nothing in this adapter redraws the rows, so the
                // indicator moves only when the rows are bound again.
                index = position;
                optListener.onOptClick(v,position);
            }
        });
    }
}
