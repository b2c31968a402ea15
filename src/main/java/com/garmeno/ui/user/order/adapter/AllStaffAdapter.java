/*
 * Paged list adapter that fills one card per StaffBean. Each card shows a header photo via Glide
 * from the default picture host joined with the bean's header path, plus the name, shop name, a
 * star rating, a distance label and a service count. The base page adapter supplies the items and
 * paging. Card taps go to the OptListener together with the bean.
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
import com.garmeno.frame.ui.view.RatingBar;
import com.garmeno.logic.staff.bean.StaffBean;
import com.garmeno.utils.Constants;

public class AllStaffAdapter extends RecyclerviewBasicPageAdapter<StaffBean> {
    private OptListener optListener;
    private RequestManager glideRequestManager;

    public AllStaffAdapter(Context context, int layoutId, PullLoadMoreRecyclerView pullLoadMoreRecyclerView
                                                    , RequestManager glideRequestManager
                                                    , OptListener optListener, DataStateListener dataStateListener) {
        super(context, layoutId, pullLoadMoreRecyclerView, dataStateListener);
        this.optListener = optListener;
        this.glideRequestManager = glideRequestManager;
        this.pMRecyclerView = pullLoadMoreRecyclerView;
        this.dataStateListener = dataStateListener;
    }

    @Override
    public void convert(ViewHolder holder, final StaffBean staffBean, int position) {
        CardView cardView = holder.getView(R.id.card_view_staff);
        ImageView iv_staff_header = holder.getView(R.id.iv_staff_header);
        TextView tv_staff_name = holder.getView(R.id.tv_staff_name);
        // This RatingBar is the frame's own view, filled through setStar.
        RatingBar ratingBar_staff = holder.getView(R.id.ratingbar_staff);
        TextView tv_shop_name = holder.getView(R.id.tv_shop_name);
        TextView tv_dis = holder.getView(R.id.tv_dis);
        TextView tv_service_num = holder.getView(R.id.tv_service_num);
        //事件监听
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                optListener.onOptClick(v,staffBean);
            }
        });
        // The same drawable is used for loading and for errors, so an empty or failed header path
        // still shows the default avatar.
        glideRequestManager.load(Constants.IP_PORT_DEFAULT_PICTURE+staffBean.getHeader())
                .centerCrop().dontAnimate().thumbnail(0.5f).placeholder(R.drawable.staff_header)
                .error(R.drawable.staff_header).into(iv_staff_header);
        tv_staff_name.setText(staffBean.getName());
        ratingBar_staff.setStar(5.0f);
        tv_shop_name.setText(staffBean.getShopName());
        tv_dis.setText("100km");
        // The count is wrapped in Chinese text meaning "served N times": an order count of 12
        // renders as 服务过12次.
        tv_service_num.setText("服务过"+staffBean.getOrderCount()+"次");

    }
}
