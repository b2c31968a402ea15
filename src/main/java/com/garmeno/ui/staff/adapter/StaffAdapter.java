/*
 * Binds staff rows for a paged list built on RecyclerviewBasicPageAdapterTwo. Each row shows the
 * avatar, name, stars and score text from the level, shop name, service count and, unless turned
 * off, the distance. The showDistance flag is read on every bind, so callers set it through
 * setShowDistance and rebind the rows for the change to show. Row taps pass through
 * NoDoubleClickListener to the OptListener with the bound record.
 */
package com.garmeno.ui.staff.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.garmeno.R;
import com.garmeno.frame.ui.recycleview.PullLoadMoreRecyclerView;
import com.garmeno.frame.ui.recycleview.adapter.RecyclerviewBasicPageAdapterTwo;
import com.garmeno.frame.ui.recycleview.base.ViewHolder;
import com.garmeno.frame.ui.recycleview.listener.DataStateListener;
import com.garmeno.frame.ui.recycleview.listener.NoDoubleClickListener;
import com.garmeno.frame.ui.recycleview.listener.OptListener;
import com.garmeno.frame.ui.view.RatingBar;
import com.garmeno.logic.staff.bean.StaffBean;
import com.garmeno.utils.Constants;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Staff列表适配器
 */
public class StaffAdapter extends RecyclerviewBasicPageAdapterTwo<StaffBean> {

    /**item点击事件**/
    private OptListener optListener;

    /**
     * Only the six-argument constructor sets this, and convert loads every avatar through it.
     */
    private RequestManager glideRequestManager;

    /**
     * Sets neither the click listener nor the Glide manager, while convert uses both. Rows are
     * bound correctly only through an adapter made with the six-argument constructor.
     */
    public StaffAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    /**
     * The recycler view and data-state listener go to the paging base class and are also stored on
     * the inherited fields.
     */
    public StaffAdapter(Context mContext, int mLayoutId, PullLoadMoreRecyclerView pMRecyclerView, RequestManager glideRequestManager, OptListener optListener, DataStateListener dataStateListener) {
        super(mContext, mLayoutId, pMRecyclerView, dataStateListener);
        this.optListener = optListener;
        this.glideRequestManager = glideRequestManager;
        this.pMRecyclerView=pMRecyclerView;
        this.dataStateListener=dataStateListener;
    }

    /**是否显示距离**/
    private boolean showDistance=true;

    @Override
    public void convert(ViewHolder holder, final StaffBean staffBean, int position) {
        LinearLayout card_view_staff = holder.getView(R.id.card_view_staff);
        //人员头像
        RoundedImageView imageView = holder.getView(R.id.imageView);

        // Relative header path is prefixed with the server base address. The default staff
        // drawable shows while loading and on error.
        glideRequestManager.load(Constants.IP_PORT_DEFAULT + staffBean.getHeader())
                .centerCrop()
                .dontAnimate()
                .thumbnail(0.5f)
                .placeholder(R.drawable.staff_header)
                .error(R.drawable.staff_header)
                .into(imageView);
        //人员姓名
        holder.setText(R.id.tv_staff_name,staffBean.getName());

        RatingBar ratingBar = holder.getView(R.id.ratingbar);
        //人员等级
        if (TextUtils.isEmpty(staffBean.getLevel())) {
            ratingBar.setStar(0);
            holder.setText(R.id.tv_staff_score,"0.0");
        } else {
            int grade=Integer.valueOf(staffBean.getLevel());
            ratingBar.setStar(grade);
            holder.setText(R.id.tv_staff_score,grade+".0");
        }



        //所属机构
        holder.setText(R.id.tv_shop_name,staffBean.getShopName());
        //距离
        TextView tv_dis = holder.getView(R.id.tv_dis);
        ImageView iv_address_icon = holder.getView(R.id.iv_address_icon);
        // There are three outcomes. With the flag on and a distance, text and icon are shown. With
        // the flag on and no distance, the text is cleared and both views are hidden. With the
        // flag off, both are hidden but the old text is left in place. INVISIBLE keeps the layout
        // space either way.
        if(showDistance){
            if(TextUtils.isEmpty(staffBean.getDistance())){
                tv_dis.setText("");
                tv_dis.setVisibility(View.INVISIBLE);
                iv_address_icon.setVisibility(View.INVISIBLE);
            }else{
                tv_dis.setText(staffBean.getDistance());
                tv_dis.setVisibility(View.VISIBLE);
                iv_address_icon.setVisibility(View.VISIBLE);
            }
        }else{
            tv_dis.setVisibility(View.INVISIBLE);
            iv_address_icon.setVisibility(View.INVISIBLE);
        }


        //服务次数
        TextView tv_service_num = holder.getView(R.id.tv_service_num);
        // A count of "3" shows "服务过3次". An empty count clears the line for recycled rows.
        if(TextUtils.isEmpty(staffBean.getOrderCount())){
            tv_service_num.setText("");
        }else {
            tv_service_num.setText("服务过" + staffBean.getOrderCount() + "次");
        }

        // The listener captures this bind's staffBean so the click reports the record currently
        // shown.
        card_view_staff.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                optListener.onOptClick(v,staffBean);
            }
        });

    }

    /**
     * Reports the flag convert uses to decide whether distance views may be shown.
     */
    public boolean isShowDistance() {
        return showDistance;
    }

    /**
     * Only rows bound after this call reflect the new value; rows already on screen change only
     * when rebound.
     */
    public void setShowDistance(boolean showDistance) {
        this.showDistance = showDistance;
    }
}
