/*
 * Binds ProjectBean rows for a paged list built on RecyclerviewBasicPageAdapter: a 16:9 cover
 * image, names, distance, duration and prices. Taps on the card are forwarded to the OptListener.
 * The image height is fixed once from the screen width in the constructor. Unlike
 * CategoryProjectAdapter, distance is always shown, the staff header drawable stands in for the
 * image, and the regular price changes colour depending on whether an activity price is present.
 */
package com.garmeno.ui.home.adapter;

import android.content.Context;
import android.graphics.Color;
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
import com.garmeno.frame.ui.recycleview.listener.OptListener;
import com.garmeno.logic.project.bean.ProjectBean;
import com.garmeno.utils.Constants;
import com.garmeno.utils.screen.ScreenUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class ProjectAdapter extends RecyclerviewBasicPageAdapter<ProjectBean> {
    private List<ProjectBean> infos = new ArrayList<>();
    private OptListener optListener;
    private RequestManager glideRequestManager;
    private int width;
    private int height;

    public ProjectAdapter(Context context, int layoutId, PullLoadMoreRecyclerView pMRecyclerView,
                          RequestManager glideRequestManager, OptListener optListener, DataStateListener listener) {
        super(context, layoutId, pMRecyclerView, listener);
        this.optListener = optListener;
        this.glideRequestManager = glideRequestManager;
        this.pMRecyclerView = pMRecyclerView;
        this.dataStateListener = listener;
        width = ScreenUtil.getInstance().getScreenWidth();
        // Integer division first: a 720-pixel screen gives 720 / 16 = 45, then 45 * 9 = 405.
        height = (width / 16) * 9;
    }

    @Override
    public void convert(ViewHolder holder, final ProjectBean projectBean, int position) {
        CardView card_view = holder.getView(R.id.card_view);
        RoundedImageView image_project = holder.getView(R.id.imageView);
        // The image's parent must be a LinearLayout, or this cast fails.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) image_project.getLayoutParams(); //取控件当前的布局参数
        linearParams.height = height;// 控件的高按16:9设置
        image_project.setLayoutParams(linearParams); //使设置好的布局参数应用到控件
        // The URL is the server prefix plus the file path; a half-size thumbnail shows first, and
        // the staff header drawable is shown while loading and on failure.
        glideRequestManager.load(Constants.IP_PORT_DEFAULT + projectBean.getFilePath())
                .centerCrop()
                .dontAnimate()
                //显示缩略图
                .thumbnail(0.5f)
                .placeholder(R.drawable.staff_header)
                .error(R.drawable.staff_header)
                .into(image_project);
        holder.setText(R.id.tv_pro_name, projectBean.getProjectName());
        holder.setText(R.id.tv_shop_name, projectBean.getShopName());
        // Overwritten below, where the minute suffix is added or the text is cleared.
        holder.setText(R.id.tv_pro_time, projectBean.getDuration());
        TextView tv_dis = holder.getView(R.id.tv_dis);
        TextView tv_pro_time = holder.getView(R.id.tv_pro_time);
        TextView tv_pro_price_one = holder.getView(R.id.tv_pro_price_one);
        TextView tv_pro_price_two = holder.getView(R.id.tv_pro_price_two);
        // Distance is always visible; an empty value just blanks the text.
        if (TextUtils.isEmpty(projectBean.getDistance())) {
            tv_dis.setText("");
        } else {
            tv_dis.setText(projectBean.getDistance());
        }
        if (TextUtils.isEmpty(projectBean.getDuration())) {
            tv_pro_time.setText("");
        } else {
            tv_pro_time.setText(projectBean.getDuration() + context.getString(R.string.minute));
        }

        // Without an activity price the regular price is shown red and not struck through. With
        // one, it turns grey and, if present, struck through. Both colour and flag are set on
        // every bind because rows are reused. For example, a row bound with 88 and 128, then with
        // 128 only, ends red and not struck through.
        if (TextUtils.isEmpty(projectBean.getActivityUnitPrice())) {
            tv_pro_price_one.setText("");
            tv_pro_price_two.setTextColor(Color.rgb(255, 82, 82));
            tv_pro_price_two.setPaintFlags(tv_pro_price_two.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            if (TextUtils.isEmpty(projectBean.getUnitPrice())) {
                tv_pro_price_two.setText("");
            } else {
                tv_pro_price_two.setText("¥" + projectBean.getUnitPrice());
            }
        } else {
            tv_pro_price_one.setText("¥" + projectBean.getActivityUnitPrice());
            tv_pro_price_two.setTextColor(Color.rgb(153, 153, 153));
            if (TextUtils.isEmpty(projectBean.getUnitPrice())) {
                tv_pro_price_two.setText("");
            } else {
                tv_pro_price_two.setText("¥" + projectBean.getUnitPrice());
                tv_pro_price_two.setPaintFlags(tv_pro_price_two.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }

        // A new listener on each bind keeps the tap tied to this row's bean.
        card_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                optListener.onOptClick(v, projectBean);
            }
        });
    }
}
