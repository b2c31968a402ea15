/*
 * Generated ButterKnife binder that looks up the activity's five annotated views in its layout,
 * stores them in its fields and wires the pay button, then clears those fields again on unbind.
 * bind must run after the layout is set, because every lookup is required and fails if its ID is
 * missing.
 */
package com.garmeno.ui.user.order;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garmeno.R;

public class PayMoneyActivity$$ViewBinder<T extends PayMoneyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_order_total_price, "field 'tvOrderTotalPrice'");
    target.tvOrderTotalPrice = finder.castView(view, R.id.tv_order_total_price, "field 'tvOrderTotalPrice'");
    // The description names both the field and the click method, so an error about a missing view
    // points at both bindings.
    view = finder.findRequiredView(source, R.id.ll_sure_pay, "field 'llSurePay' and method 'onClick'");
    target.llSurePay = finder.castView(view, R.id.ll_sure_pay, "field 'llSurePay'");
    // DebouncingOnClickListener drops clicks that arrive before its reset runs on the main thread,
    // so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listener stays attached to the view.
    target.toolbar = null;
    target.tvOrderTotalPrice = null;
    target.llSurePay = null;
    target.recyclerView = null;
    target.tvTitle = null;
  }
}
