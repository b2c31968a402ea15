/*
 * Binds ProjectBean rows of a paged, pull-to-load list into project cards: a cover image, project
 * name, shop name, duration and a price block. It extends RecyclerviewBasicPageAdapter rather than
 * the RecyclerviewBasicPageAdapterTwo base used by the other paged adapters here. The cover height
 * is computed once in the constructor and reapplied on each bind. Taps on the card pass through
 * NoDoubleClickListener and hand the bean to the OptListener.
 */
package com.garmeno.ui.project.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.garmeno.R;
import com.garmeno.frame.ui.recycleview.PullLoadMoreRecyclerView;
import com.garmeno.frame.ui.recycleview.adapter.RecyclerviewBasicPageAdapter;
import com.garmeno.frame.ui.recycleview.base.ViewHolder;
import com.garmeno.frame.ui.recycleview.listener.DataStateListener;
import com.garmeno.frame.ui.recycleview.listener.NoDoubleClickListener;
import com.garmeno.frame.ui.recycleview.listener.OptListener;
import com.garmeno.logic.project.bean.ProjectBean;
import com.garmeno.utils.Constants;
import com.garmeno.utils.screen.ScreenUtil;
import com.makeramen.roundedimageview.RoundedImageView;

public class ShoptProjectAdapter extends RecyclerviewBasicPageAdapter<ProjectBean> {
    private OptListener optListener;
    private RequestManager glideRequestManager;

    private int width;
    private int height;

    public ShoptProjectAdapter(Context context, int layoutId, PullLoadMoreRecyclerView pullLoadMoreRecyclerView,
                                    RequestManager glideRequestManager,
                                    OptListener optListener, DataStateListener dataStateListener) {
        super(context, layoutId, pullLoadMoreRecyclerView, dataStateListener);
        this.optListener = optListener;
        this.glideRequestManager = glideRequestManager;
        this.pMRecyclerView = pullLoadMoreRecyclerView;
        this.dataStateListener = dataStateListener;

        // image height keeps a 16:9 ratio to the screen width
        width = ScreenUtil.getInstance().getScreenWidth();
        // With integer division, a 1440 px screen gives 1440 / 16 = 90, then 810 px. This is exact
        // only because 1440 is a multiple of 16.
        height = width / 16 * 9;

    }


    @Override
    public void convert(ViewHolder holder, final ProjectBean projectBean, int position) {
        CardView card_view=holder.getView(R.id.card_view);

        RoundedImageView image_project = holder.getView(R.id.imageView);
        // The cast requires a LinearLayout parent. Resetting the height on each bind keeps every
        // recycled card the same size.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) image_project.getLayoutParams();
        linearParams.height = height;
        image_project.setLayoutParams(linearParams);

        // The cover URL is the server prefix plus the bean's file path, with the shop drawable as
        // both placeholder and error image.
        glideRequestManager.load(Constants.IP_PORT_DEFAULT+projectBean.getFilePath())
                .centerCrop()
                .dontAnimate()
                .thumbnail(0.5f)
                .placeholder(R.drawable.shop)
                .error(R.drawable.shop)
                .into(image_project);
        holder.setText(R.id.tv_pro_name, projectBean.getProjectName());
        holder.setText(R.id.tv_shop_name, projectBean.getShopName());

        TextView tv_pro_time = holder.getView(R.id.tv_pro_time);
        TextView tv_pro_price_one = holder.getView(R.id.tv_pro_price_one);
        TextView tv_pro_price_two = holder.getView(R.id.tv_pro_price_two);

        // An empty duration clears the field so a recycled card does not keep the previous text.
        // Otherwise the minute unit string is appended.
        if (TextUtils.isEmpty(projectBean.getDuration())){
            tv_pro_time.setText("");
        }else {
            tv_pro_time.setText(projectBean.getDuration()+context.getString(R.string.minute));
        }

        // With no activity price, only the regular price shows. Its strike-through bit is cleared
        // by ANDing with the inverted flag, because a recycled view may still have it set. No text
        // colour is set here in either branch.
        if (TextUtils.isEmpty(projectBean.getActivityUnitPrice())){
            tv_pro_price_one.setText("");
            tv_pro_price_two.getPaint().setFlags(tv_pro_price_two.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            if (TextUtils.isEmpty(projectBean.getUnitPrice())){
                tv_pro_price_two.setText("");
            }else {
                tv_pro_price_two.setText("¥"+projectBean.getUnitPrice());
            }
        }else {
            // With an activity price, that price fills the first slot, and the regular price, if
            // present, is shown struck through as the former price.
            tv_pro_price_one.setText("¥"+projectBean.getActivityUnitPrice());
            if (TextUtils.isEmpty(projectBean.getUnitPrice())){
                tv_pro_price_two.setText("");
            }else {
                tv_pro_price_two.setText("¥"+projectBean.getUnitPrice());
                // Strike-through is added to the paint's existing flags, which are kept.
                tv_pro_price_two.getPaint().setFlags(tv_pro_price_two.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
            }
        }

        // Each bind sets a fresh double-tap-filtered listener that captures the bean bound to this
        // card.
        card_view.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                optListener.onOptClick(v,projectBean);
            }
        });

    }

}
