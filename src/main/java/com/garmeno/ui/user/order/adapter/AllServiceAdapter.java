/*
 * Paged list adapter that fills one card per ProjectBean. Each card shows the project picture,
 * loaded through Glide from the default picture host joined with the bean's file path, plus the
 * name and unit price. Items, paging and data-state callbacks come from the base page adapter. A
 * tap anywhere on the card is passed to the OptListener together with the bean, so the caller
 * decides what happens next.
 */
package com.garmeno.ui.user.order.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.garmeno.R;
import com.garmeno.frame.ui.recycleview.PullLoadMoreRecyclerView;
import com.garmeno.frame.ui.recycleview.adapter.RecyclerviewBasicPageAdapter;
import com.garmeno.frame.ui.recycleview.base.ViewHolder;
import com.garmeno.frame.ui.recycleview.listener.DataStateListener;
import com.garmeno.frame.ui.recycleview.listener.OptListener;
import com.garmeno.logic.project.bean.ProjectBean;
import com.garmeno.utils.Constants;

public class AllServiceAdapter extends RecyclerviewBasicPageAdapter<ProjectBean> {
    /**
     * Receives card taps. It must be non-null, since the click handler calls it directly.
     */
    private OptListener optListener;
    private RequestManager glideRequestManager;

    public AllServiceAdapter(Context context, int layoutId, PullLoadMoreRecyclerView pullLoadMoreRecyclerView
                                                    , RequestManager glideRequestManager, OptListener optListener
                                                                            , DataStateListener dataStateListener) {
        super(context, layoutId, pullLoadMoreRecyclerView, dataStateListener);
        this.optListener = optListener;
        this.glideRequestManager = glideRequestManager;
        this.pMRecyclerView = pullLoadMoreRecyclerView;
        this.dataStateListener = dataStateListener;
    }

    @Override
    public void convert(ViewHolder holder, final ProjectBean projectBean, int position) {
        CardView cardView = holder.getView(R.id.card_view);
        ImageView iv_project_picture = holder.getView(R.id.iv_project_picture);
        TextView tv_appointment_number = holder.getView(R.id.tv_appointment_number);
        TextView tv_project_name = holder.getView(R.id.tv_project_name);
        TextView tv_project_price = holder.getView(R.id.tv_project_price);
        //事件监听
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                optListener.onOptClick(v,projectBean);
            }
        });

        // The staff_header drawable is shown while loading and on failure. A half-size thumbnail
        // is drawn first, and the fade-in animation is skipped.
        glideRequestManager.load(Constants.IP_PORT_DEFAULT_PICTURE+projectBean.getFilePath())
                .centerCrop().dontAnimate().thumbnail(0.5f).placeholder(R.drawable.staff_header)
                .error(R.drawable.staff_header).into(iv_project_picture);

        tv_project_name.setText(projectBean.getProjectName());
        tv_project_price.setText(projectBean.getUnitPrice());

    }
}
