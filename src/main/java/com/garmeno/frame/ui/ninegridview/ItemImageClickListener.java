package com.garmeno.frame.ui.ninegridview;

import android.content.Context;
import android.widget.ImageView;

import java.util.List;

/**
 * Callback for a tap on one image in a grid; T is the element type of the image list passed back.
 */
public interface ItemImageClickListener<T> {
    /**
     * 图片点击回调
     *
     * @param context   上下文
     * @param imageView 被点击的imageview
     * @param index     被点击第几个图片
     * @param list      图片列表
     */
    void onItemImageClick(Context context, ImageView imageView, int index, List<T> list);
}
