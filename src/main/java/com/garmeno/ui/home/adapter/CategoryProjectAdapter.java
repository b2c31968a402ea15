/*
 * Binds ProjectBean rows for the paged list in TabTwoFragment: a 16:9 cover image, names,
 * duration, optional distance, booking count and prices. It extends a paging base adapter that
 * receives the pull view and the DataStateListener. The screen width is read once in the
 * constructor and fixes the image height for every row. Each bind resets every view it touches,
 * including visibility and the strike-through flag, because rows are reused. Card taps go back to
 * the OptListener with the bound bean.
 */
package com.garmeno.ui.home.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.CardView;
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
import com.garmeno.logic.project.bean.ProjectBean;
import com.garmeno.utils.Constants;
import com.garmeno.utils.screen.ScreenUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class CategoryProjectAdapter extends RecyclerviewBasicPageAdapterTwo<ProjectBean> {
    private List<ProjectBean> infos = new ArrayList<>();
    private OptListener optListener;
    private RequestManager glideRequestManager;
    private int width;
    private int height;
    /**
     * Read on each bind, so a change only affects rows bound after it.
     */
    public boolean showAddress = true;

    public CategoryProjectAdapter(Context context, int layoutId, PullLoadMoreRecyclerView pMRecyclerView,
                                  RequestManager glideRequestManager, OptListener optListener,DataStateListener listener) {
        super(context, layoutId, pMRecyclerView, listener);
        this.optListener = optListener;
        this.glideRequestManager = glideRequestManager;
        this.pMRecyclerView = pMRecyclerView;
        this.dataStateListener = listener;
        width = ScreenUtil.getInstance().getScreenWidth();
        // Integer division runs first: a 1080-pixel screen gives 1080 / 16 = 67, then 67 * 9 = 603
        // rather than 607.5. The height is computed once, so a later change in screen width is not
        // picked up.
        height = (width / 16) * 9;
    }

    @Override
    public void convert(ViewHolder holder, final ProjectBean projectBean, int position) {
        CardView card_view = holder.getView(R.id.card_view);
        RoundedImageView image_project = holder.getView(R.id.imageView);
        // The image must sit directly in a LinearLayout in the item layout, or this cast fails.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) image_project.getLayoutParams(); //取控件当前的布局参数
        linearParams.height = height;// 控件的高按16:9设置
        image_project.setLayoutParams(linearParams); //使设置好的布局参数应用到控件
        // The URL is the server prefix plus the bean's file path; a half-size thumbnail shows
        // first, and the shop drawable is shown while loading and on failure.
        glideRequestManager.load(Constants.IP_PORT_DEFAULT + projectBean.getFilePath())
                .centerCrop()
                .dontAnimate()
                //显示缩略图
                .thumbnail(0.5f)
                .placeholder(R.drawable.shop)
                .error(R.drawable.shop)
                .into(image_project);
        holder.setText(R.id.tv_pro_name, projectBean.getProjectName());
        holder.setText(R.id.tv_shop_name, projectBean.getShopName());
        // This plain duration is overwritten further down, where the minute suffix is added or the
        // text is cleared.
        holder.setText(R.id.tv_pro_time, projectBean.getDuration());

        /**
         * 将距离显示在tv_dis上
         * */
        TextView tvDis = holder.getView(R.id.tv_dis);

        ImageView iv_address_icon = holder.getView(R.id.iv_address_icon);
        //如果显示距离，就显示距离。不显示就隐藏掉。
        if(showAddress){
            tvDis.setVisibility(View.VISIBLE);
            iv_address_icon.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(projectBean.getDistance())) {
                tvDis.setText("");
            } else {
                tvDis.setText(projectBean.getDistance());
            }
        } else {
            tvDis.setVisibility(View.GONE);
            iv_address_icon.setVisibility(View.GONE);
        }
        TextView tv_pro_time = holder.getView(R.id.tv_pro_time);
        TextView tv_pro_price_one = holder.getView(R.id.tv_pro_price_one);
        TextView tv_pro_price_two = holder.getView(R.id.tv_pro_price_two);
        TextView tv_people_sum = holder.getView(R.id.tv_people_sum);
        // An empty order count shows a fixed no-bookings text; otherwise the count is shown
        // followed by a booking suffix.
        if (TextUtils.isEmpty(projectBean.getOrderCount())) {
            tv_people_sum.setText("暂无预约");
        } else {
            tv_people_sum.setText(projectBean.getOrderCount() + "人预约");
        }
        if (TextUtils.isEmpty(projectBean.getDuration())) {
            tv_pro_time.setText("");
        } else {
            tv_pro_time.setText(projectBean.getDuration() + context.getString(R.string.minute));
        }

        // With no activity price, the regular price stands alone and its strike-through is
        // cleared, since a reused row may still carry it. With an activity price, that price fills
        // the first view and the regular price is struck through; for example, 88 and 128 show ¥88
        // and a struck ¥128.
        if (TextUtils.isEmpty(projectBean.getActivityUnitPrice())) {
            tv_pro_price_one.setText("");
            tv_pro_price_two.setPaintFlags(tv_pro_price_two.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            if (TextUtils.isEmpty(projectBean.getUnitPrice())) {
                tv_pro_price_two.setText("");
            } else {
                tv_pro_price_two.setText("¥" + projectBean.getUnitPrice());
            }
        } else {
            tv_pro_price_one.setText("¥" + projectBean.getActivityUnitPrice());
            if (TextUtils.isEmpty(projectBean.getUnitPrice())) {
                tv_pro_price_two.setText("");
            } else {
                tv_pro_price_two.setText("¥" + projectBean.getUnitPrice());
                tv_pro_price_two.setPaintFlags(tv_pro_price_two.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }

        // Replaced on every bind so the tap carries this row's bean; TabTwoFragment opens the
        // project details for it.
        card_view.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                optListener.onOptClick(v, projectBean);
            }
        });
    }

    public boolean isShowAddress() {
        return showAddress;
    }

    /**
     * Only sets the flag; rows already on screen follow it only when they are bound again.
     */
    public void setShowAddress(boolean showAddress) {
        this.showAddress = showAddress;
    }
}
