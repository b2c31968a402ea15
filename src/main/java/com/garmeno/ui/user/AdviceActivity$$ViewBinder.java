/*
 * Binds the feedback screen's views into an AdviceActivity's fields and sends clicks to its
 * OnClick method. The bind method looks up each view by id in the source and casts it into the
 * matching field. It attaches a debouncing click listener to the submit button and to the back
 * arrow, and both listeners call the same OnClick. The unbind method later clears the four fields.
 * Each description string names the field or method, so a missing id produces a clear lookup
 * failure.
 */
package com.garmeno.ui.user;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garmeno.R;
import com.garmeno.frame.ui.edittext.FJEditTextCount;

public class AdviceActivity$$ViewBinder<T extends AdviceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight'");
    target.mTvRight = finder.castView(view, R.id.tv_right, "field 'mTvRight'");
    view = finder.findRequiredView(source, R.id.et_advice, "field 'mEtAdvice'");
    target.mEtAdvice = finder.castView(view, R.id.et_advice, "field 'mEtAdvice'");
    // The submit button is both a field and a click target, so its description names both, and the
    // same looked-up view gets the listener below.
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'OnClick'");
    target.mBtnSubmit = finder.castView(view, R.id.btn_submit, "field 'mBtnSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
          target.OnClick(p0);
      }
    });
    // The back arrow gets only a listener and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_left, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
          target.OnClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared here. The click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mEtAdvice = null;
    target.mBtnSubmit = null;
  }
}
