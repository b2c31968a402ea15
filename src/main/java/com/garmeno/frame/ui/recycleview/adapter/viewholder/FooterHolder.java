/*
 * ViewHolder subtype for footer rows, so adapters can tell footer holders apart by class;
 * createViewHolder inflates the layout against parent without attaching it.
 */
package com.garmeno.frame.ui.recycleview.adapter.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garmeno.frame.ui.recycleview.base.ViewHolder;

/**
 * 列表底部（加载更多）Holder
 */
public class FooterHolder extends ViewHolder {

    public FooterHolder(Context context, View itemView) {
        super(context, itemView);
    }

    public static FooterHolder createViewHolder(Context context, ViewGroup parent, int layoutId) {
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new FooterHolder(context, itemView);
    }
}
