/*
 * Binds ProjectBean items into hot-project cards in a plain RecyclerviewBasicAdapter list. Each
 * card shows a 16:9 cover image loaded through the shared Glide RequestManager, plus the name,
 * shop, distance, duration, booking count and one or two prices. Empty fields are written as empty
 * strings so a reused holder does not keep text from its previous item. Card taps reach the
 * OptListener with the whole bean.
 */
package com.garmeno.ui.project.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.garmeno.R;
import com.garmeno.frame.ui.recycleview.adapter.RecyclerviewBasicAdapter;
import com.garmeno.frame.ui.recycleview.base.ViewHolder;
import com.garmeno.frame.ui.recycleview.listener.NoDoubleClickListener;
import com.garmeno.frame.ui.recycleview.listener.OptListener;
import com.garmeno.logic.project.bean.ProjectBean;
import com.garmeno.utils.Constants;
import com.garmeno.utils.screen.ScreenUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class HotProjectAdapter extends RecyclerviewBasicAdapter<ProjectBean> {
    private List<ProjectBean> infos = new ArrayList<>();
    private OptListener optListener;
    private RequestManager glideRequestManager;
    /**
     * Image height for a 16:9 frame across the screen width, computed once. Integer division runs
     * first: a width of 1080 gives 1080 / 16 = 67, times 9 = 603, not 607.5.
     */
    private int height;

    /**
     * 构造函数初始化
     */
    public HotProjectAdapter(Context context, List<ProjectBean> datas, int layoutResId, RequestManager glideRequestManager, OptListener optListener) {
        super(context, datas, layoutResId);
        this.optListener = optListener;
        this.glideRequestManager = glideRequestManager;
        height = ScreenUtil.getInstance().getScreenWidth() / 16 * 9;
    }

    @Override
    public void convert(ViewHolder holder, final ProjectBean projectBean, int position) {
        LinearLayout ll_lay = ((LinearLayout) holder.getView(R.id.ll_lay));
        RoundedImageView image_project = holder.getView(R.id.imageView);
        // The height is applied on every bind, because the cast assumes the image's parent is a
        // LinearLayout.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) image_project.getLayoutParams(); //取控件image_project当前的布局参数
        linearParams.height = height;// 控件的高按16:9设置
        image_project.setLayoutParams(linearParams); //使设置好的布局参数应用到控件image_project
        // The URL is the server prefix joined with the item's file path. A half-size thumbnail
        // loads first, and the shop drawable shows while loading and when the load fails.
        glideRequestManager.load(Constants.IP_PORT_DEFAULT + projectBean.getFilePath()).centerCrop().
                dontAnimate().thumbnail(0.5f).placeholder(R.drawable.shop).error(R.drawable.shop).into(image_project);
        holder.setText(R.id.tv_pro_name, projectBean.getProjectName());
        holder.setText(R.id.tv_shop_name, projectBean.getShopName());
        holder.setText(R.id.tv_pro_time, projectBean.getDuration());
        TextView tv_dis = holder.getView(R.id.tv_dis);
        TextView tv_pro_time = holder.getView(R.id.tv_pro_time);
        TextView tv_pro_price_one = holder.getView(R.id.tv_pro_price_one);
        TextView tv_pro_price_two = holder.getView(R.id.tv_pro_price_two);
        TextView tv_people_sum = holder.getView(R.id.tv_people_sum);
        // The count is joined directly to the label, so an order count of 5 shows as 5人预约.
        tv_people_sum.setText(projectBean.getOrderCount() + "人预约");
        if (TextUtils.isEmpty(projectBean.getDistance())) {
            tv_dis.setText("");
        } else {
            tv_dis.setText(projectBean.getDistance());
        }
        if (TextUtils.isEmpty(projectBean.getDuration())) {
            // An empty duration is cleared. Otherwise the raw value set above is replaced by the
            // value with the minute string appended.
            tv_pro_time.setText("");
        } else {
            tv_pro_time.setText(projectBean.getDuration() + context.getString(R.string.minute));
        }
        // Only a regular price: the first slot is blank and the second shows it unstruck. With an
        // activity price, for example activity 88 and unit 128, the first slot shows ¥88 and the
        // second shows ¥128 struck through.
        if (TextUtils.isEmpty(projectBean.getActivityUnitPrice())) {
            // Clearing the strike flag keeps a holder that last showed a struck price from
            // striking this plain one.
            tv_pro_price_one.setText("");
            //去掉复用时残留的中划线
            tv_pro_price_two.getPaint().setFlags(tv_pro_price_two.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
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
                // The flag is OR-ed into the paint's existing flags so the others are kept.
                tv_pro_price_two.setText("¥" + projectBean.getUnitPrice());
                //加入中划线
                tv_pro_price_two.getPaint().setFlags(tv_pro_price_two.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }

        }
        // NoDoubleClickListener passes only taps it does not treat as repeats. The bean is
        // captured as final for this bind.
        ll_lay.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                optListener.onOptClick(v, projectBean);
            }
        });

    }
}
