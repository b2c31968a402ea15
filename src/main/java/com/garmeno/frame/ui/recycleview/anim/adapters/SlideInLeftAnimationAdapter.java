/*
 * Wraps another adapter: creation, binding, counts and view types all pass through. The first time
 * a position is bound, its row slides in from the left across the screen width. lastPosition only
 * grows, so scrolling back never replays the slide. Data observers are registered on both this
 * adapter and the wrapped one, so notify calls on the wrapped adapter reach the RecyclerView.
 */
package com.garmeno.frame.ui.recycleview.anim.adapters;

import android.animation.ObjectAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * 包装另一个Adapter：条目第一次出现时从左侧滑入，其余调用交给被包装的Adapter
 */
public class SlideInLeftAnimationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    /**
     * Highest position animated so far; -1 means none yet.
     */
    private int lastPosition = -1;

    @SuppressWarnings("unchecked")
    public SlideInLeftAnimationAdapter(RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter) {
        // The unchecked cast lets holders pass through as the base type; each holder only ever
        // goes back to the adapter that created it.
        this.adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) adapter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        adapter.onBindViewHolder(holder, position);
        // Only a new highest position animates, e.g. binding 0, 1, 2 animates all three, and
        // rebinding 1 afterwards does nothing.
        if (position > lastPosition) {
            View view = holder.itemView;
            // Starts one full screen width in pixels to the left and moves to 0, using
            // ObjectAnimator's default duration.
            ObjectAnimator.ofFloat(view, "translationX", -view.getResources().getDisplayMetrics().widthPixels, 0).start();
            lastPosition = position;
        }
    }

    @Override
    public int getItemCount() {
        return adapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return adapter.getItemViewType(position);
    }

    /**
     * 被包装Adapter的notifyXxx通过同一个observer直接通知RecyclerView
     */
    @Override
    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.registerAdapterDataObserver(observer);
        adapter.registerAdapterDataObserver(observer);
    }

    @Override
    public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.unregisterAdapterDataObserver(observer);
        adapter.unregisterAdapterDataObserver(observer);
    }
}
