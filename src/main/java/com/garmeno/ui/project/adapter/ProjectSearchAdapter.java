/*
 * Binds ProjectBean rows of a paged, pull-to-load list into search result cards: a cover image
 * sized from the screen width, name, shop, duration, distance, booking count and a price block
 * with one or two prices. The constructor computes the cover height once, and convert reuses it
 * for every row. Because rows are recycled, convert resets each view it touches on every bind. A
 * click on the row layout hands the bound bean to the supplied OptListener.
 */
package com.garmeno.ui.project.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.garmeno.R;
import com.garmeno.frame.ui.recycleview.PullLoadMoreRecyclerView;
import com.garmeno.frame.ui.recycleview.adapter.RecyclerviewBasicPageAdapterTwo;
import com.garmeno.frame.ui.recycleview.base.ViewHolder;
import com.garmeno.frame.ui.recycleview.listener.DataStateListener;
import com.garmeno.frame.ui.recycleview.listener.OptListener;
import com.garmeno.logic.project.bean.ProjectBean;
import com.garmeno.utils.Constants;
import com.garmeno.utils.screen.ScreenUtil;
import com.makeramen.roundedimageview.RoundedImageView;

public class ProjectSearchAdapter extends RecyclerviewBasicPageAdapterTwo<ProjectBean> {
    private OptListener optListener;
    private RequestManager glideRequestManager;

    /**
     * Screen width in pixels, read once at construction and used only to derive height.
     */
    private int width;
    private int height;

    public ProjectSearchAdapter(Context context, int layoutId, PullLoadMoreRecyclerView pullLoadMoreRecyclerView,
                                RequestManager glideRequestManager,
                                OptListener optListener, DataStateListener dataStateListener) {
        super(context, layoutId, pullLoadMoreRecyclerView, dataStateListener);
        this.optListener = optListener;
        this.glideRequestManager = glideRequestManager;
        this.pMRecyclerView = pullLoadMoreRecyclerView;
        this.dataStateListener = dataStateListener;

        // image height keeps a 16:9 ratio to the screen width
        width = ScreenUtil.getInstance().getScreenWidth();
        // Integer division runs first, so the result is rounded down to a multiple of 9. For
        // example, a 1080 px screen gives 1080 / 16 = 67, then 67 * 9 = 603 px, not 607.5.
        height = width / 16 * 9;

    }


    @Override
    public void convert(ViewHolder holder, final ProjectBean projectBean, int position) {
        LinearLayout ll_lay = holder.getView(R.id.ll_lay);
        RoundedImageView image_project = holder.getView(R.id.imageView);
        // The cast assumes the image's parent is a LinearLayout, and any other parent throws
        // ClassCastException here. Setting the height on every bind keeps recycled rows at the
        // same fixed size.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) image_project.getLayoutParams();
        linearParams.height = height;
        image_project.setLayoutParams(linearParams);

        // The URL is the fixed server prefix plus the bean's relative file path. A half-size
        // thumbnail shows first, and the shop drawable stands in while loading and on error.
        glideRequestManager.load(Constants.IP_PORT_DEFAULT +projectBean.getFilePath())
                .centerCrop()
                .dontAnimate()
                .thumbnail(0.5f)
                .placeholder(R.drawable.shop)
                .error(R.drawable.shop)
                .into(image_project);
        holder.setText(R.id.tv_pro_name, projectBean.getProjectName());
        holder.setText(R.id.tv_shop_name, projectBean.getShopName());
        holder.setText(R.id.tv_pro_time, projectBean.getDuration());
        // The count is joined to a fixed suffix by string concatenation, so a zero count still
        // shows.
        holder.setText(R.id.tv_people_sum, projectBean.getOrderCount() +"人预约");

        TextView tv_dis = holder.getView(R.id.tv_dis);
        TextView tv_pro_time = holder.getView(R.id.tv_pro_time);
        TextView tv_pro_price_one = holder.getView(R.id.tv_pro_price_one);
        TextView tv_pro_price_two = holder.getView(R.id.tv_pro_price_two);

        // An empty or null distance clears the text explicitly, so a recycled row does not keep
        // the previous item's distance.
        if (TextUtils.isEmpty(projectBean.getDistance())){
            tv_dis.setText("");
        }else {
            tv_dis.setText(projectBean.getDistance());
        }

        // This overrides the raw duration set above by appending the minute unit string, so "30"
        // becomes "30" followed by that string.
        if (TextUtils.isEmpty(projectBean.getDuration())){
            tv_pro_time.setText("");
        }else {
            tv_pro_time.setText(projectBean.getDuration()+context.getString(R.string.minute));
        }

        // Without an activity price, the regular price stands alone: the first slot is cleared and
        // the second turns the highlight red (255,82,82) with no strike-through. Both are reset
        // because a recycled view may still carry them from an item that had an activity price.
        if (TextUtils.isEmpty(projectBean.getActivityUnitPrice())){
            tv_pro_price_one.setText("");
            tv_pro_price_two.setTextColor(Color.rgb(255,82,82));
            // ANDing with the inverted flag clears only the strike-through bit and keeps every
            // other paint flag.
            tv_pro_price_two.getPaint().setFlags(tv_pro_price_two.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            if (TextUtils.isEmpty(projectBean.getUnitPrice())){
                tv_pro_price_two.setText("");
            }else {
                tv_pro_price_two.setText("¥"+projectBean.getUnitPrice());
            }
        }else {
            // With an activity price, that price fills the first slot, and the regular price is
            // drawn in grey (153,153,153) as the former price.
            tv_pro_price_one.setText("¥"+projectBean.getActivityUnitPrice());
            tv_pro_price_two.setTextColor(Color.rgb(153,153,153));
            if (TextUtils.isEmpty(projectBean.getUnitPrice())){
                tv_pro_price_two.setText("");
            }else {
                tv_pro_price_two.setText("¥"+projectBean.getUnitPrice());
                // Strike-through is added to the paint's existing flags, which are kept.
                tv_pro_price_two.getPaint().setFlags(tv_pro_price_two.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }

        // A new listener is set on each bind, so a click reports the bean bound now rather than
        // one from an earlier use of the recycled view.
        ll_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                optListener.onOptClick(v,projectBean);
            }
        });



    }



}
