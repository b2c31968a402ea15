/*
 * Binds ShopStaffFragment's four @Bind fields: a RecyclerView, its SwipeRefreshLayout, the
 * PullLoadMoreRecyclerView that wraps them, and a StateLayout. Each one is found by id in the
 * source view and cast to its field type, and unbind nulls the same four.
 */
package com.garmeno.ui.staff;

import android.view.View;

import butterknife.ButterKnife;

import com.garmeno.R;

public class ShopStaffFragment$$ViewBinder<T extends com.garmeno.ui.staff.ShopStaffFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so the data_list layout must contain all four ids, or binding
    // stops with an error that names the field.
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
    // Clears the references so the fragment no longer holds the views.
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mPullLoadMoreRecyclerView = null;
    target.mStateLayout = null;
  }
}
