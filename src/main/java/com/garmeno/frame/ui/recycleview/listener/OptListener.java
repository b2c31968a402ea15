/*
 * data is typed Object, so receivers cast it to the item type they expect.
 */
package com.garmeno.frame.ui.recycleview.listener;

import android.view.View;

/**
 * 条目内控件的点击回调，data 为该条目对应的数据
 */
public interface OptListener {
    void onOptClick(View view, Object data);
}
