/*
 * Callback invoked with the position of a clicked item.
 */
package com.garmeno.frame.ui.view.convenientbanner.listener;

/**
 *  条目点击监听
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
