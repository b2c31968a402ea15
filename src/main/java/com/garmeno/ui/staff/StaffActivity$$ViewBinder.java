/*
 * Binds StaffActivity's four @Bind fields: the toolbar, the RecyclerView, its SwipeRefreshLayout
 * and the PullLoadMoreRecyclerView. Each one is found by id in the source view and cast to its
 * field type, and unbind nulls all four.
 */
package com.garmeno.ui.staff;

import android.view.View;

import butterknife.ButterKnife;

import com.garmeno.R;

public class StaffActivity$$ViewBinder<T extends com.garmeno.ui.staff.StaffActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // These lookups are required, so activity_staff_list must contain every id, or binding fails
    // with the field name in the message.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.pullLoadMoreRecyclerView, "field 'pullLoadMoreRecyclerView'");
    target.pullLoadMoreRecyclerView = finder.castView(view, R.id.pullLoadMoreRecyclerView, "field 'pullLoadMoreRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    // Runs from ButterKnife.unbind in onDestroy.
    target.toolbar = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.pullLoadMoreRecyclerView = null;
  }
}
