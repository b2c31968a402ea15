/*
 * Binds the view fields of a ShopDetailsActivity and wires its click handlers. bind looks up each
 * view by id in the source, casts it to the field's declared type and stores it on the target,
 * which works because the fields are package-private in the same package. Four of the views also
 * get a click listener that forwards to target.onClick. unbind nulls all fourteen fields again.
 */
package com.garmeno.ui.project;

import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garmeno.R;
import com.garmeno.frame.ui.view.RatingBar;
import com.makeramen.roundedimageview.RoundedImageView;

public class ShopDetailsActivity$$ViewBinder<T extends ShopDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when the id is absent from the source. The quoted description is used
   * only in that error message, so every id listed here must exist in activity_shop_details.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageView, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.imageView, "field 'mImageView'");
    view = finder.findRequiredView(source, R.id.imageView_shop_logo, "field 'mImageViewShopLogo'");
    target.mImageViewShopLogo = finder.castView(view, R.id.imageView_shop_logo, "field 'mImageViewShopLogo'");
    view = finder.findRequiredView(source, R.id.rl, "field 'mRl'");
    target.mRl = finder.castView(view, R.id.rl, "field 'mRl'");
    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'mTvShopName'");
    target.mTvShopName = finder.castView(view, R.id.tv_shop_name, "field 'mTvShopName'");
    view = finder.findRequiredView(source, R.id.tv_shop_address, "field 'mTvShopAddress'");
    target.mTvShopAddress = finder.castView(view, R.id.tv_shop_address, "field 'mTvShopAddress'");
    view = finder.findRequiredView(source, R.id.ratingbar, "field 'mRatingbar'");
    target.mRatingbar = finder.castView(view, R.id.ratingbar, "field 'mRatingbar'");
    view = finder.findRequiredView(source, R.id.tv_shop_score, "field 'mTvShopScore'");
    target.mTvShopScore = finder.castView(view, R.id.tv_shop_score, "field 'mTvShopScore'");
    view = finder.findRequiredView(source, R.id.collapsing, "field 'mCollapsing'");
    target.mCollapsing = finder.castView(view, R.id.collapsing, "field 'mCollapsing'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'mTabs'");
    target.mTabs = finder.castView(view, R.id.tabs, "field 'mTabs'");
    view = finder.findRequiredView(source, R.id.vp, "field 'mVp'");
    target.mVp = finder.castView(view, R.id.vp, "field 'mVp'");
    // The back, share, call and address views are both stored and made clickable, so one lookup
    // serves the field and the listener.
    view = finder.findRequiredView(source, R.id.back, "field 'mBack' and method 'onClick'");
    target.mBack = finder.castView(view, R.id.back, "field 'mBack'");
    // DebouncingOnClickListener drops a click that follows the previous one too quickly, so a
    // double tap on share or call runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.share, "field 'mShare' and method 'onClick'");
    target.mShare = finder.castView(view, R.id.share, "field 'mShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.call, "field 'mCall' and method 'onClick'");
    target.mCall = finder.castView(view, R.id.call, "field 'mCall'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shop_address, "field 'mShopAddress' and method 'onClick'");
    target.mShopAddress = finder.castView(view, R.id.shop_address, "field 'mShopAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * This only clears the references so the activity no longer holds views after unbinding. The
   * click listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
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
    target.mBack = null;
    target.mShare = null;
    target.mCall = null;
    target.mShopAddress = null;
  }
}
