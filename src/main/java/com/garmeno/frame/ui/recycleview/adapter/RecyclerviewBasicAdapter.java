/*
 * Generic single-view-type RecyclerView adapter that inflates one layout for every row and passes
 * each item to the subclass's convert. It works directly on the list it is given, not a copy. Each
 * mutation helper calls notifyDataSetChanged, so any insert or removal rebinds the whole list.
 */
package com.garmeno.frame.ui.recycleview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.garmeno.frame.ui.recycleview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 不分页的通用列表Adapter，子类只需实现convert
 */
public abstract class RecyclerviewBasicAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    protected Context context;
    protected List<T> datas;
    protected int layoutId;

    public RecyclerviewBasicAdapter(Context context, List<T> datas, int layoutId) {
        this.context = context;
        // A null list becomes an empty one, so counts and helpers work right away.
        this.datas = datas != null ? datas : new ArrayList<T>();
        this.layoutId = layoutId;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ViewHolder.createViewHolder(context, parent, layoutId);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The position is used as the list index directly, with no header offset.
        convert(holder, datas.get(position), position);
    }

    public abstract void convert(ViewHolder holder, T item, int position);

    @Override
    public int getItemCount() {
        // The null guard still matters because setDataSource can store null.
        return datas == null ? 0 : datas.size();
    }

    /**
     * 保存调用者的列表本身，之后对该列表的增删会反映到Adapter
     */
    public void setDataSource(List<T> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public List<T> getDataSource() {
        return datas;
    }

    /**
     * 在position处插入一个元素
     */
    public void addItem(T t, int position) {
        if (datas != null) {
            // A position outside 0 to size makes List.add throw IndexOutOfBoundsException.
            datas.add(position, t);
            notifyDataSetChanged();
        }
    }

    /**
     * 删除一个元素
     */
    public void removeItem(T t) {
        if (datas != null) {
            // Removes only the first element equal to t by equals(); if t is absent, nothing
            // changes and no notify happens.
            int position = datas.indexOf(t);
            if (position >= 0) {
                datas.remove(position);
                notifyDataSetChanged();
            }
        }
    }
}
