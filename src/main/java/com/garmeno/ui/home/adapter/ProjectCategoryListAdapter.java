/*
 * Binds each project category entry to a row: it loads the entry's icon over the network into a
 * rounded image, shows the entry's name, and passes card clicks to the caller's listener along
 * with that entry. The base adapter holds the data list and the layout, and this class only fills
 * each row's views.
 */
package com.garmeno.ui.home.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.garmeno.R;
import com.garmeno.frame.ui.recycleview.adapter.RecyclerviewBasicAdapter;
import com.garmeno.frame.ui.recycleview.base.ViewHolder;
import com.garmeno.frame.ui.recycleview.listener.OptListener;
import com.garmeno.logic.home.model.ProjectCategoryBean;
import com.garmeno.utils.Constants;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class ProjectCategoryListAdapter extends RecyclerviewBasicAdapter<ProjectCategoryBean.ListBean> {

    private RequestManager glideRequestManager;
    private OptListener optListener;

    public ProjectCategoryListAdapter(Context context, List<ProjectCategoryBean.ListBean> datas, int layoutId, RequestManager glideRequestManager, OptListener optListener) {
        super(context, datas, layoutId);
        this.optListener = optListener;
        this.glideRequestManager = glideRequestManager;
    }

    @Override
    public void convert(ViewHolder holder, final ProjectCategoryBean.ListBean listBean, int position) {
        TextView tv_city = holder.getView(R.id.tv_pro_category_name);
        CardView cardView = holder.getView(R.id.card_view);

        RoundedImageView roundedImageView= holder.getView(R.id.imageView);
        // The icon path from the entry is added to the end of the server prefix. Glide shows
        // staff_header while the image loads and when it fails, so a missing icon still leaves a
        // picture, and it loads a half-size thumbnail first.
        glideRequestManager.load(Constants.IP_PORT_DEFAULT+listBean.getIcon())
                .centerCrop()
                .dontAnimate()
                .thumbnail(0.5f)
                .placeholder(R.drawable.staff_header)
                .error(R.drawable.staff_header)
                .into(roundedImageView);

        tv_city.setText(listBean.getName());

        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // optListener is not checked for null here, so the constructor must be given one
                // or a card click throws.
                optListener.onOptClick(v,listBean);
            }
        });

    }
}
