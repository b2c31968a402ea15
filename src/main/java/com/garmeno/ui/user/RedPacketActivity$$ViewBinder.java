/*
 * Binds the views of a red packet screen onto the fields of a RedPacketActivity and sends their
 * clicks back to it. bind looks up each id through the Finder and casts the view into the matching
 * field. It also gives four of these views (iv_left, tv_right, tv_not_used and
 * loadMoreLayout_two_right) a debouncing listener that forwards to target.onClick. unbind clears
 * the same eleven fields, so the activity stops holding those views; bind must run before the
 * activity reads any of them.
 */
package com.garmeno.ui.user;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garmeno.R;
import com.garmeno.frame.ui.recycleview.PullLoadMoreRecyclerView;
import com.garmeno.frame.ui.statelayout.StateLayout;

/**
 * The type parameter lets a subclass of RedPacketActivity be bound with the same field
 * assignments, since every field written here is declared on RedPacketActivity.
 */
public class RedPacketActivity$$ViewBinder<T extends RedPacketActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails if the layout lacks the id, so a missing view stops binding here
     * instead of leaving a null field; the description string names the field and method in that
     * error.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each cast and listener uses the view just found,
        // before the next lookup overwrites it.
        View view;
        view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
        target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
        // DebouncingOnClickListener ignores taps that arrive while an earlier click is still being
        // dispatched, so rapid double taps reach onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
        target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
        target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
        view = finder.findRequiredView(source, R.id.pullLoadMoreRecyclerView, "field 'pullLoadMoreRecyclerView'");
        target.pullLoadMoreRecyclerView = finder.castView(view, R.id.pullLoadMoreRecyclerView, "field 'pullLoadMoreRecyclerView'");
        view = finder.findRequiredView(source, R.id.state_layout, "field 'stateLayout'");
        target.stateLayout = finder.castView(view, R.id.state_layout, "field 'stateLayout'");
        // All four clickable views share one onClick on the activity, which tells them apart by
        // view id.
        view = finder.findRequiredView(source, R.id.tv_not_used, "field 'tvNotUsed' and method 'onClick'");
        target.tvNotUsed = finder.castView(view, R.id.tv_not_used, "field 'tvNotUsed'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.loadMoreText_two_left, "field 'loadMoreTextTwoLeft'");
        target.loadMoreTextTwoLeft = finder.castView(view, R.id.loadMoreText_two_left, "field 'loadMoreTextTwoLeft'");
        // Declared on the activity as a TextView even though its id names a layout; castView only
        // needs the found view to match that field type.
        view = finder.findRequiredView(source, R.id.loadMoreLayout_two_right, "field 'loadMoreLayoutTwoRight' and method 'onClick'");
        target.loadMoreLayoutTwoRight = finder.castView(view, R.id.loadMoreLayout_two_right, "field 'loadMoreLayoutTwoRight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.loadMoreLayout_two, "field 'loadMoreLayoutTwo'");
        target.loadMoreLayoutTwo = finder.castView(view, R.id.loadMoreLayout_two, "field 'loadMoreLayoutTwo'");
    }

    /**
     * Nulls the fields that bind set; the click listeners stay attached to views the target can no
     * longer reach.
     */
    @Override
    public void unbind(T target) {
        target.ivLeft = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.recyclerView = null;
        target.swipeRefreshLayout = null;
        target.pullLoadMoreRecyclerView = null;
        target.stateLayout = null;
        target.tvNotUsed = null;
        target.loadMoreTextTwoLeft = null;
        target.loadMoreLayoutTwoRight = null;
        target.loadMoreLayoutTwo = null;
    }
}
