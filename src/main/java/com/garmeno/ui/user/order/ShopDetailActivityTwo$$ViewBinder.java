/*
 * Wires the shop detail screen's views into an activity instance: bind looks up each view by its
 * id in the given source, casts it to the field's declared type and stores it on the target. For
 * the five tappable views, bind also attaches a click listener that forwards to the target's
 * single onClick handler. unbind later clears every field that bind set, so the lookups in bind
 * and the assignments in unbind must be kept in step whenever a bound view is added or removed.
 */
package com.garmeno.ui.user.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garmeno.R;

/**
 * The generic bound lets one binder serve this activity or a subclass of it; the target's fields
 * are assigned directly from here, so they cannot be private and must stay in this package.
 */
public class ShopDetailActivityTwo$$ViewBinder<T extends com.garmeno.ui.user.order.ShopDetailActivityTwo> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each click listener is attached right after its own
    // lookup and cast, before the next lookup overwrites the local.
    View view;
    // findRequiredView throws instead of returning null when the id is absent from the layout, and
    // puts the quoted description into its message; castView likewise reports a view whose class
    // does not match the field type.
    view = finder.findRequiredView(source, R.id.iv_background, "field 'ivBackground'");
    target.ivBackground = finder.castView(view, R.id.iv_background, "field 'ivBackground'");
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
    // DebouncingOnClickListener drops further clicks that arrive before it re-enables itself, so a
    // rapid double tap on back or share reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is captured when bind runs, so this listener keeps calling the same activity
        // after unbind, which clears fields but leaves the listeners in place.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.ll_share, "field 'llShare' and method 'onClick'");
    target.llShare = finder.castView(view, R.id.ll_share, "field 'llShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_shop, "field 'flShop'");
    target.flShop = finder.castView(view, R.id.fl_shop, "field 'flShop'");
    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName'");
    target.tvShopName = finder.castView(view, R.id.tv_shop_name, "field 'tvShopName'");
    view = finder.findRequiredView(source, R.id.tv_shop_address, "field 'tvShopAddress'");
    target.tvShopAddress = finder.castView(view, R.id.tv_shop_address, "field 'tvShopAddress'");
    view = finder.findRequiredView(source, R.id.ratingbar, "field 'ratingbar'");
    target.ratingbar = finder.castView(view, R.id.ratingbar, "field 'ratingbar'");
    view = finder.findRequiredView(source, R.id.tv_score, "field 'tvScore'");
    target.tvScore = finder.castView(view, R.id.tv_score, "field 'tvScore'");
    view = finder.findRequiredView(source, R.id.tv_all_service, "field 'tvAllService' and method 'onClick'");
    target.tvAllService = finder.castView(view, R.id.tv_all_service, "field 'tvAllService'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_staff, "field 'tvStaff' and method 'onClick'");
    target.tvStaff = finder.castView(view, R.id.tv_staff, "field 'tvStaff'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_shop_new, "field 'tvShopNew' and method 'onClick'");
    target.tvShopNew = finder.castView(view, R.id.tv_shop_new, "field 'tvShopNew'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_all_service_line, "field 'tvAllServiceLine'");
    target.tvAllServiceLine = finder.castView(view, R.id.tv_all_service_line, "field 'tvAllServiceLine'");
    view = finder.findRequiredView(source, R.id.tv_staff_line, "field 'tvStaffLine'");
    target.tvStaffLine = finder.castView(view, R.id.tv_staff_line, "field 'tvStaffLine'");
    view = finder.findRequiredView(source, R.id.tv_shop_new_line, "field 'tvShopNewLine'");
    target.tvShopNewLine = finder.castView(view, R.id.tv_shop_new_line, "field 'tvShopNewLine'");
    view = finder.findRequiredView(source, R.id.tv_db, "field 'tvDb'");
    target.tvDb = finder.castView(view, R.id.tv_db, "field 'tvDb'");
    view = finder.findRequiredView(source, R.id.appbar, "field 'appbar'");
    target.appbar = finder.castView(view, R.id.appbar, "field 'appbar'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.main_content, "field 'mainContent'");
    target.mainContent = finder.castView(view, R.id.main_content, "field 'mainContent'");
    view = finder.findRequiredView(source, R.id.iv_shop_header, "field 'ivShopHeader'");
    target.ivShopHeader = finder.castView(view, R.id.iv_shop_header, "field 'ivShopHeader'");
  }

  /**
   * Runs from ButterKnife.unbind, which the activity calls in onDestroy; afterwards every bound
   * field is null, so any code that fires later, such as an image-load callback, must check for
   * null before touching a view.
   */
  @Override
  public void unbind(T target) {
    target.ivBackground = null;
    target.llBack = null;
    target.tvTitle = null;
    target.llShare = null;
    target.flShop = null;
    target.tvShopName = null;
    target.tvShopAddress = null;
    target.ratingbar = null;
    target.tvScore = null;
    target.tvAllService = null;
    target.tvStaff = null;
    target.tvShopNew = null;
    target.tvAllServiceLine = null;
    target.tvStaffLine = null;
    target.tvShopNewLine = null;
    target.tvDb = null;
    target.appbar = null;
    target.viewpager = null;
    target.mainContent = null;
    target.ivShopHeader = null;
  }
}
