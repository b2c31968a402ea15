/*
 * Binds the crop screen's back arrow, title, save label and crop layout into a ClipActivity's
 * fields. Both the back arrow and the save label get debouncing listeners that call the target's
 * OnClick, which then tells them apart by view id. The unbind method nulls the four fields.
 */
package com.garmeno.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garmeno.R;
import com.garmeno.ui.user.clip.ClipImageLayout;

public class ClipActivity$$ViewBinder<T extends ClipActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The back arrow is kept as a field and is also a click target, so it gets a listener right
    // after the cast.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'OnClick'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
          target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // The right-hand label acts as the save action, so it gets the same listener as the back
    // arrow.
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'OnClick'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
          target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_clipImageLayout, "field 'idClipImageLayout'");
    target.idClipImageLayout = finder.castView(view, R.id.id_clipImageLayout, "field 'idClipImageLayout'");
  }

  /**
   * Clears only the fields; the listeners set in bind are not removed.
   */
  @Override public void unbind(T target) {
    target.ivLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.idClipImageLayout = null;
  }
}
