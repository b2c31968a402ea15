/*
 * Builds banner pages that each hold one image loaded through Glide. createView inflates the page
 * and remembers its ImageView, and UpdateUI loads the given address into that remembered view.
 * UpdateUI must therefore follow createView on the same instance.
 */
package com.garmeno.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.RequestManager;
import com.garmeno.AppDroid;
import com.garmeno.R;
import com.garmeno.frame.ui.view.convenientbanner.holder.Holder;

public class ImageAdapter implements Holder<String> {
    private ImageView imageView;
    private LayoutInflater inflater;
    private RequestManager glideRequestManager;
    public ImageAdapter(RequestManager glideRequestManager) {
        // Inflation uses the application instance, not the context later passed to createView.
        this.inflater = LayoutInflater.from(AppDroid.getInstance());
        this.glideRequestManager = glideRequestManager;
    }

    @Override
    public View createView(Context context) {
        //通过layout文件来创建翻页的控件
        LinearLayout linearLayout = (LinearLayout) inflater.inflate(R.layout.fragment_home_av_view, null);
        // Overwritten by every createView, so UpdateUI always targets the page created last.
        imageView = linearLayout.findViewById(R.id.image);
        return linearLayout;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        glideRequestManager.load(data)
                .dontAnimate()
                .placeholder(R.drawable.shop)
                .error(R.drawable.shop)
                .into(imageView);
    }
}
