/*
 * Binds one staff record per row of a plain list: avatar, name, a star count and score text taken
 * from the level, shop name, distance with its location icon, and an order-count line. The avatar
 * is fetched through the caller's Glide request manager from the server base address plus the
 * record's header path. The list data and layout id go to RecyclerviewBasicAdapter, which calls
 * convert for each position it shows. A tap on a row's container is filtered by
 * NoDoubleClickListener and then passed to the OptListener along with that row's record.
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
import com.garmeno.frame.ui.recycleview.adapter.RecyclerviewBasicAdapter;
import com.garmeno.frame.ui.recycleview.base.ViewHolder;
import com.garmeno.frame.ui.recycleview.listener.NoDoubleClickListener;
import com.garmeno.frame.ui.recycleview.listener.OptListener;
import com.garmeno.frame.ui.view.RatingBar;
import com.garmeno.logic.staff.bean.StaffBean;
import com.garmeno.utils.Constants;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Staff列表适配器
 */
public class HotStaffAdapter extends RecyclerviewBasicAdapter<StaffBean> {
    /**人员列表*/
    private List<StaffBean> infos=new ArrayList<>();
    /**item点击事件**/
    private OptListener optListener;

    /**
     * Supplied by the caller and used for every avatar load in convert, so it must be non-null
     * before any row is bound.
     */
    private RequestManager glideRequestManager;

    public HotStaffAdapter(Context mContext, List<StaffBean> mData, int mLayoutId, RequestManager glideRequestManager, OptListener optListener) {
        super(mContext, mData, mLayoutId);
        this.optListener = optListener;
        this.glideRequestManager = glideRequestManager;
    }

    @Override
    public void convert(ViewHolder holder, final StaffBean staffBean, int position) {
        LinearLayout card_view_staff = holder.getView(R.id.card_view_staff);
        //人员头像
        RoundedImageView imageView = holder.getView(R.id.imageView);

        // The header path is relative and gets Constants.IP_PORT_DEFAULT prepended. The same
        // drawable serves as placeholder while loading and as fallback on failure. thumbnail(0.5f)
        // shows a half-size version first, and dontAnimate skips Glide's transition when a
        // recycled view gets a new image.
        glideRequestManager.load(Constants.IP_PORT_DEFAULT + staffBean.getHeader())
                .centerCrop()
                .dontAnimate()
                .thumbnail(0.5f)
                .placeholder(R.drawable.staff_header)
                .error(R.drawable.staff_header)
                .into(imageView);
        //人员姓名
        holder.setText(R.id.tv_staff_name,staffBean.getName());
        holder.setText(R.id.tv_staff_score,staffBean.getGrade());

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

        // Both branches set the text and the icon state because views are recycled; without the
        // reset, a row with no distance would keep the previous row's value. INVISIBLE keeps the
        // icon's space, so the row layout does not shift.
        if(TextUtils.isEmpty(staffBean.getDistance())){
            tv_dis.setText("");
            iv_address_icon.setVisibility(View.INVISIBLE);
        }else{
            tv_dis.setText(staffBean.getDistance());
            iv_address_icon.setVisibility(View.VISIBLE);
        }

        //服务次数
        TextView tv_service_num = holder.getView(R.id.tv_service_num);
        // An order count of "12" shows as "服务过12次". An empty count clears the text so a recycled
        // row does not show an old number.
        if(TextUtils.isEmpty(staffBean.getOrderCount())){
            tv_service_num.setText("");
        }else {
            tv_service_num.setText("服务过" + staffBean.getOrderCount() + "次");
        }

        // A new listener is made on each bind and captures this call's staffBean, so a click
        // reports the record now shown, not one bound earlier to the same view.
        card_view_staff.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                optListener.onOptClick(v,staffBean);
            }
        });

    }

}
