/*
 * Shows a page-loaded list of staff for single selection. Each row has avatar, name, star rating,
 * shop name and a select icon drawn pressed on the row whose position equals index. Tapping the
 * row stores its position in index and passes that position to the OptListener, which can read the
 * choice back through getIndex. Because index starts at -1, no row is marked at first.
 */
package com.garmeno.ui.appointment.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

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

import java.util.ArrayList;
import java.util.List;

public class StaffSelectAdapter extends RecyclerviewBasicPageAdapter<StaffBean> {
    private OptListener optListener;
    private List<StaffBean> infos = new ArrayList<>();
    private int index = -1;
    private RequestManager glideRequestManager;

    public StaffSelectAdapter(Context context, int layoutId, PullLoadMoreRecyclerView pMRecyclerView,
                              RequestManager glideRequestManager, OptListener optListener, DataStateListener dataStateListener) {
        super(context, layoutId, pMRecyclerView,dataStateListener);
        this.optListener = optListener;
        this.glideRequestManager = glideRequestManager;
        this.pMRecyclerView = pMRecyclerView;
        this.dataStateListener = dataStateListener;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public void convert(ViewHolder holder, final StaffBean staffBean, final int position) {
        final LinearLayout card_view_staff = holder.getView(R.id.card_view_staff);
        ImageView iv_select = holder.getView(R.id.iv_select);
        RoundedImageView imageView = holder.getView(R.id.imageView);

        // The avatar path is appended to the server prefix. staff_header shows while loading and
        // on failure, and a half-resolution thumbnail appears first.
        glideRequestManager.load(Constants.IP_PORT_DEFAULT+staffBean.getHeader())
                .centerCrop()
                .dontAnimate()
                .thumbnail(0.5f)
                .placeholder(R.drawable.staff_header)
                .error(R.drawable.staff_header)
                .into(imageView);

        holder.setText(R.id.tv_staff_name,staffBean.getName());
        RatingBar ratingBar = holder.getView(R.id.ratingbar);
        // An empty level gives zero stars. A non-empty level must be a decimal integer, since
        // Integer.valueOf throws NumberFormatException otherwise.
        if(TextUtils.isEmpty(staffBean.getLevel())){
            ratingBar.setStar(0);
        }else {
            int grade = Integer.valueOf(staffBean.getLevel());
            ratingBar.setStar(grade);
        }

        // When the shop name is null or empty, the short name is shown instead, as it stands, even
        // if it is empty too.
        if(TextUtils.isEmpty(staffBean.getShopName())){
            holder.setText(R.id.tv_shop_name,staffBean.getShortName());
        }else {
            holder.setText(R.id.tv_shop_name,staffBean.getShopName());
        }

        // Both branches set a drawable, so a recycled row never keeps the pressed icon of another
        // position.
        if(index == position){
            iv_select.setBackgroundResource(R.drawable.select_press);
        }else {
            iv_select.setBackgroundResource(R.drawable.select_normal);
        }

        card_view_staff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // index is updated before the callback, so getIndex already returns the tapped
                // position inside onOptClick. The icons change only when the rows are bound again.
                index = position;
                optListener.onOptClick(v,position);
            }
        });
    }
}
