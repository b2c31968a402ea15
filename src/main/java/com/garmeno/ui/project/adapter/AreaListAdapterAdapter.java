/*
 * Binds each AreaListBean's name into a left-column row and reports taps to the OptListener with
 * the row position rather than the item. The row at the selected index is drawn grey and every
 * other row white. setIndex changes the selection and redraws the whole list.
 */
package com.garmeno.ui.project.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garmeno.R;
import com.garmeno.frame.ui.recycleview.adapter.RecyclerviewBasicAdapter;
import com.garmeno.frame.ui.recycleview.base.ViewHolder;
import com.garmeno.frame.ui.recycleview.listener.OptListener;
import com.garmeno.logic.project.bean.AreaListBean;

import java.util.List;

public class AreaListAdapterAdapter extends RecyclerviewBasicAdapter<AreaListBean> {
    /**
     * -1 matches no position, so no row is highlighted until setIndex is called.
     */
    private int index = -1;
    private OptListener optListener;

    public AreaListAdapterAdapter(Context context, List<AreaListBean> list, int layoutResId, OptListener optListener) {
        super(context, list, layoutResId);
        this.optListener = optListener;
    }

    @Override
    public void convert(ViewHolder holder, AreaListBean item, final int position) {
        TextView tv_left_name = holder.getView(R.id.tv_left_name);
        tv_left_name.setText(item.getName());
        // Both branches set a background because a reused holder may still carry another row's
        // grey.
        if (this.index == position) {
            tv_left_name.setBackgroundResource(R.drawable.shape_grey_rect);
        } else {
            tv_left_name.setBackgroundResource(R.drawable.shape_whrite_rect);
        }
        tv_left_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                optListener.onOptClick(v, position);
            }
        });
    }

    public int getIndex() {
        return this.index;
    }

    /**
     * notifyDataSetChanged rebinds every row, clearing the old highlight and drawing the new one.
     */
    public void setIndex(int index) {
        this.index = index;
        notifyDataSetChanged();
    }
}
