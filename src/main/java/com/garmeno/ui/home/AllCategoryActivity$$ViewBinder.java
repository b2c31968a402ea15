/*
 * Fills the activity's view fields by finding each required view by id in the source and casting
 * it to the field's type. The tv_right view also gets a debounced click listener that forwards to
 * the activity's OnClick. bind must run before the activity touches these fields, and unbind
 * releases them afterwards.
 */
package com.garmeno.ui.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garmeno.R;
import com.garmeno.frame.ui.statelayout.StateLayout;

public class AllCategoryActivity$$ViewBinder<T extends com.garmeno.ui.home.AllCategoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout without this id makes binding fail; the quoted
    // description names the field in that error.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'mIvLeft'");
    target.mIvLeft = (ImageView) finder.castView(view, R.id.iv_left, "field 'mIvLeft'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'OnClick'");
    target.mTvRight = (TextView) finder.castView(view, R.id.tv_right, "field 'mTvRight'");
    // The debouncing listener ignores rapid repeat taps, so OnClick, which finishes the activity,
    // runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.state_layout, "field 'mStateLayout'");
    target.mStateLayout = (StateLayout) finder.castView(view, R.id.state_layout, "field 'mStateLayout'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the listener set on tv_right in bind stays on that
    // view.
    target.mIvLeft = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mRecyclerView = null;
    target.mStateLayout = null;
  }
}
