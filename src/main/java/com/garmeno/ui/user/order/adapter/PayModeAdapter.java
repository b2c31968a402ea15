/*
 * Binds one payment method per row: an icon loaded with Glide from
 * Constants.IP_PORT_DEFAULT_PICTURE plus the bean's icon path, the method's label, and a
 * SmoothCheckBox whose clicks report the row position to OptListener. convert uses both
 * glideRequestManager and optListener, and only the constructors taking a RequestManager set them,
 * so rows bound by an adapter built with the other two constructors have neither.
 */
package com.garmeno.ui.user.order.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.garmeno.R;
import com.garmeno.frame.ui.recycleview.PullLoadMoreRecyclerView;
import com.garmeno.frame.ui.recycleview.adapter.RecyclerviewBasicPageAdapter;
import com.garmeno.frame.ui.recycleview.base.ViewHolder;
import com.garmeno.frame.ui.recycleview.listener.DataStateListener;
import com.garmeno.frame.ui.recycleview.listener.OptListener;
import com.garmeno.logic.order.bean.PayModeBean;
import com.garmeno.ui.user.view.SmoothCheckBox;
import com.garmeno.utils.Constants;

/**
 * 功能描述：支付方式适配器
 */
public class PayModeAdapter extends RecyclerviewBasicPageAdapter<PayModeBean> {
    private RequestManager glideRequestManager;
    private OptListener optListener;

    public PayModeAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    /**
     * Sets only paging support; the Glide manager and listener stay null.
     */
    public PayModeAdapter(Context context, int layoutId, PullLoadMoreRecyclerView pMRecyclerView, DataStateListener dataStateListener) {
        super(context, layoutId, pMRecyclerView, dataStateListener);
        this.pMRecyclerView = pMRecyclerView;
        this.dataStateListener = dataStateListener;
    }

    public PayModeAdapter(Context context, int layoutId, RequestManager glideManager, OptListener optListener) {
        super(context, layoutId);
        this.optListener = optListener;
        this.glideRequestManager = glideManager;
    }

    /**
     * pMRecyclerView and dataStateListener are passed to the base constructor and then assigned
     * again to the inherited fields.
     */
    public PayModeAdapter(Context context, int layoutResId, PullLoadMoreRecyclerView pMRecyclerView, RequestManager glideManager, OptListener optListener, DataStateListener dataStateListener) {
        super(context, layoutResId, pMRecyclerView, dataStateListener);
        this.optListener=optListener;
        this.glideRequestManager=glideManager;
        this.pMRecyclerView = pMRecyclerView;
        this.dataStateListener = dataStateListener;
    }

    @Override
    public void convert(ViewHolder holder, PayModeBean payModeBean, final int position) {
        ImageView iv_icon = holder.getView(R.id.iv_icon);
        TextView payName= holder.getView(R.id.tv_pay_name);
        SmoothCheckBox smoothCheckBox= holder.getView(R.id.smooth_checkbox);
        LinearLayout view1= holder.getView(R.id.ll_choose_card);
        ImageView view2= holder.getView(R.id.iv_card);
        TextView view3= holder.getView(R.id.tv_pay_card_name);
        TextView view4= holder.getView(R.id.tv_card_name);

        // 加载缩略图
        glideRequestManager.load(Constants.IP_PORT_DEFAULT_PICTURE + payModeBean.getIcon()).centerCrop().dontAnimate().thumbnail(0.5f)
                .placeholder(R.drawable.staff_header).error(R.drawable.staff_header).into(iv_icon);

        payName.setText(payModeBean.getLabel());

        // The listener gets the row position, not the bean, so the caller maps the position back
        // to its own list of PayModeBean.
        smoothCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                optListener.onOptClick(v,position);
            }
        });
    }
}
