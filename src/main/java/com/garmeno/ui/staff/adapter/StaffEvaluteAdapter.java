/*
 * Binds review records for a paged list driven by RecyclerviewBasicPageAdapter. Each row shows the
 * reviewer's name, or "匿名" when absent, the content, the time, a star rating with score text, and
 * the reviewer's avatar loaded through the caller's Glide manager. When the review has pictures,
 * each picture's file path is prefixed with the server base address. The resulting URL list goes
 * into a NineGridImageView, whose cells load through Picasso, and otherwise the grid is removed
 * from the layout. The OptListener is stored but rows set no click handler.
 */
package com.garmeno.ui.staff.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.garmeno.R;
import com.garmeno.frame.ui.ninegridview.NineGridImageView;
import com.garmeno.frame.ui.ninegridview.NineGridImageViewAdapter;
import com.garmeno.frame.ui.recycleview.PullLoadMoreRecyclerView;
import com.garmeno.frame.ui.recycleview.adapter.RecyclerviewBasicPageAdapter;
import com.garmeno.frame.ui.recycleview.base.ViewHolder;
import com.garmeno.frame.ui.recycleview.listener.DataStateListener;
import com.garmeno.frame.ui.recycleview.listener.OptListener;
import com.garmeno.frame.ui.view.RatingBar;
import com.garmeno.logic.staff.bean.EvaluteBean;
import com.garmeno.utils.Constants;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * 人员评价列表适配器
 */
public class StaffEvaluteAdapter extends RecyclerviewBasicPageAdapter<EvaluteBean> {

    /**item点击事件**/
    private OptListener optListener;


    /**
     * Loads the reviewer avatars. The picture grid uses Picasso instead.
     */
    private RequestManager glideRequestManager;

    public StaffEvaluteAdapter(Context mContext, int mLayoutId, PullLoadMoreRecyclerView pMRecyclerView,
                               RequestManager glideRequestManager, OptListener optListener, DataStateListener dataStateListener) {
        super(mContext, mLayoutId,pMRecyclerView,dataStateListener);
        this.optListener = optListener;
        this.glideRequestManager = glideRequestManager;
        this.pMRecyclerView=pMRecyclerView;
        this.dataStateListener=dataStateListener;

    }

    @Override
    public void convert(ViewHolder holder, final EvaluteBean evaluteBean, int position) {
        //评价人姓名
        if(TextUtils.isEmpty(evaluteBean.getCustomerName())){
            holder.setText(R.id.tv_people_name,"匿名");
        }else{
            holder.setText(R.id.tv_people_name,evaluteBean.getCustomerName());
        }
        //评价内容
        holder.setText(R.id.tv_content,evaluteBean.getContent());
        //评价时间
        holder.setText(R.id.tv_time,evaluteBean.getCommentTime());
        RatingBar mRatingbar = holder.getView(R.id.ratingbar);
        //评价星级
        String level =evaluteBean.getStarLevel();
        // The stars use the parsed integer, but the score text appends ".0" to the raw string, so
        // "4" gives four stars and "4.0". Empty gives zero stars and "0.0". Non-numeric input
        // throws NumberFormatException.
        if (TextUtils.isEmpty(level)) {
            mRatingbar.setStar(0);
            holder.setText(R.id.tv_score,"0.0");
        } else {
            int grade=Integer.valueOf(level);
            mRatingbar.setStar(grade);
            holder.setText(R.id.tv_score,level+".0");
        }

        //评论头像
        RoundedImageView imageView = holder.getView(R.id.imageView);

        // The avatar path is relative and gets the server base address. The staff drawable covers
        // both loading and failure.
        glideRequestManager.load(Constants.IP_PORT_DEFAULT + evaluteBean.getCustomerHeader())
                .centerCrop()
                .dontAnimate()
                .thumbnail(0.5f)
                .placeholder(R.drawable.staff_header)
                .error(R.drawable.staff_header)
                .into(imageView);
        NineGridImageView nineGridImageView=holder.getView(R.id.nine_images);
        List<EvaluteBean.picList> picListList = evaluteBean.getPicList();
        // A null or empty picture list hides the grid entirely.
        if(picListList!=null&&picListList.size()>0){
            nineGridImageView.setVisibility(View.VISIBLE);
            List<String> info=new ArrayList<>();
            // Builds one absolute URL per picture in list order, so three pictures give three
            // URLs, each Constants.IP_PORT_DEFAULT plus that picture's file path.
            for (int i=0;i<picListList.size();i++){
                info.add(Constants.IP_PORT_DEFAULT+picListList.get(i).getFilePath());
            }
            // A new grid adapter is made on every bind. Each cell image is loaded by Picasso with
            // the staff placeholder, cells are created by the default generateImageView, and image
            // taps are ignored.
            NineGridImageViewAdapter<String> mAdapter = new NineGridImageViewAdapter<String>(){
                @Override
                protected void onDisplayImage(Context context, ImageView imageView, String s) {
                    Picasso.with(context).load(s).placeholder(R.drawable.staff_header).into(imageView);
                }

                @Override
                protected ImageView generateImageView(Context context) {
                    return super.generateImageView(context);
                }

                @Override
                protected void onItemImageClick(Context context, ImageView imageView, int index, List<String> list) {
                }
            };
            // The adapter must be set before the data so the grid can create and fill its cells
            // from it.
            nineGridImageView.setAdapter(mAdapter);
            nineGridImageView.setImagesData(info,0);
        }else{
            // GONE, not INVISIBLE, so reviews without pictures take no vertical space.
            nineGridImageView.setVisibility(View.GONE);
        }

    }

}
