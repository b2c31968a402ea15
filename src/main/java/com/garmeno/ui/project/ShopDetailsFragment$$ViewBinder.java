/*
 * Looks up the required tv_content view in the given source, casts it and stores it in the
 * fragment's mTvContent field. unbind sets that field back to null so the fragment stops holding
 * the view.
 */
package com.garmeno.ui.project;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garmeno.R;

public class ShopDetailsFragment$$ViewBinder<T extends ShopDetailsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");
  }

  @Override
  public void unbind(T target) {
    target.mTvContent = null;
  }
}
