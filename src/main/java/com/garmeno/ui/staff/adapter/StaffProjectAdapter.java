/*
 * Binds project rows for a paged list driven by RecyclerviewBasicPageAdapter. Each row shows a
 * cover image kept at about 16:9 of the screen width, a booking count, the project and shop names,
 * a duration in minutes, and the prices. The image height is computed once in the constructor from
 * the screen width and applied to every bound row. When an activity price exists it is shown and
 * the original price is drawn with a strike-through. Without one, the strike flag is cleared
 * because recycled rows may still carry it. Taps on the CardView go to the OptListener with the
 * row's project.
 */
package com.garmeno.ui.staff.adapter;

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

/**
 * 人员项目列表适配器
 */
public class StaffProjectAdapter extends RecyclerviewBasicPageAdapter<ProjectBean> {
    /**项目列表*/
    private List<ProjectBean> infos=new ArrayList<>();
    /**item点击事件**/
    private OptListener optListener;

    /**
     * Used for each cover image load, so it must be non-null when rows are bound.
     */
    private RequestManager glideRequestManager;
    /**
     * Screen width in pixels, read once when the adapter is built.
     */
    private int width;
    /**
     * Cover height derived from width and written into each row's image layout params.
     */
    private int height;

    public StaffProjectAdapter(Context mContext, int mLayoutId,
                               PullLoadMoreRecyclerView pMRecyclerView, RequestManager glideRequestManager,
                               OptListener optListener, DataStateListener dataStateListener) {
        super(mContext, mLayoutId,pMRecyclerView,dataStateListener);
        this.optListener = optListener;
        this.glideRequestManager = glideRequestManager;
        this.pMRecyclerView=pMRecyclerView;
        this.dataStateListener=dataStateListener;
        width = ScreenUtil.getInstance().getScreenWidth();
        // Integer division runs before the multiply, so a 1080-pixel width gives 1080/16 = 67,
        // then 67*9 = 603.
        height = width/16*9;
    }

    @Override
    public void convert(ViewHolder holder, final ProjectBean projectBean, int position) {
        CardView card_view = holder.getView(R.id.card_view);
        //项目图片，按16:9显示
        RoundedImageView image_project = holder.getView(R.id.imageView);
        // The cast requires the image's parent to be a LinearLayout. The height is reassigned on
        // every bind so recycled rows all share the same cover height.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) image_project.getLayoutParams();
        linearParams.height=height;
        image_project.setLayoutParams(linearParams);

        // The project's relative file path gets the server base address. The shop drawable shows
        // while loading and on error.
        glideRequestManager.load(Constants.IP_PORT_DEFAULT + projectBean.getFilePath())
                .centerCrop()
                .dontAnimate()
                .thumbnail(0.5f)
                .placeholder(R.drawable.shop)
                .error(R.drawable.shop)
                .into(image_project);


        //预约人数
        TextView tv_people_sum = holder.getView(R.id.tv_people_sum);

        // With no order count the row reads "暂无预约"; a count of "20" reads "20人预约".
        if(TextUtils.isEmpty(projectBean.getOrderCount())){
            tv_people_sum.setText("暂无预约");
        }else{
            tv_people_sum.setText(projectBean.getOrderCount()+"人预约");
        }

        //项目名称
        holder.setText(R.id.tv_pro_name,projectBean.getProjectName());
        //所属机构
        holder.setText(R.id.tv_shop_name,projectBean.getShopName());

        //距离
        TextView tv_dis = holder.getView(R.id.tv_dis);
        //项目时长
        TextView tv_pro_time = holder.getView(R.id.tv_pro_time);
        //活动价
        TextView tv_pro_price_one = holder.getView(R.id.tv_pro_price_one);
        //原价
        TextView tv_pro_price_two = holder.getView(R.id.tv_pro_price_two);

        holder.setText(R.id.tv_pro_time, projectBean.getDuration());
        if(TextUtils.isEmpty(projectBean.getDuration())){
            tv_pro_time.setText("");
        }else{
            // The duration is followed by the localized minute string from resources, so "30"
            // reads as 30 plus that unit.
            tv_pro_time.setText(projectBean.getDuration()+ context.getString(R.string.minute));

        }
        // Without an activity price, the activity field is emptied and the original price shows
        // plain. With one, the activity price shows with "¥" and a non-empty original price is
        // struck through, e.g. "¥88" then "¥128" crossed out.
        if(TextUtils.isEmpty(projectBean.getActivityUnitPrice())){
            tv_pro_price_one.setText("");
            //复用的item可能带着删除线
            tv_pro_price_two.getPaint().setFlags(tv_pro_price_two.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            if(TextUtils.isEmpty(projectBean.getUnitPrice())){
                tv_pro_price_two.setText("");

            }else{
                tv_pro_price_two.setText("¥" + projectBean.getUnitPrice());
            }
        }else{
            tv_pro_price_one.setText("¥"+projectBean.getActivityUnitPrice());
            if(TextUtils.isEmpty(projectBean.getUnitPrice())){
                tv_pro_price_two.setText("");

            }else{
                tv_pro_price_two.setText("¥" + projectBean.getUnitPrice());
                //有活动价时原价加删除线
                tv_pro_price_two.getPaint().setFlags(tv_pro_price_two.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }

        }


        // A plain click listener that captures this bind's projectBean, so the tap reports the
        // project now shown.
        card_view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                optListener.onOptClick(v,projectBean);
            }
        });

    }

}
