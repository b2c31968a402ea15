/*
 * Connects ProjectListActivity's views to its fields and its click handler. bind looks up each
 * view by id in source, casts it to the field's type and stores it on the target. The three
 * filter-bar containers also get a click listener that forwards to target.OnClick. unbind clears
 * the same fields, so the target holds no views afterwards, but the click listeners stay on the
 * views.
 */
package com.garmeno.ui.project;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garmeno.R;

public class ProjectListActivity$$ViewBinder<T extends ProjectListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that quotes the description string when the id is not
    // found, so every view bound here must exist in the layout being bound.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv1, "field 'mTv1'");
    target.mTv1 = finder.castView(view, R.id.tv1, "field 'mTv1'");
    view = finder.findRequiredView(source, R.id.expandIconView_one, "field 'mExpandIconViewOne'");
    target.mExpandIconViewOne = finder.castView(view, R.id.expandIconView_one, "field 'mExpandIconViewOne'");
    // The description names both the field and OnClick because this one view serves both. The same
    // pattern repeats below for ll_two and ll_three.
    view = finder.findRequiredView(source, R.id.ll_one, "field 'mLlOne' and method 'OnClick'");
    target.mLlOne = finder.castView(view, R.id.ll_one, "field 'mLlOne'");
    // DebouncingOnClickListener ignores clicks that follow too quickly after one it has just
    // accepted, so a double tap reaches OnClick once. The view passed on lets OnClick tell the
    // three containers apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv2, "field 'mTv2'");
    target.mTv2 = finder.castView(view, R.id.tv2, "field 'mTv2'");
    view = finder.findRequiredView(source, R.id.expandIconView_two, "field 'mExpandIconViewTwo'");
    target.mExpandIconViewTwo = finder.castView(view, R.id.expandIconView_two, "field 'mExpandIconViewTwo'");
    view = finder.findRequiredView(source, R.id.ll_two, "field 'mLlTwo' and method 'OnClick'");
    target.mLlTwo = finder.castView(view, R.id.ll_two, "field 'mLlTwo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv3, "field 'mTv3'");
    target.mTv3 = finder.castView(view, R.id.tv3, "field 'mTv3'");
    view = finder.findRequiredView(source, R.id.expandIconView_three, "field 'mExpandIconViewThree'");
    target.mExpandIconViewThree = finder.castView(view, R.id.expandIconView_three, "field 'mExpandIconViewThree'");
    view = finder.findRequiredView(source, R.id.ll_three, "field 'mLlThree' and method 'OnClick'");
    target.mLlThree = finder.castView(view, R.id.ll_three, "field 'mLlThree'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.pullLoadMoreRecyclerView, "field 'pullLoadMoreRecyclerView'");
    target.pullLoadMoreRecyclerView = finder.castView(view, R.id.pullLoadMoreRecyclerView, "field 'pullLoadMoreRecyclerView'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.state_layout, "field 'mStateLayout'");
    target.mStateLayout = finder.castView(view, R.id.state_layout, "field 'mStateLayout'");
  }

  /**
   * Sets every field assigned in bind back to null, in the same order. The click listeners set in
   * bind are not removed from their views.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.mTv1 = null;
    target.mExpandIconViewOne = null;
    target.mLlOne = null;
    target.mTv2 = null;
    target.mExpandIconViewTwo = null;
    target.mLlTwo = null;
    target.mTv3 = null;
    target.mExpandIconViewThree = null;
    target.mLlThree = null;
    target.recyclerView = null;
    target.pullLoadMoreRecyclerView = null;
    target.swipeRefreshLayout = null;
    target.mStateLayout = null;
  }
}
