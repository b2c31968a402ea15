/*
 * Wires the staff list fragment's four view fields to the views of its inflated layout, then
 * clears them again. bind looks up each view by resource id in source and casts it to the field's
 * type. ButterKnife's findRequiredView throws if an id is absent, and castView throws if the view
 * has another class, with the quoted field text in the message. unbind sets all four fields to
 * null, so the fragment holds no view references after teardown.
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
 * The bound type T may be StaffFragmentTwo or a subclass, and the fields are written directly, so
 * they must stay non-private.
 */
public class StaffFragmentTwo$$ViewBinder<T extends StaffFragmentTwo> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = (View) finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    view = (View) finder.findRequiredView(source, R.id.pullLoadMoreRecyclerView, "field 'mPullLoadMoreRecyclerView'");
    target.mPullLoadMoreRecyclerView = (PullLoadMoreRecyclerView) finder.castView(view, R.id.pullLoadMoreRecyclerView, "field 'mPullLoadMoreRecyclerView'");
    view = (View) finder.findRequiredView(source, R.id.state_layout, "field 'mStateLayout'");
    target.mStateLayout = (StateLayout) finder.castView(view, R.id.state_layout, "field 'mStateLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mPullLoadMoreRecyclerView = null;
    target.mStateLayout = null;
  }
}
