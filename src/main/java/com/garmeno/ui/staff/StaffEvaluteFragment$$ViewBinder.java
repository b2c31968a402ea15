/*
 * Binds the review fragment's list views: the RecyclerView, its SwipeRefreshLayout, the
 * pull-to-load wrapper and the state layout. Each is looked up by id and cast to its field type,
 * failing if it is missing or of another type. unbind clears the four fields, after which the
 * fragment holds no view references.
 */
package com.garmeno.ui.staff;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.garmeno.R;
import com.garmeno.frame.ui.recycleview.PullLoadMoreRecyclerView;
import com.garmeno.frame.ui.statelayout.StateLayout;

/**
 * No click handlers are bound here; the fragment attaches its own listeners in initView.
 */
public class StaffEvaluteFragment$$ViewBinder<T extends com.garmeno.ui.staff.StaffEvaluteFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
        target.mSwipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
        view = finder.findRequiredView(source, R.id.pullLoadMoreRecyclerView, "field 'mPullLoadMoreRecyclerView'");
        target.mPullLoadMoreRecyclerView = finder.castView(view, R.id.pullLoadMoreRecyclerView, "field 'mPullLoadMoreRecyclerView'");
        view = finder.findRequiredView(source, R.id.state_layout, "field 'mStateLayout'");
        target.mStateLayout = finder.castView(view, R.id.state_layout, "field 'mStateLayout'");
    }

    /**
     * Any of these fields read after unbind is null.
     */
    @Override public void unbind(T target) {
        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
        target.mPullLoadMoreRecyclerView = null;
        target.mStateLayout = null;
    }
}
