/*
 * Connects HomeActivity's layout views to its fields and click handler. bind looks up each view by
 * id in the source, casts it to the field's type and stores it on the target, and gives the four
 * tab containers listeners that call the activity's OnClick. unbind clears the same fields again.
 */
package com.garmeno.ui.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garmeno.R;

public class HomeActivity$$ViewBinder<T extends HomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup fails with the quoted description if the id is missing from the source,
    // so every id here must exist in the layout HomeActivity inflates. castView then converts the
    // found view to the field's declared type.
    view = finder.findRequiredView(source, R.id.content_container, "field 'mContentContainer'");
    target.mContentContainer = finder.castView(view, R.id.content_container, "field 'mContentContainer'");
    view = finder.findRequiredView(source, R.id.linear_one, "field 'mLinearOne' and method 'OnClick'");
    target.mLinearOne = finder.castView(view, R.id.linear_one, "field 'mLinearOne'");
    // The same listener is repeated for all four tab containers. DebouncingOnClickListener drops
    // clicks that arrive while a previous one is still being handled, then calls
    // HomeActivity.OnClick, which picks the tab by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.linear_two, "field 'mLinearTwo' and method 'OnClick'");
    target.mLinearTwo = finder.castView(view, R.id.linear_two, "field 'mLinearTwo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.linear_three, "field 'mLinearThree' and method 'OnClick'");
    target.mLinearThree = finder.castView(view, R.id.linear_three, "field 'mLinearThree'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.linear_four, "field 'mLinearFour' and method 'OnClick'");
    target.mLinearFour = finder.castView(view, R.id.linear_four, "field 'mLinearFour'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    // The bottom bar and the four icons get fields only, with no listener. The activity toggles
    // the bar's visibility and swaps the icons' backgrounds.
    view = finder.findRequiredView(source, R.id.ll_buttom, "field 'mLlButtom'");
    target.mLlButtom = finder.castView(view, R.id.ll_buttom, "field 'mLlButtom'");
    view = finder.findRequiredView(source, R.id.iv1, "field 'mIv1'");
    target.mIv1 = finder.castView(view, R.id.iv1, "field 'mIv1'");
    view = finder.findRequiredView(source, R.id.iv2, "field 'mIv2'");
    target.mIv2 = finder.castView(view, R.id.iv2, "field 'mIv2'");
    view = finder.findRequiredView(source, R.id.iv3, "field 'mIv3'");
    target.mIv3 = finder.castView(view, R.id.iv3, "field 'mIv3'");
    view = finder.findRequiredView(source, R.id.iv4, "field 'mIv4'");
    target.mIv4 = finder.castView(view, R.id.iv4, "field 'mIv4'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field set in bind, so the activity holds no view references after unbind. The
    // click listeners are not removed and stay on the views.
    target.mContentContainer = null;
    target.mLinearOne = null;
    target.mLinearTwo = null;
    target.mLinearThree = null;
    target.mLinearFour = null;
    target.mLlButtom = null;
    target.mIv1 = null;
    target.mIv2 = null;
    target.mIv3 = null;
    target.mIv4 = null;
  }
}
