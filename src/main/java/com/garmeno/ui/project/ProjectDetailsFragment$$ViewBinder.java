/*
 * Connects the fragment's view fields to the views in its layout, and later releases them. bind
 * looks up each id in source through the Finder, casts the view to the field's type and stores it
 * on the target. For three of the views it also installs a debouncing click listener that forwards
 * to target.onClick. unbind sets to null every field that bind assigned, 20 in all, so the
 * fragment keeps no views after its view is torn down. Fields are readable only between the two
 * calls.
 */
package com.garmeno.ui.project;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garmeno.R;
import com.garmeno.frame.ui.view.RatingBar;
import com.garmeno.frame.ui.view.convenientbanner.ConvenientBanner;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Typed on the fragment as T so bind and unbind can write its package-private view fields directly
 * from the same package.
 */
public class ProjectDetailsFragment$$ViewBinder<T extends com.garmeno.ui.project.ProjectDetailsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each castView and setOnClickListener must follow
    // its own findRequiredView before the next lookup overwrites view.
    View view;
    view = finder.findRequiredView(source, R.id.convenientBanner, "field 'mConvenientBanner'");
    target.mConvenientBanner = finder.castView(view, R.id.convenientBanner, "field 'mConvenientBanner'");
    // The description names both the field and onClick because this view also gets a listener
    // right after the cast.
    view = finder.findRequiredView(source, R.id.tv_pro_dis, "field 'mTvProDis' and method 'onClick'");
    target.mTvProDis = finder.castView(view, R.id.tv_pro_dis, "field 'mTvProDis'");
    // DebouncingOnClickListener ignores a second tap that arrives before the first has been
    // handled on the main thread, so a quick double tap reaches onClick once; onClick then tells
    // the three views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_pro_name, "field 'mTvProName'");
    target.mTvProName = finder.castView(view, R.id.tv_pro_name, "field 'mTvProName'");
    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'mTvShopName'");
    target.mTvShopName = finder.castView(view, R.id.tv_shop_name, "field 'mTvShopName'");
    view = finder.findRequiredView(source, R.id.tv_pro_brand, "field 'mTvProBrand'");
    target.mTvProBrand = finder.castView(view, R.id.tv_pro_brand, "field 'mTvProBrand'");
    view = finder.findRequiredView(source, R.id.tv_pro_time, "field 'mTvProTime'");
    target.mTvProTime = finder.castView(view, R.id.tv_pro_time, "field 'mTvProTime'");
    view = finder.findRequiredView(source, R.id.tv_pro_price_one, "field 'mTvProPriceOne'");
    target.mTvProPriceOne = finder.castView(view, R.id.tv_pro_price_one, "field 'mTvProPriceOne'");
    view = finder.findRequiredView(source, R.id.tv_pro_price_two, "field 'mTvProPriceTwo'");
    target.mTvProPriceTwo = finder.castView(view, R.id.tv_pro_price_two, "field 'mTvProPriceTwo'");
    view = finder.findRequiredView(source, R.id.tv_content_one, "field 'mTvContentOne'");
    target.mTvContentOne = finder.castView(view, R.id.tv_content_one, "field 'mTvContentOne'");
    view = finder.findRequiredView(source, R.id.tv_content_two, "field 'mTvContentTwo'");
    target.mTvContentTwo = finder.castView(view, R.id.tv_content_two, "field 'mTvContentTwo'");
    view = finder.findRequiredView(source, R.id.rl, "field 'mRl'");
    target.mRl = finder.castView(view, R.id.rl, "field 'mRl'");
    view = finder.findRequiredView(source, R.id.ratingbar_project, "field 'ratingbarProject'");
    target.ratingbarProject = finder.castView(view, R.id.ratingbar_project, "field 'ratingbarProject'");
    view = finder.findRequiredView(source, R.id.tv_project_level, "field 'tvProjectLevel'");
    target.tvProjectLevel = finder.castView(view, R.id.tv_project_level, "field 'tvProjectLevel'");
    view = finder.findRequiredView(source, R.id.recycler_evaluate, "field 'recyclerEvaluate'");
    target.recyclerEvaluate = finder.castView(view, R.id.recycler_evaluate, "field 'recyclerEvaluate'");
    // Second of the three clickable views; its listener forwards to the same onClick as the
    // distance label.
    view = finder.findRequiredView(source, R.id.ll_all_evaluate, "field 'llAllEvaluate' and method 'onClick'");
    target.llAllEvaluate = finder.castView(view, R.id.ll_all_evaluate, "field 'llAllEvaluate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imageView_shop_logo, "field 'imageViewShopLogo'");
    target.imageViewShopLogo = finder.castView(view, R.id.imageView_shop_logo, "field 'imageViewShopLogo'");
    view = finder.findRequiredView(source, R.id.tv_store_profile, "field 'tvStoreProfile'");
    target.tvStoreProfile = finder.castView(view, R.id.tv_store_profile, "field 'tvStoreProfile'");
    view = finder.findRequiredView(source, R.id.iv_shop_arrow, "field 'ivShopArrow'");
    target.ivShopArrow = finder.castView(view, R.id.iv_shop_arrow, "field 'ivShopArrow'");
    // Third clickable view, wired the same way, so onClick must have a case for
    // linear_shop_details.
    view = finder.findRequiredView(source, R.id.linear_shop_details, "field 'linearShopDetails' and method 'onClick'");
    target.linearShopDetails = finder.castView(view, R.id.linear_shop_details, "field 'linearShopDetails'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_shop_name_two, "field 'tvShopNameTwo'");
    target.tvShopNameTwo = finder.castView(view, R.id.tv_shop_name_two, "field 'tvShopNameTwo'");
  }

  @Override
  public void unbind(T target) {
    target.mConvenientBanner = null;
    target.mTvProDis = null;
    target.mTvProName = null;
    target.mTvShopName = null;
    target.mTvProBrand = null;
    target.mTvProTime = null;
    target.mTvProPriceOne = null;
    target.mTvProPriceTwo = null;
    target.mTvContentOne = null;
    target.mTvContentTwo = null;
    target.mRl = null;
    target.ratingbarProject = null;
    target.tvProjectLevel = null;
    target.recyclerEvaluate = null;
    target.llAllEvaluate = null;
    target.imageViewShopLogo = null;
    target.tvStoreProfile = null;
    target.ivShopArrow = null;
    target.linearShopDetails = null;
    target.tvShopNameTwo = null;
  }
}
