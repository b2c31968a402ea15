/*
 * Binds ShopBean rows of a paged, pull-to-load list into shop cards: a large header image, a small
 * logo, the name with its short name, address, distance, service count and grade. The constructor
 * derives a base height from the screen width. On each bind, convert sizes the image and its
 * enclosing RelativeLayout from that height. Row clicks pass through NoDoubleClickListener and
 * hand the bound bean to the OptListener.
 */
package com.garmeno.ui.project.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.RequestManager;
import com.garmeno.R;
import com.garmeno.frame.ui.recycleview.PullLoadMoreRecyclerView;
import com.garmeno.frame.ui.recycleview.adapter.RecyclerviewBasicPageAdapterTwo;
import com.garmeno.frame.ui.recycleview.base.ViewHolder;
import com.garmeno.frame.ui.recycleview.listener.DataStateListener;
import com.garmeno.frame.ui.recycleview.listener.NoDoubleClickListener;
import com.garmeno.frame.ui.recycleview.listener.OptListener;
import com.garmeno.frame.ui.view.RatingBar;
import com.garmeno.logic.project.bean.ProjectBean;
import com.garmeno.logic.project.bean.ShopBean;
import com.garmeno.utils.Constants;
import com.garmeno.utils.screen.DensityUtil;
import com.garmeno.utils.screen.ScreenUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class ShopListAdapter extends RecyclerviewBasicPageAdapterTwo<ShopBean> {
    private OptListener optListener;
    private RequestManager glideRequestManager;

    private int width;
    private int height;

    private List<ProjectBean> infos=new ArrayList<>();

    public ShopListAdapter(Context context, int layoutId, PullLoadMoreRecyclerView pullLoadMoreRecyclerView,
                              RequestManager glideRequestManager,
                              OptListener optListener, DataStateListener dataStateListener) {
        super(context, layoutId, pullLoadMoreRecyclerView, dataStateListener);
        this.optListener = optListener;
        this.glideRequestManager = glideRequestManager;
        this.pMRecyclerView = pullLoadMoreRecyclerView;
        this.dataStateListener = dataStateListener;

        // image height keeps a 16:9 ratio to the screen width
        width = ScreenUtil.getInstance().getScreenWidth();
        // Integer division rounds down before scaling, so a 720 px screen gives 720 / 16 = 45,
        // then 45 * 9 = 405 px.
        height = width / 16 * 9;

    }


    @Override
    public void convert(ViewHolder holder, final ShopBean shopBean, int position) {

        LinearLayout lay = holder.getView(R.id.lay);
        CardView view=holder.getView(R.id.card_view);
        RelativeLayout rl=holder.getView(R.id.rl);

        RoundedImageView image_project = holder.getView(R.id.imageView);
        RoundedImageView imageView_shop_logo = holder.getView(R.id.imageView_shop_logo);


        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) image_project.getLayoutParams();
        // The image is 16 dp shorter than the base height. With a base height of 405 px and 1 dp =
        // 2 px, that is 405 - 32 = 373 px.
        linearParams.height = height-DensityUtil.getInstance().dpToPx(16);
        image_project.setLayoutParams(linearParams);

        LinearLayout.LayoutParams linearParams1 = (LinearLayout.LayoutParams) rl.getLayoutParams();
        // The container is 50 dp taller than the image. With the same numbers, that is 373 + 100 =
        // 473 px. Both casts assume LinearLayout parents.
        linearParams1.height = height-DensityUtil.getInstance().dpToPx(16)+DensityUtil.getInstance().dpToPx(50);
        rl.setLayoutParams(linearParams1);

        // Both image views load the same header URL (server prefix plus header path). They differ
        // only in their placeholder and error drawable.
        glideRequestManager.load(Constants.IP_PORT_DEFAULT+shopBean.getHeader())
                .centerCrop()
                .dontAnimate()
                .thumbnail(0.5f)
                .placeholder(R.drawable.shop)
                .error(R.drawable.shop)
                .into(image_project);
        glideRequestManager.load(Constants.IP_PORT_DEFAULT+shopBean.getHeader())
                .centerCrop()
                .dontAnimate()
                .thumbnail(0.5f)
                .placeholder(R.drawable.shop_header)
                .error(R.drawable.shop_header)
                .into(imageView_shop_logo);

        // The short name is wrapped in parentheses after the full name. Because of string
        // concatenation, a null short name appears as the text "null".
        holder.setText(R.id.tv_shop_name, shopBean.getShopName()+"("+shopBean.getShortName()+")");
        holder.setText(R.id.tv_shop_address, shopBean.getAddress());
        holder.setText(R.id.tv_address_dis, shopBean.getDistance());
        // The order count is embedded in a fixed phrase, so a zero count is still shown.
        holder.setText(R.id.tv_service_num, "服务过"+shopBean.getOrderCount()+"次");
        holder.setText(R.id.tv_shop_score, shopBean.getGrade());

        RatingBar mRatingbar = holder.getView(R.id.ratingbar);
        mRatingbar.setStar(5.0f);

        // NoDoubleClickListener filters repeated taps before onNoDoubleClick runs. Creating a new
        // listener on each bind keeps the reported bean in step with the recycled row.
        lay.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                optListener.onOptClick(v,shopBean);
            }
        });

    }

}
