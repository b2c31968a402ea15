/*
 * Binds ProjectBean items into paged project cards. RecyclerviewBasicPageAdapterTwo receives the
 * PullLoadMoreRecyclerView and DataStateListener for paging and list-state reports. Each card
 * shows a 16:9 cover through the shared Glide RequestManager, plus name, shop, distance, duration
 * and prices. The regular price is red when it stands alone and grey and struck through when an
 * activity price is shown beside it. Taps send the whole bean to the OptListener.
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

public class ProjectAdapter extends RecyclerviewBasicPageAdapterTwo<ProjectBean> {
    private int width;
    private int height;
    private OptListener optListener;
    private RequestManager glideRequestManager;

    public ProjectAdapter(Context context, int layoutResId, PullLoadMoreRecyclerView pMRecyclerView, RequestManager glideRequestManager, OptListener optListener, DataStateListener dataStateListener) {
        super(context, layoutResId, pMRecyclerView, dataStateListener);
        this.optListener = optListener;
        this.glideRequestManager = glideRequestManager;
        // The pull-load view and state listener were handed to super and are also written to the
        // inherited fields here.
        this.pMRecyclerView = pMRecyclerView;
        this.dataStateListener = dataStateListener;
        width = ScreenUtil.getInstance().getScreenWidth();
        // Integer arithmetic, divide first: a 720-pixel width gives 720 / 16 = 45, times 9 = 405
        // pixels of image height.
        height = (width / 16) * 9;

    }

    @Override
    public void convert(ViewHolder holder, final ProjectBean projectBean, int position) {
        LinearLayout ll_lay = holder.getView(R.id.ll_lay);
        RoundedImageView image_project = holder.getView(R.id.imageView);
        // The cast requires the image's parent to be a LinearLayout. Setting the height on each
        // bind keeps every reused holder at the 16:9 size.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) image_project.getLayoutParams(); //取控件image_project当前的布局参数
        linearParams.height = height;// 控件的高按16:9设置
        image_project.setLayoutParams(linearParams); //使设置好的布局参数应用到控件image_project
        // The image address is the server prefix plus the bean's file path. The shop drawable is
        // both the placeholder and the error image, and thumbnail(0.5f) shows a half-size load
        // first.
        glideRequestManager.load(Constants.IP_PORT_DEFAULT + projectBean.getFilePath()).centerCrop().
                dontAnimate().thumbnail(0.5f).placeholder(R.drawable.shop).error(R.drawable.shop).into(image_project);
        holder.setText(R.id.tv_pro_name, projectBean.getProjectName());
        holder.setText(R.id.tv_shop_name, projectBean.getShopName());
        holder.setText(R.id.tv_pro_time, projectBean.getDuration());
        TextView tv_dis = holder.getView(R.id.tv_dis);
        TextView tv_pro_time = holder.getView(R.id.tv_pro_time);
        TextView tv_pro_price_one = holder.getView(R.id.tv_pro_price_one);
        TextView tv_pro_price_two = holder.getView(R.id.tv_pro_price_two);
        if (TextUtils.isEmpty(projectBean.getDistance())) {
            tv_dis.setText("");
        } else {
            tv_dis.setText(projectBean.getDistance());
        }
        if (TextUtils.isEmpty(projectBean.getDuration())) {
            // The duration set above without a unit is overwritten here, either cleared or given
            // the minute suffix.
            tv_pro_time.setText("");
        } else {
            tv_pro_time.setText(projectBean.getDuration() + context.getString(R.string.minute));
        }
        // Text color and strike flag are set in both branches, since a recycled holder may carry
        // the other branch's red or grey and strike.
        if (TextUtils.isEmpty(projectBean.getActivityUnitPrice())) {
            tv_pro_price_one.setText("");
            // No activity price: the regular price is the one to pay and is shown red, with any
            // inherited strike removed.
            tv_pro_price_two.setTextColor(Color.rgb(255, 82, 82));
            //去掉复用时残留的中划线
            tv_pro_price_two.getPaint().setFlags(tv_pro_price_two.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            if (TextUtils.isEmpty(projectBean.getUnitPrice())) {
                tv_pro_price_two.setText("");
            } else {
                tv_pro_price_two.setText("¥" + projectBean.getUnitPrice());
            }
        } else {
            tv_pro_price_one.setText("¥" + projectBean.getActivityUnitPrice());
            // With an activity price, the regular price turns grey, for example ¥88 beside a grey
            // ¥128.
            tv_pro_price_two.setTextColor(Color.rgb(153, 153, 153));
            if (TextUtils.isEmpty(projectBean.getUnitPrice())) {
                tv_pro_price_two.setText("");
            } else {
                tv_pro_price_two.setText("¥" + projectBean.getUnitPrice());
                //加入中划线
                tv_pro_price_two.getPaint().setFlags(tv_pro_price_two.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }

        }
        // A plain OnClickListener, so every tap, including quick repeats, reaches onOptClick with
        // the bean captured for this bind.
        ll_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                optListener.onOptClick(v, projectBean);
            }
        });

    }

}
