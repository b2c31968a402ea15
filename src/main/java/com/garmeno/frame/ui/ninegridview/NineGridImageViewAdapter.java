/*
 * Callbacks that NineGridImageView relies on: loading an image into a cell, reacting to a cell
 * click and creating each cell view. Only onDisplayImage must be overridden, and clicks do nothing
 * by default.
 */
package com.garmeno.frame.ui.ninegridview;

import android.content.Context;
import android.widget.ImageView;

import java.util.List;

/**
 * 九宫格图片的数据适配：显示图片、点击图片、生成单元格ImageView
 */
public abstract class NineGridImageViewAdapter<T> {

    /**
     * 把 t 对应的图片显示到 imageView
     */
    protected abstract void onDisplayImage(Context context, ImageView imageView, T t);

    /**
     * 第 index 张图片被点击
     */
    protected void onItemImageClick(Context context, ImageView imageView, int index, List<T> list) {
    }

    /**
     * 生成单元格ImageView，默认居中裁剪
     */
    protected ImageView generateImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Light gray fills any part of the cell the image does not cover.
        imageView.setBackgroundColor(0xFFEEEEEE);
        return imageView;
    }
}
