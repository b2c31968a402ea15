/*
 * Binds ProjectTypeBean names into a plain list and highlights at most one row, the one whose
 * position equals index. Clicks report the row position to the OptListener, and setIndex moves the
 * highlight and redraws the list.
 */
package com.garmeno.ui.project.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garmeno.R;
import com.garmeno.frame.ui.recycleview.adapter.RecyclerviewBasicAdapter;
import com.garmeno.frame.ui.recycleview.base.ViewHolder;
import com.garmeno.frame.ui.recycleview.listener.OptListener;
import com.garmeno.logic.project.bean.ProjectTypeBean;

import java.util.List;

public class ProjectTypeListAdapterAdapter extends RecyclerviewBasicAdapter<ProjectTypeBean> {
    /**
     * Position of the highlighted row. Since -1 matches no position, no row is highlighted until
     * setIndex is called.
     */
    private int index=-1;
    private OptListener optListener;


    public ProjectTypeListAdapterAdapter(Context context, List<ProjectTypeBean> infos, int layoutId,OptListener optListener) {
        super(context, infos, layoutId);
        this.optListener=optListener;
    }

    @Override
    public void convert(ViewHolder holder, final ProjectTypeBean projectTypeBean, final int position) {
        TextView tv_right_name=holder.getView(R.id.tv_pro_type_name);
        tv_right_name.setText(projectTypeBean.getName());
        tv_right_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured when this row was bound, not the bean itself.
                optListener.onOptClick(v,position);
            }
        });

        if (index==position){
            tv_right_name.setBackgroundResource(R.drawable.shape_grey_rect);
        }else {
            tv_right_name.setBackgroundResource(R.drawable.shape_whrite_rect);
        }

    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
        // Rebinds every row, so the previously highlighted row gets the white background back and
        // the new one turns grey.
        notifyDataSetChanged();
    }
}
