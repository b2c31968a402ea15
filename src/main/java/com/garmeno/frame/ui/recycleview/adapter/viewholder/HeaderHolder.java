/*
 * ViewHolder subtype for header rows, so adapters can tell header holders apart by class;
 * createViewHolder inflates the layout against parent without attaching it.
 */
package com.garmeno.frame.ui.recycleview.adapter.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garmeno.frame.ui.recycleview.base.ViewHolder;

/**
 * 列表头部Holder
 */
public class HeaderHolder extends ViewHolder {

    public HeaderHolder(Context context, View itemView) {
        super(context, itemView);
    }

    public static HeaderHolder createViewHolder(Context context, ViewGroup parent, int layoutId) {
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new HeaderHolder(context, itemView);
    }
}
