/*
 * Binds EvaluteBean reviews into a fixed, non-paged list. Each row shows the reviewer name or an
 * anonymous label, content, time, a star rating with a numeric score, the reviewer's avatar and a
 * grid of review photos. Avatars load through Glide's RequestManager, while grid photos load
 * through Picasso inside a NineGridImageViewAdapter built per row. The photo grid is shown only
 * when the review has pictures and is hidden otherwise.
 */
package com.garmeno.ui.project.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.garmeno.R;
import com.garmeno.frame.ui.ninegridview.NineGridImageView;
import com.garmeno.frame.ui.ninegridview.NineGridImageViewAdapter;
import com.garmeno.frame.ui.recycleview.adapter.RecyclerviewBasicAdapter;
import com.garmeno.frame.ui.recycleview.base.ViewHolder;
import com.garmeno.frame.ui.recycleview.listener.OptListener;
import com.garmeno.frame.ui.view.RatingBar;
import com.garmeno.logic.staff.bean.EvaluteBean;
import com.garmeno.utils.Constants;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class StaffEvaluteNoRefreshAdapter extends RecyclerviewBasicAdapter<EvaluteBean> {
    private OptListener optListener;
    private RequestManager glideRequestManager;


    public StaffEvaluteNoRefreshAdapter(Context context, List<EvaluteBean> infos, int layoutId,
                                   RequestManager glideRequestManager) {
        super(context, infos, layoutId);
        this.glideRequestManager=glideRequestManager;
    }

    @Override
    public void convert(ViewHolder holder, EvaluteBean evaluteBean, int position) {
        // A null or empty customer name shows the fixed anonymous label instead.
        if (TextUtils.isEmpty(evaluteBean.getCustomerName())){
            holder.setText(R.id.tv_people_name, "匿名");
        }else {
            holder.setText(R.id.tv_people_name, evaluteBean.getCustomerName());
        }
        holder.setText(R.id.tv_content, evaluteBean.getContent());
        holder.setText(R.id.tv_time, evaluteBean.getCommentTime());

        RatingBar mRatingbar = holder.getView(R.id.ratingbar);
        String level=evaluteBean.getStarLevel();
        // A missing star level shows zero stars and the text "0.0".
        if (TextUtils.isEmpty(level)){
            mRatingbar.setStar(0f);
            holder.setText(R.id.tv_score, "0.0");
        }else {
            // The level is parsed as a whole number: "4" sets four stars and shows "4.0" by
            // appending ".0" to the original string. Text that is not an integer makes
            // Integer.valueOf throw NumberFormatException.
            int grade=Integer.valueOf(level);
            mRatingbar.setStar(grade);
            holder.setText(R.id.tv_score, level+".0");
        }

        RoundedImageView roundedImageView=holder.getView(R.id.imageView);
        // The avatar URL is the server prefix plus the customer header path, with the staff header
        // drawable shown while loading and on error.
        glideRequestManager.load(Constants.IP_PORT_DEFAULT+evaluteBean.getCustomerHeader())
                .centerCrop()
                .dontAnimate()
                .thumbnail(0.5f)
                .placeholder(R.drawable.staff_header)
                .error(R.drawable.staff_header)
                .into(roundedImageView);

        NineGridImageView nineGridImageView=holder.getView(R.id.nine_images);
        List<EvaluteBean.picList> picListList=evaluteBean.getPicList();
        // A null or empty picture list hides the grid, so a recycled row never shows photos from
        // an earlier review.
        if (picListList!=null&&picListList.size()>0){
            List<String> info=new ArrayList<>();
            for (int i=0;i<picListList.size();i++){
                // Each relative path gets the server prefix, giving full URLs in the same order as
                // the picture list.
                info.add(Constants.IP_PORT_DEFAULT+picListList.get(i).getFilePath());
            }

            // A new adapter is built on each bind. Its onDisplayImage loads each URL with Picasso,
            // using the staff header drawable as the placeholder.
            NineGridImageViewAdapter<String> mAdapter=new NineGridImageViewAdapter<String>(){
                @Override
                protected void onItemImageClick(Context context, ImageView imageView, int index, List<String> list) {

                }

                @Override
                protected void onDisplayImage(Context context, ImageView imageView, String url) {
                    Picasso.with(context).load(url).placeholder(R.drawable.staff_header).into(imageView);
                }

                @Override
                protected ImageView generateImageView(Context context) {
                    return super.generateImageView(context);
                }
            };
            nineGridImageView.setAdapter(mAdapter);
            nineGridImageView.setImagesData(info,0);
            nineGridImageView.setVisibility(View.VISIBLE);

        }else {
            nineGridImageView.setVisibility(View.GONE);
        }




    }


}
