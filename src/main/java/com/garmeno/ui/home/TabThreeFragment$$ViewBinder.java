/*
 * Binds the RecyclerView, SwipeRefreshLayout, PullLoadMoreRecyclerView and StateLayout of
 * TabThreeFragment's layout to its same-named fields. For each id, bind asks the Finder for a
 * required view, whose description string names the field when the view is absent, then casts and
 * assigns it directly, which needs the fields to stay package-visible.
 */
package com.garmeno.ui.home;

import android.view.View;

import butterknife.ButterKnife;

import com.garmeno.R;

public class TabThreeFragment$$ViewBinder<T extends TabThreeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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
   * Mirrors bind field for field; a field added to bind but not cleared here would keep its view
   * after unbinding.
   */
  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mPullLoadMoreRecyclerView = null;
    target.mStateLayout = null;
  }
}
