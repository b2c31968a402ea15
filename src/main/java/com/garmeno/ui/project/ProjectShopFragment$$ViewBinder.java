/*
 * Wires ProjectShopFragment's views for ButterKnife. bind looks up each view by id in source,
 * casts it to the field's type and stores it on the target. It also attaches debounced click
 * listeners that forward shop_address and ll_call clicks to target.OnClick. unbind clears the same
 * fifteen fields, so the fragment drops its view references. bind is reached through
 * ButterKnife.bind(this, rootView) in the fragment's onCreateView, so the fields are filled only
 * after the layout has been inflated.
 */
package com.garmeno.ui.project;

import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garmeno.R;
import com.garmeno.frame.ui.view.RatingBar;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Writes the target's fields directly, so those fields must stay non-private in
 * ProjectShopFragment for this class to compile.
 */
public class ProjectShopFragment$$ViewBinder<T extends ProjectShopFragment>
    implements ButterKnife.ViewBinder<T> {

  /**
   * source is the inflated root view. Every lookup is required: a missing id or a view of the
   * wrong type throws. The quoted text names the field in that error message.
   */
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    // One local is reused for every lookup, so each setOnClickListener must come right after the
    // lookup of its own view, while view still holds it.
    View view;
    view = finder.findRequiredView(source, R.id.imageView, "field 'mImageView'");
    target.mImageView = (RoundedImageView) finder.castView(view, R.id.imageView, "field 'mImageView'");

    view = finder.findRequiredView(source, R.id.imageView_shop_logo, "field 'mImageViewShopLogo'");
    target.mImageViewShopLogo = (RoundedImageView) finder.castView(view, R.id.imageView_shop_logo, "field 'mImageViewShopLogo'");

    view = finder.findRequiredView(source, R.id.rl, "field 'mRl'");
    target.mRl = (RelativeLayout) finder.castView(view, R.id.rl, "field 'mRl'");

    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'mTvShopName'");
    target.mTvShopName = (TextView) finder.castView(view, R.id.tv_shop_name, "field 'mTvShopName'");

    view = finder.findRequiredView(source, R.id.tv_shop_address, "field 'mTvShopAddress'");
    target.mTvShopAddress = (TextView) finder.castView(view, R.id.tv_shop_address, "field 'mTvShopAddress'");

    view = finder.findRequiredView(source, R.id.ratingbar, "field 'mRatingbar'");
    target.mRatingbar = (RatingBar) finder.castView(view, R.id.ratingbar, "field 'mRatingbar'");

    view = finder.findRequiredView(source, R.id.tv_shop_score, "field 'mTvShopScore'");
    target.mTvShopScore = (TextView) finder.castView(view, R.id.tv_shop_score, "field 'mTvShopScore'");

    view = finder.findRequiredView(source, R.id.collapsing, "field 'mCollapsing'");
    target.mCollapsing = (CollapsingToolbarLayout) finder.castView(view, R.id.collapsing, "field 'mCollapsing'");

    view = finder.findRequiredView(source, R.id.tabs, "field 'mTabs'");
    target.mTabs = (TabLayout) finder.castView(view, R.id.tabs, "field 'mTabs'");

    view = finder.findRequiredView(source, R.id.vp, "field 'mVp'");
    target.mVp = (ViewPager) finder.castView(view, R.id.vp, "field 'mVp'");

    view = finder.findRequiredView(source, R.id.ll_call, "field 'mLlCall' and method 'OnClick'");
    target.mLlCall = (LinearLayout) finder.castView(view, R.id.ll_call, "field 'mLlCall'");
    // DebouncingOnClickListener ignores clicks that arrive while an earlier click is still being
    // handled, so a rapid double tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.OnClick(view);
      }
    });

    view = finder.findRequiredView(source, R.id.tv_call, "field 'mTvCall'");
    target.mTvCall = (TextView) finder.castView(view, R.id.tv_call, "field 'mTvCall'");

    view = finder.findRequiredView(source, R.id.tv_count, "field 'mTvCount'");
    target.mTvCount = (TextView) finder.castView(view, R.id.tv_count, "field 'mTvCount'");

    view = finder.findRequiredView(source, R.id.tv_dis, "field 'mTvDis'");
    target.mTvDis = (TextView) finder.castView(view, R.id.tv_dis, "field 'mTvDis'");

    view = finder.findRequiredView(source, R.id.shop_address, "field 'mShopAddress' and method 'OnClick'");
    target.mShopAddress = (TextView) finder.castView(view, R.id.shop_address, "field 'mShopAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.OnClick(view);
      }
    });
  }

  /**
   * Only the fragment's references are cleared and the click listeners stay on the views. Code
   * that reads these fields after unbind gets null.
   */
  public void unbind(T target) {
    target.mImageView = null;
    target.mImageViewShopLogo = null;
    target.mRl = null;
    target.mTvShopName = null;
    target.mTvShopAddress = null;
    target.mRatingbar = null;
    target.mTvShopScore = null;
    target.mCollapsing = null;
    target.mTabs = null;
    target.mVp = null;
    target.mLlCall = null;
    target.mTvCall = null;
    target.mTvCount = null;
    target.mTvDis = null;
    target.mShopAddress = null;
  }
}
