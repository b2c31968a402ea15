/*
 * Binds a page-loaded list of projects into cards. Each card gets a cover image sized to a 16:9
 * band of the screen width, a booking count, the name, the shop, the duration and a pair of
 * prices. Tapping a card hands that row's ProjectBean to the OptListener. Paging and data-state
 * reporting come from RecyclerviewBasicPageAdapter, which receives them through the super call and
 * calls convert for each row it binds.
 */
package com.garmeno.ui.appointment.adapter;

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
import com.garmeno.frame.ui.recycleview.listener.OptListener;
import com.garmeno.logic.project.bean.ProjectBean;
import com.garmeno.utils.Constants;
import com.garmeno.utils.screen.ScreenUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class FastProjectAdapter extends RecyclerviewBasicPageAdapter<ProjectBean> {
    private List<ProjectBean> infos = new ArrayList<>();
    private OptListener optListener;
    private RequestManager glideRequestManager;
    private int width; //屏幕宽度
    private int height; //图片高度(16:9)

    public FastProjectAdapter(Context context, int layoutId, PullLoadMoreRecyclerView pMRecyclerView,
                              RequestManager glideRequestManager,OptListener optListener,DataStateListener dataStateListener) {
        // pMRecyclerView, dataStateListener and context are inherited fields, not declared in this
        // class.
        super(context, layoutId, pMRecyclerView,dataStateListener);
        this.optListener = optListener;
        this.glideRequestManager = glideRequestManager;
        this.pMRecyclerView = pMRecyclerView;
        this.dataStateListener = dataStateListener;
        width = ScreenUtil.getInstance().getScreenWidth();
        // Integer division runs before the multiply: a 1080-pixel width gives 1080/16 = 67, then
        // 67*9 = 603, slightly under the exact 607.5.
        height = (width/16)*9;
    }

    @Override
    public void convert(ViewHolder holder, ProjectBean projectBean, int position) {
        final CardView card_view = holder.getView(R.id.card_view);
        RoundedImageView image_project = holder.getView(R.id.imageView);
        //设置图片显示的宽高
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams)
                image_project.getLayoutParams(); //取控件当前的布局参数
        // The cast above throws ClassCastException unless the image's parent in the row layout is
        // a LinearLayout.
        linearParams.height = height;
        image_project.setLayoutParams(linearParams); //使设置好的布局参数应用到控件
        // The bean's relative file path is appended to the server prefix. centerCrop fills the
        // fixed band, and thumbnail(0.5f) shows a half-resolution copy first. The shop drawable
        // covers both loading and failure.
        glideRequestManager.load(Constants.IP_PORT_DEFAULT+projectBean.getFilePath())
                .centerCrop()
                .dontAnimate()
                .thumbnail(0.5f)
                .placeholder(R.drawable.shop)
                .error(R.drawable.shop)
                .into(image_project);

        TextView tv_people_sum = holder.getView(R.id.tv_people_sum);
        // A null or empty count shows "暂无预约" (no bookings yet); a count such as "12" becomes
        // "12人预约".
        if(TextUtils.isEmpty(projectBean.getOrderCount())){
            tv_people_sum.setText("暂无预约");
        }else {
            tv_people_sum.setText(projectBean.getOrderCount()+"人预约");
        }

        holder.setText(R.id.tv_pro_name,projectBean.getProjectName());
        holder.setText(R.id.tv_shop_name,projectBean.getShopName());

        holder.setText(R.id.tv_pro_time,projectBean.getDuration());
        TextView view = holder.getView(R.id.tv_dis); //折
        TextView tv_pro_time = holder.getView(R.id.tv_pro_time);
        TextView tv_pro_price_one = holder.getView(R.id.tv_pro_price_one);//活动价、原价
        TextView tv_pro_price_two = holder.getView(R.id.tv_pro_price_two);

        if(TextUtils.isEmpty(projectBean.getDuration())){
            tv_pro_time.setText("");
        }else {
            tv_pro_time.setText(projectBean.getDuration()+context.getString(R.string.minute));
        }
        //目前只根据原价/活动价,若活动价为空清空其文本
        if(TextUtils.isEmpty(projectBean.getActivityUnitPrice())){
            tv_pro_price_one.setText("");
            // Rows are recycled, so the strike-through flag is cleared explicitly here. Without
            // this, a row last bound to a discounted project would keep a crossed-out regular
            // price.
            tv_pro_price_two.setPaintFlags(tv_pro_price_two.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            if(TextUtils.isEmpty(projectBean.getUnitPrice())){
                tv_pro_price_two.setText("");
            }else {
                tv_pro_price_two.setText("¥"+projectBean.getUnitPrice());
            }
        }else {
            // With an activity price, that price takes the first slot and the regular price in the
            // second slot is struck through. An empty regular price leaves the second slot blank.
            tv_pro_price_one.setText("¥"+projectBean.getActivityUnitPrice());
            if(TextUtils.isEmpty(projectBean.getUnitPrice())){
                tv_pro_price_two.setText("");
            }else {
                tv_pro_price_two.setText("¥"+projectBean.getUnitPrice());
                //设置原价文字的中划线
                tv_pro_price_two.setPaintFlags(tv_pro_price_two.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }

        // A new listener is set on every bind, so a recycled card reports the bean it currently
        // shows rather than an earlier one.
        card_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                optListener.onOptClick(v,projectBean);
            }
        });
    }
}
