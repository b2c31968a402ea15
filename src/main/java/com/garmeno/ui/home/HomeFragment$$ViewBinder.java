/*
 * Connects a HomeFragment's fields to its layout's views: bind looks up eight views by resource id
 * in the given source and stores each one, cast to its field's type, in the matching field of the
 * target. unbind clears those same fields.
 */
package com.garmeno.ui.home;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garmeno.R;
import com.garmeno.ui.home.view.TransformingToolbar;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a missing id makes the finder fail with the quoted field name in
   * its message rather than leave a field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_city, "field 'mTvCity'");
    target.mTvCity = finder.castView(view, R.id.tv_city, "field 'mTvCity'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'mIvSearch'");
    target.mIvSearch = finder.castView(view, R.id.iv_search, "field 'mIvSearch'");
    view = finder.findRequiredView(source, R.id.iv_sort, "field 'mIvSort'");
    target.mIvSort = finder.castView(view, R.id.iv_sort, "field 'mIvSort'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.linear, "field 'mLinear'");
    target.mLinear = finder.castView(view, R.id.linear, "field 'mLinear'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'mTabs'");
    target.mTabs = finder.castView(view, R.id.tabs, "field 'mTabs'");
    view = finder.findRequiredView(source, R.id.linear_sort, "field 'mLinearSort'");
    target.mLinearSort = finder.castView(view, R.id.linear_sort, "field 'mLinearSort'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewpager'");
    target.mViewpager = finder.castView(view, R.id.viewpager, "field 'mViewpager'");
  }

  /**
   * Nulls the same eight fields so the target keeps no references to the old view tree. Any field
   * added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.mTvCity = null;
    target.mIvSearch = null;
    target.mIvSort = null;
    target.mToolbar = null;
    target.mLinear = null;
    target.mTabs = null;
    target.mLinearSort = null;
    target.mViewpager = null;
  }
}
