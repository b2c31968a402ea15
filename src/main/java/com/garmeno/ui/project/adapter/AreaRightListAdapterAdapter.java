/*
 * Binds each AreaListBean.ListBean's name into a right-column row and passes taps to the
 * OptListener as the row position. The row equal to the selected index gets the grey shape and the
 * others the white one. setIndex stores a new selection and rebinds all rows to move the
 * highlight.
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

public class AreaRightListAdapterAdapter extends RecyclerviewBasicAdapter<AreaListBean.ListBean> {
    /**
     * Starts at -1, which no position equals, so the list first appears with nothing highlighted.
     */
    private int index = -1;
    private OptListener optListener;

    public AreaRightListAdapterAdapter(Context context, List<AreaListBean.ListBean> list, int layoutResId, OptListener optListener) {
        super(context, list, layoutResId);
        this.optListener = optListener;
    }

    @Override
    public void convert(ViewHolder holder, AreaListBean.ListBean item, final int position) {
        TextView tv_right_name = holder.getView(R.id.tv_right_name);
        tv_right_name.setText(item.getName());
        tv_right_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured when the row is bound and is sent as an Integer object
                // rather than the item itself.
                optListener.onOptClick(v, position);
            }
        });
        // Each row's background is set explicitly so recycled holders lose any earlier highlight.
        if (this.index == position) {
            tv_right_name.setBackgroundResource(R.drawable.shape_grey_rect);
        } else {
            tv_right_name.setBackgroundResource(R.drawable.shape_whrite_rect);
        }
    }

    public int getIndex() {
        return this.index;
    }

    public void setIndex(int index) {
        this.index = index;
        notifyDataSetChanged();
    }
}
