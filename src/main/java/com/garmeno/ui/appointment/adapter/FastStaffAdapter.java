/*
 * Binds a page-loaded list of staff into cards showing avatar, name, star rating, shop name and
 * service count. Tapping a card passes that row's StaffBean to the OptListener. Paging and
 * data-state reporting are handled by RecyclerviewBasicPageAdapter, which calls convert for each
 * row.
 */
package com.garmeno.ui.appointment.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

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

public class FastStaffAdapter extends RecyclerviewBasicPageAdapter<StaffBean>{
    private OptListener optListener;
    private RequestManager glideRequestManager;

    public FastStaffAdapter(Context context, int layoutId, PullLoadMoreRecyclerView pMRecyclerView,
                            RequestManager glideRequestManager, OptListener optListener, DataStateListener dataStateListener) {
        super(context, layoutId, pMRecyclerView,dataStateListener);
        this.optListener = optListener;
        this.glideRequestManager = glideRequestManager;
        this.pMRecyclerView = pMRecyclerView;
        this.dataStateListener = dataStateListener;
    }



    @Override
    public void convert(ViewHolder holder, final StaffBean staffBean, int position) {
        final CardView card_view = holder.getView(R.id.card_view);
        RoundedImageView imageView = holder.getView(R.id.imageView);
        // The header path is appended to the server prefix. staff_header shows while loading and
        // again if loading fails, and thumbnail(0.5f) displays a half-resolution copy first.
        glideRequestManager.load(Constants.IP_PORT_DEFAULT+staffBean.getHeader())
                .centerCrop()
                .dontAnimate()
                .thumbnail(0.5f)
                .placeholder(R.drawable.staff_header)
                .error(R.drawable.staff_header)
                .into(imageView);
        holder.setText(R.id.tv_staff_name,staffBean.getName());
        RatingBar ratingBar = holder.getView(R.id.ratingbar);
        // A null or empty level gives zero stars. Otherwise the level must be a plain decimal
        // integer such as "4", because Integer.valueOf throws NumberFormatException on anything
        // else. The parsed value goes to setStar unchecked.
        if(TextUtils.isEmpty(staffBean.getLevel())){
            ratingBar.setStar(0);
        }else {
            int grade = Integer.valueOf(staffBean.getLevel());
            ratingBar.setStar(grade);
        }

        holder.setText(R.id.tv_shop_name,staffBean.getShopName());
        TextView tv_service_num = holder.getView(R.id.tv_service_num);
        // An empty count clears the text so a recycled row does not keep an old value. A count of
        // "7" becomes "服务过7次" (served 7 times).
        if(TextUtils.isEmpty(staffBean.getOrderCount())){
            tv_service_num.setText("");
        }else {
            tv_service_num.setText("服务过"+staffBean.getOrderCount()+"次");
        }

        // The listener is set again on each bind so a recycled card reports the bean it now shows.
        card_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                optListener.onOptClick(v,staffBean);
            }
        });
    }
}
