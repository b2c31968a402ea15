/*
 * Shows a page-loaded list of projects for single selection. Each card has a 16:9 cover, name,
 * shop, duration and a price pair, plus a select icon drawn pressed on the row whose position
 * equals index. Tapping either the icon or the card stores that position in index and passes the
 * position, not the bean, to the OptListener. The caller reads the choice through getIndex.
 * Because index starts at -1, no row is marked until a tap or a call to setIndex.
 */
package com.garmeno.ui.appointment.adapter;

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
import com.garmeno.frame.ui.recycleview.adapter.RecyclerviewBasicPageAdapter;
import com.garmeno.frame.ui.recycleview.base.ViewHolder;
import com.garmeno.frame.ui.recycleview.listener.DataStateListener;
import com.garmeno.frame.ui.recycleview.listener.OptListener;
import com.garmeno.logic.project.bean.ProjectBean;
import com.garmeno.utils.Constants;
import com.garmeno.utils.screen.ScreenUtil;
import com.makeramen.roundedimageview.RoundedImageView;

public class SelectProjectAdapter extends RecyclerviewBasicPageAdapter<ProjectBean>{
    private int index = -1;
    private OptListener optListener;
    private RequestManager glideRequestManager;
    private int width; //屏幕宽度
    private int height; //图片高度(16:9)
    public SelectProjectAdapter(Context context, int layoutId, PullLoadMoreRecyclerView pMRecyclerView,
                                RequestManager glideRequestManager,OptListener optListener,DataStateListener dataStateListener) {
        super(context, layoutId, pMRecyclerView,dataStateListener);
        this.optListener = optListener;
        this.glideRequestManager = glideRequestManager;
        this.pMRecyclerView = pMRecyclerView;
        this.dataStateListener = dataStateListener;
        width = ScreenUtil.getInstance().getScreenWidth();
        // Integer division runs first: a width of 720 gives 720/16 = 45, then 45*9 = 405.
        height = (width/16)*9;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public void convert(ViewHolder holder, ProjectBean projectBean, final int position) {
        final CardView card_view = holder.getView(R.id.card_view);
        RoundedImageView image_project = holder.getView(R.id.imageView);
        ImageView iv_select = holder.getView(R.id.iv_select);

        // This cast throws ClassCastException unless the image's parent in the row layout is a
        // LinearLayout.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams)
                image_project.getLayoutParams(); //取控件当前的布局参数
        linearParams.height = height;
        image_project.setLayoutParams(linearParams); //使设置好的布局参数应用到控件
        // The relative file path is appended to the server prefix. The shop drawable covers
        // loading and failure, and a half-resolution thumbnail shows first.
        glideRequestManager.load(Constants.IP_PORT_DEFAULT+projectBean.getFilePath())
                .centerCrop()
                .dontAnimate()
                .thumbnail(0.5f)
                .placeholder(R.drawable.shop)
                .error(R.drawable.shop)
                .into(image_project);

        holder.setText(R.id.tv_pro_name,projectBean.getProjectName());
        holder.setText(R.id.tv_shop_name,projectBean.getShopName());

        TextView tv_pro_time = holder.getView(R.id.tv_pro_time);
        TextView tv_pro_price_one = holder.getView(R.id.tv_pro_price_one);//活动价、原价
        TextView tv_pro_price_two = holder.getView(R.id.tv_pro_price_two);

        // A non-empty duration gets the R.string.minute text appended; an empty one clears the
        // view so recycled rows show nothing stale.
        if(TextUtils.isEmpty(projectBean.getDuration())){
            tv_pro_time.setText("");
        }else {
            tv_pro_time.setText(projectBean.getDuration()+context.getString(R.string.minute));
        }
        //目前只根据原价/活动价,若活动价为空清空其文本
        if(TextUtils.isEmpty(projectBean.getActivityUnitPrice())){
            tv_pro_price_one.setText("");
            // The strike-through is cleared explicitly because rows are recycled. Otherwise a row
            // last bound to a discounted project would keep a crossed-out regular price.
            tv_pro_price_two.setPaintFlags(tv_pro_price_two.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            if(TextUtils.isEmpty(projectBean.getUnitPrice())){
                tv_pro_price_two.setText("");
            }else {
                tv_pro_price_two.setText("¥"+projectBean.getUnitPrice());
            }
        }else {
            // The activity price goes in the first slot and the regular price in the second,
            // struck through. An empty regular price leaves the second slot blank.
            tv_pro_price_one.setText("¥"+projectBean.getActivityUnitPrice());
            if(TextUtils.isEmpty(projectBean.getUnitPrice())){
                tv_pro_price_two.setText("");
            }else {
                tv_pro_price_two.setText("¥"+projectBean.getUnitPrice());
                //设置原价文字的中划线
                tv_pro_price_two.setPaintFlags(tv_pro_price_two.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }

        // Both branches set a drawable, so a reused icon never keeps the pressed state of another
        // position.
        if(index == position){
            iv_select.setBackgroundResource(R.drawable.select_press);
        }else {
            iv_select.setBackgroundResource(R.drawable.select_normal);
        }

        iv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon and the card do the same thing. index changes before the callback, so
                // getIndex already returns the new position inside onOptClick. The pressed icon
                // moves only when rows are bound again.
                index = position;
                optListener.onOptClick(v,position);
            }
        });

        card_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                index = position;
                optListener.onOptClick(v,position);
            }
        });
    }
}
