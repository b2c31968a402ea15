/*
 * Wires AppointmentFragment's bound fields and its click handler to views found in source. bind
 * looks up each required view by id, casts it to the field's type and assigns it; unbind clears
 * the same eight fields.
 */
package com.garmeno.ui.appointment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garmeno.R;

public class AppointmentFragment$$ViewBinder<T extends AppointmentFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_left, "field 'mIvLeft'");
    target.mIvLeft = finder.castView(view, R.id.iv_left, "field 'mIvLeft'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight'");
    target.mTvRight = finder.castView(view, R.id.tv_right, "field 'mTvRight'");
    // view1 and view2 are assigned without castView because their fields are declared as plain
    // View.
    view = finder.findRequiredView(source, R.id.view1, "field 'mView1'");
    target.mView1 = view;
    view = finder.findRequiredView(source, R.id.linear1, "field 'mLinear1' and method 'OnClick'");
    target.mLinear1 = finder.castView(view, R.id.linear1, "field 'mLinear1'");
    // Both tab rows share one path into target.OnClick, which tells them apart by view id.
    // DebouncingOnClickListener filters rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view2, "field 'mView2'");
    target.mView2 = view;
    view = finder.findRequiredView(source, R.id.linear2, "field 'mLinear2' and method 'OnClick'");
    target.mLinear2 = finder.castView(view, R.id.linear2, "field 'mLinear2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // content is the container that the fragment swaps its child fragments into.
    view = finder.findRequiredView(source, R.id.content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.content, "field 'mContent'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners stay attached to their views.
    target.mIvLeft = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mView1 = null;
    target.mLinear1 = null;
    target.mView2 = null;
    target.mLinear2 = null;
    target.mContent = null;
  }
}
