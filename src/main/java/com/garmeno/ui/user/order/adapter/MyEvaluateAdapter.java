/*
 * List adapter for evaluation photos, where each item is a local file path. A non-empty path shows
 * a downscaled preview with a visible delete badge. A null or empty item shows only the
 * add-picture button. The image and the badge both report the same path to one OptListener, which
 * tells the two actions apart by the clicked view.
 */
package com.garmeno.ui.user.order.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import com.garmeno.R;
import com.garmeno.frame.ui.recycleview.adapter.RecyclerviewBasicAdapter;
import com.garmeno.frame.ui.recycleview.base.ViewHolder;
import com.garmeno.frame.ui.recycleview.listener.OptListener;

import java.util.List;

public class MyEvaluateAdapter extends RecyclerviewBasicAdapter<String> {
    private OptListener optListener;

    public MyEvaluateAdapter(Context context, List<String> datas, int layoutId, OptListener optListener) {
        super(context, datas, layoutId);
        this.optListener = optListener;
    }

    @Override
    public void convert(ViewHolder holder, final String s, int position) {
        ImageView addPicture = holder.getView(R.id.iv_add_picture);
        ImageView deletePicture = holder.getView(R.id.iv_delete_picture);

        // "".equals is null-safe and runs first, so a null item reaches the else branch without
        // throwing.
        if(!"".equals(s)&&s!=null){
            // Measures with UNSPECIFIED against the placeholder image to get the slot's natural
            // size, since it may not be laid out yet at bind time.
            addPicture.setImageResource(R.drawable.add_picture);
            int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            addPicture.measure(w, h);
            // Math.max keeps both divisors at least 1, because a view that measures 0 would make
            // the divisions below throw.
            int iv_Heigth = Math.max(1, addPicture.getMeasuredHeight());
            int iv_Width = Math.max(1, addPicture.getMeasuredWidth());
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;   // 设置成了true,不占用内存，只获取bitmap宽高
            // This first pass only fills outWidth and outHeight, without allocating pixels.
            BitmapFactory.decodeFile(s, options);
            // The sample size is the smaller of the width and height ratios, with a floor of 1. A
            // 4000x3000 photo in a 200x150 slot gives min(20, 20) = 20, which the decoder rounds
            // down to the power of two 16. A photo smaller than the slot gives 0, which is
            // replaced by 1.
            options.inSampleSize = (Math.min(options.outWidth / iv_Width, options.outHeight / iv_Heigth))>0?
                            (Math.min(options.outWidth / iv_Width, options.outHeight / iv_Heigth)):1;
            options.inJustDecodeBounds = false;
            // If the file cannot be decoded, bitmap1 is null and the placeholder set above is
            // cleared from the view.
            Bitmap bitmap1 = BitmapFactory.decodeFile(s, options);
            addPicture.setImageBitmap(bitmap1);
            deletePicture.setVisibility(View.VISIBLE);
            deletePicture.setImageResource(R.drawable.delete_picture);
        }else{
            addPicture.setImageResource(R.drawable.add_picture);
            deletePicture.setVisibility(View.GONE);
        }

        addPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                optListener.onOptClick(v,s);
            }
        });

        deletePicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                optListener.onOptClick(v,s);
            }
        });
    }
}
