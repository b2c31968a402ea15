/*
 * Binds the settings screen's views into SetActivity's fields and routes taps on the back icon and
 * the eight row layouts to its OnClick method. bind finds each view by id, casts it to the field's
 * type and stores it. Each clickable view also gets a debouncing listener. The title, right label,
 * version and cache-size text views get no listener. unbind nulls all thirteen fields.
 */
package com.garmeno.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garmeno.R;

public class SetActivity$$ViewBinder<T extends SetActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is absent, so activity_set
    // must contain every id bound here.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'mIvLeft' and method 'OnClick'");
    target.mIvLeft = finder.castView(view, R.id.iv_left, "field 'mIvLeft'");
    // Each listener forwards to the same OnClick, which chooses the action by view id;
    // DebouncingOnClickListener drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight'");
    target.mTvRight = finder.castView(view, R.id.tv_right, "field 'mTvRight'");
    // The row layouts all repeat the same pattern of find, cast and listener. Adding a row means
    // adding a field, a matching id in the layout, an entry here and a case in OnClick.
    view = finder.findRequiredView(source, R.id.linear_one, "field 'mLinearOne' and method 'OnClick'");
    target.mLinearOne = finder.castView(view, R.id.linear_one, "field 'mLinearOne'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linear_two, "field 'mLinearTwo' and method 'OnClick'");
    target.mLinearTwo = finder.castView(view, R.id.linear_two, "field 'mLinearTwo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linear_three, "field 'mLinearThree' and method 'OnClick'");
    target.mLinearThree = finder.castView(view, R.id.linear_three, "field 'mLinearThree'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linear_four, "field 'mLinearFour' and method 'OnClick'");
    target.mLinearFour = finder.castView(view, R.id.linear_four, "field 'mLinearFour'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linear_five, "field 'mLinearFive' and method 'OnClick'");
    target.mLinearFive = finder.castView(view, R.id.linear_five, "field 'mLinearFive'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linear_six, "field 'mLinearSix' and method 'OnClick'");
    target.mLinearSix = finder.castView(view, R.id.linear_six, "field 'mLinearSix'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linear_seven, "field 'mLinearSeven' and method 'OnClick'");
    target.mLinearSeven = finder.castView(view, R.id.linear_seven, "field 'mLinearSeven'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linear_eight, "field 'mLinearEight' and method 'OnClick'");
    target.mLinearEight = finder.castView(view, R.id.linear_eight, "field 'mLinearEight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The version and cache-size labels are display-only; SetActivity fills them in init.
    view = finder.findRequiredView(source, R.id.tv_version_information, "field 'tvVersionInformation'");
    target.tvVersionInformation = finder.castView(view, R.id.tv_version_information, "field 'tvVersionInformation'");
    view = finder.findRequiredView(source, R.id.tv_cache_size, "field 'tvCacheSize'");
    target.tvCacheSize = finder.castView(view, R.id.tv_cache_size, "field 'tvCacheSize'");
  }

  /**
   * Clearing the fields lets ButterKnife.unbind in onDestroy drop the activity's references to its
   * views; the listeners set in bind remain on those views.
   */
  @Override public void unbind(T target) {
    target.mIvLeft = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mLinearOne = null;
    target.mLinearTwo = null;
    target.mLinearThree = null;
    target.mLinearFour = null;
    target.mLinearFive = null;
    target.mLinearSix = null;
    target.mLinearSeven = null;
    target.mLinearEight = null;
    target.tvVersionInformation = null;
    target.tvCacheSize = null;
  }
}
