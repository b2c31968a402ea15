/*
 * Wires the select-city screen's views to a SelectCityActivity. bind looks up each required view
 * by resource id in the source, casts it into the matching field of the target, and attaches click
 * handlers to the back icon and the current-city button; unbind clears the same eight fields. Each
 * lookup gets a description naming the field, and the click method where one is bound, which
 * findRequiredView uses in its error when the view is absent. bind must run before the activity
 * reads these fields, and unbind drops the references afterward.
 */
package com.garmeno.ui.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garmeno.R;

public class SelectCityActivity$$ViewBinder<T extends SelectCityActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_left, "field 'mIvLeft' and method 'OnClick'");
    target.mIvLeft = finder.castView(view, R.id.iv_left, "field 'mIvLeft'");
    // The debouncing listener hands the clicked view to OnClick, so the activity can switch on its
    // id; the current-city button below gets the same kind of listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight'");
    target.mTvRight = finder.castView(view, R.id.tv_right, "field 'mTvRight'");
    view = finder.findRequiredView(source, R.id.recyclerViewCommon, "field 'recyclerViewCommon'");
    target.recyclerViewCommon = finder.castView(view, R.id.recyclerViewCommon, "field 'recyclerViewCommon'");
    view = finder.findRequiredView(source, R.id.btn_current_city, "field 'btnCurrentCity' and method 'OnClick'");
    target.btnCurrentCity = finder.castView(view, R.id.btn_current_city, "field 'btnCurrentCity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_hot_city, "field 'mLlHotCity'");
    target.mLlHotCity = finder.castView(view, R.id.ll_hot_city, "field 'mLlHotCity'");
    view = finder.findRequiredView(source, R.id.side_bar, "field 'sideBar'");
    target.sideBar = finder.castView(view, R.id.side_bar, "field 'sideBar'");
    view = finder.findRequiredView(source, R.id.state_layout, "field 'stateLayout'");
    target.stateLayout = finder.castView(view, R.id.state_layout, "field 'stateLayout'");
  }

  /**
   * Only the fields are cleared; the click listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.mIvLeft = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.recyclerViewCommon = null;
    target.btnCurrentCity = null;
    target.mLlHotCity = null;
    target.sideBar = null;
    target.stateLayout = null;
  }
}
