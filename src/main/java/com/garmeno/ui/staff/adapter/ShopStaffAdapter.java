/*
 * Binds staff rows for a paged list that is driven by RecyclerviewBasicPageAdapter with a
 * PullLoadMoreRecyclerView and a DataStateListener. Each row shows an avatar loaded through the
 * caller's Glide manager, the name, a star count from the level, the shop name and a service-count
 * line. Unlike the other staff adapters it writes no score text or distance. Taps on the row's
 * CardView go straight to the OptListener with that row's record.
 */
package com.garmeno.ui.staff.adapter;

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

/**
 * Staff列表适配器
 */
public class ShopStaffAdapter extends RecyclerviewBasicPageAdapter<StaffBean> {
    /**item点击事件**/
    private OptListener optListener;

    /**
     * Used for the avatar load on every bind, so the caller must pass a non-null manager.
     */
    private RequestManager glideRequestManager;


    public ShopStaffAdapter(Context mContext, int mLayoutId,
                            PullLoadMoreRecyclerView pMRecyclerView, RequestManager glideRequestManager,
                            OptListener optListener, DataStateListener dataStateListener) {
        // The recycler view and data-state listener go to the paging base class, then are also
        // assigned to the inherited fields.
        super(mContext, mLayoutId,pMRecyclerView,dataStateListener);
        this.optListener = optListener;
        this.glideRequestManager = glideRequestManager;
        this.pMRecyclerView=pMRecyclerView;
        this.dataStateListener=dataStateListener;
    }


    @Override
    public void convert(ViewHolder holder, final StaffBean staffBean, int position) {
        CardView card_view = holder.getView(R.id.card_view);
        //人员头像
        RoundedImageView imageView = holder.getView(R.id.imageView);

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
        } else {
            int grade=Integer.valueOf(staffBean.getLevel());
            ratingBar.setStar(grade);
        }



        //所属机构
        holder.setText(R.id.tv_shop_name,staffBean.getShopName());

        //服务次数
        TextView tv_service_num = holder.getView(R.id.tv_service_num);
        // A count such as "7" becomes "服务过7次". An empty count blanks the text so a reused row does
        // not keep the old value.
        if(TextUtils.isEmpty(staffBean.getOrderCount())){
            tv_service_num.setText("");
        }else {
            tv_service_num.setText("服务过" + staffBean.getOrderCount() + "次");
        }

        // A plain OnClickListener with no repeat-tap filter, so every tap reaches optListener with
        // the staffBean captured for this bind.
        card_view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                optListener.onOptClick(v,staffBean);
            }
        });

    }

}
