/*
 * Connects the activity's layout views to its fields and sends clicks on the back arrow and three
 * filter headers to the activity's single OnClick handler. bind looks up each id in the source
 * through the Finder, casts the view to the field's type and stores it on the target. unbind must
 * come after bind and nulls every field that bind set.
 */
package com.garmeno.ui.home;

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
import com.garmeno.frame.ui.view.expandicon.ExpandIconView;

/**
 * T is bounded to CategoryProActivity so the binder can write the activity's package-private
 * fields directly, which Java allows only because both classes share the com.garmeno.ui.home
 * package.
 */
public class CategoryProActivity$$ViewBinder<T extends CategoryProActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and the description string
    // names the field and method in that failure message. Every view bound here is therefore
    // mandatory in the activity's layout.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'mIvLeft' and method 'OnClick'");
    target.mIvLeft = finder.castView(view, R.id.iv_left, "field 'mIvLeft'");
    // ButterKnife's DebouncingOnClickListener drops a repeat click that arrives while an earlier
    // one is still being dispatched, so a fast double tap on the arrow calls OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight'");
    target.mTvRight = finder.castView(view, R.id.tv_right, "field 'mTvRight'");
    view = finder.findRequiredView(source, R.id.tv1, "field 'mTv1'");
    target.mTv1 = finder.castView(view, R.id.tv1, "field 'mTv1'");
    view = finder.findRequiredView(source, R.id.expandIconView_one, "field 'mExpandIconViewOne'");
    target.mExpandIconViewOne = finder.castView(view, R.id.expandIconView_one, "field 'mExpandIconViewOne'");
    // The ll_one, ll_two and ll_three headers get the same debounced listener, and all of them
    // pass the clicked view on to the one OnClick method.
    view = finder.findRequiredView(source, R.id.ll_one, "field 'mLlOne' and method 'OnClick'");
    target.mLlOne = finder.castView(view, R.id.ll_one, "field 'mLlOne'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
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
      @Override public void doClick(View p0) {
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
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // recycler_view and swipeRefreshLayout are bound separately from pullLoadMoreRecyclerView
    // because the activity later hands both of them to PullLoadMoreRecyclerView.init.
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
   * The fields are nulled in the same order they were bound; the order has no effect. The click
   * listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.mIvLeft = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mTv1 = null;
    target.mExpandIconViewOne = null;
    target.mLlOne = null;
    target.mTv2 = null;
    target.mExpandIconViewTwo = null;
    target.mLlTwo = null;
    target.mTv3 = null;
    target.mExpandIconViewThree = null;
    target.mLlThree = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mPullLoadMoreRecyclerView = null;
    target.mStateLayout = null;
  }
}
