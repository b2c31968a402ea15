/*
 * Fills each staff row in a paged list with the avatar, name, star rating, shop, an optional
 * distance and a service count, and reports row clicks along with the row's bean. Paging state and
 * the pull-to-load view belong to the base adapter, and the second constructor hands them over.
 * Callers can turn the distance column off with setShowDistance before rows are bound.
 */
package com.garmeno.ui.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.garmeno.R;
import com.garmeno.frame.ui.recycleview.PullLoadMoreRecyclerView;
import com.garmeno.frame.ui.recycleview.adapter.RecyclerviewBasicPageAdapter;
import com.garmeno.frame.ui.recycleview.base.ViewHolder;
import com.garmeno.frame.ui.recycleview.listener.DataStateListener;
import com.garmeno.frame.ui.recycleview.listener.OptListener;
import com.garmeno.frame.ui.view.RatingBar;
import com.garmeno.logic.staff.bean.StaffBean;
import com.garmeno.utils.Constants;
import com.makeramen.roundedimageview.RoundedImageView;

public class StaffAdapter extends RecyclerviewBasicPageAdapter<StaffBean> {

    private RequestManager glideRequestManager;
    private OptListener optListener;
    /**
     * Defaults to true and is read on every bind, so a change shows only in rows bound after it.
     */
    private boolean showDistance =true;


    /**
     * glideRequestManager comes from the context here. optListener stays null, so row clicks do nothing.
     */
    public StaffAdapter(Context context, int layoutId) {
        super(context, layoutId);
        this.glideRequestManager = Glide.with(context);
    }

    public StaffAdapter(Context context, int layoutId, PullLoadMoreRecyclerView pullLoadMoreRecyclerView,
                        RequestManager glideRequestManager, OptListener optListener, DataStateListener dataStateListener) {
        super(context, layoutId,pullLoadMoreRecyclerView,dataStateListener);
        this.optListener = optListener;
        this.glideRequestManager = glideRequestManager;
        // The pull-to-load view and the data state listener are inherited fields, and they are set
        // here again after being passed to super.
        this.pMRecyclerView = pullLoadMoreRecyclerView;
        this.dataStateListener = dataStateListener;
    }

    @Override
    public void convert(ViewHolder holder, final StaffBean staffBean, int position) {
        final LinearLayout card_view_staff = holder.getView(R.id.card_view_staff);

        RoundedImageView roundedImageView= holder.getView(R.id.imageView);
        glideRequestManager.load(Constants.IP_PORT_DEFAULT+staffBean.getHeader())
                .centerCrop()
                .dontAnimate()
                .thumbnail(0.5f)
                .placeholder(R.drawable.staff_header)
                .error(R.drawable.staff_header)
                .into(roundedImageView);

        holder.setText(R.id.tv_staff_name,staffBean.getName());

        RatingBar ratingBar = holder.getView(R.id.ratingbar);
        // TextUtils.isEmpty treats null and "" the same, and both give zero stars. Otherwise the
        // level must be an integer string: "4" sets four stars, and a non-numeric value makes
        // Integer.valueOf throw.
        if (TextUtils.isEmpty(staffBean.getLevel())){
             ratingBar.setStar(0f);
        }else {
            int grade= Integer.valueOf(staffBean.getLevel());
            ratingBar.setStar(grade);
        }

        holder.setText(R.id.tv_shop_name,staffBean.getShopName());

        TextView tv_dis= holder.getView(R.id.tv_dis);
        ImageView iv_address_icon= holder.getView(R.id.iv_address_icon);
        // Every branch sets the visibility of both views because recycled rows keep the previous
        // entry's state. INVISIBLE is used rather than GONE so both views keep their space in the
        // layout.
        if (showDistance){
            if (TextUtils.isEmpty(staffBean.getDistance())){
                tv_dis.setText("");
                tv_dis.setVisibility(View.INVISIBLE);
                iv_address_icon.setVisibility(View.INVISIBLE);
            }else {
                tv_dis.setText(staffBean.getDistance());
                tv_dis.setVisibility(View.VISIBLE);
                iv_address_icon.setVisibility(View.VISIBLE);
            }
        }else {
            tv_dis.setVisibility(View.INVISIBLE);
            iv_address_icon.setVisibility(View.INVISIBLE);
        }


        TextView tv_service_num = holder.getView(R.id.tv_service_num);
        // An order count of "12" produces the text 服务过12次. An empty or null count clears the text
        // so that a recycled row shows nothing.
        if (TextUtils.isEmpty(staffBean.getOrderCount())){
            tv_service_num.setText("");
        }else {
            tv_service_num.setText("服务过"+staffBean.getOrderCount()+"次");
        }


        card_view_staff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean is captured at each bind, so a click reports the entry this row
                // currently shows.
                if (optListener != null) {
                    optListener.onOptClick(v,staffBean);
                }
            }
        });


    }


    public boolean isShowDistance() {
        return showDistance;
    }

    public void setShowDistance(boolean showDistance) {
        this.showDistance = showDistance;
    }

}
