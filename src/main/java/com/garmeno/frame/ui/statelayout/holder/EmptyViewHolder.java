/*
 * Holds the empty-state image so a page can change it after the view is built.
 */
package com.garmeno.frame.ui.statelayout.holder;

import android.widget.ImageView;

/**
 * 空数据视图的子View，作为空视图的tag保存，方便页面调整图片位置
 */
public class EmptyViewHolder {
    public ImageView ivImg;

    public EmptyViewHolder(ImageView ivImg) {
        this.ivImg = ivImg;
    }
}
