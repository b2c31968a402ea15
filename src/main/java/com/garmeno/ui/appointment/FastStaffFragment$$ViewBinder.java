/*
 * Finds the recycler, swipe-refresh, load-more list and state layout views by id and stores them
 * in a FastStaffFragment's fields, then sets them to null on unbind. The fragment runs bind itself
 * from onCreateView and unbind from onDestroyView.
 */
package com.garmeno.ui.appointment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.garmeno.R;
import com.garmeno.frame.ui.recycleview.PullLoadMoreRecyclerView;
import com.garmeno.frame.ui.statelayout.StateLayout;

public class FastStaffFragment$$ViewBinder<T extends FastStaffFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted field description if the id is missing from the
        // layout. castView then converts the view to the field's declared type.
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

    @Override
    public void unbind(T target) {
        // Dropping these references after the view is destroyed keeps the fragment from holding
        // onto the old views.
        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
        target.mPullLoadMoreRecyclerView = null;
        target.mStateLayout = null;
    }
}
