/*
 * Row holder that finds child views by id on first request and caches them in a SparseArray, so
 * repeated binds skip findViewById. The stored Context is there for subclasses.
 */
package com.garmeno.frame.ui.recycleview.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 通用ViewHolder：按id缓存条目里的子View
 */
public class ViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    protected Context context;

    public ViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
    }

    public static ViewHolder createViewHolder(Context context, ViewGroup parent, int layoutId) {
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new ViewHolder(context, itemView);
    }

    /**
     * 通过id获取子View，找到后缓存
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        // A null cache hit triggers a lookup; an id missing from the layout caches null, so it is
        // searched again on every call.
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // Unchecked cast: if the view does not match the caller's target type, a
        // ClassCastException is thrown where the result is assigned.
        return (T) view;
    }

    public void setText(int viewId, String text) {
        // viewId must name a TextView in this row.
        TextView textView = getView(viewId);
        textView.setText(text);
    }
}
