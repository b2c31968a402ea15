/*
 * Copies every widget of the order-detail layout into the matching field of an OrderDetailActivity
 * and routes the clicks of nine of them to that activity's single onClick method. bind walks the
 * layout once. For each id it asks the Finder for a required view and casts it into the activity
 * field. For clickable ids it also attaches a debounced listener before the shared local is
 * reused. unbind later clears every field that bind assigned, so the activity no longer holds the
 * views after it is unbound.
 */
package com.garmeno.ui.user.order;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garmeno.R;

/**
 * T can be any subclass of OrderDetailActivity. The fields are reached through T and have no
 * access modifier, which is why this binder must live in the activity's own package.
 */
public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root that the Finder searches. When init calls ButterKnife.bind(this), source is
   * the activity itself. target is final because the anonymous click listeners below capture it.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup. Each listener must therefore be attached right
    // after its own lookup, before the next assignment replaces view.
    View view;
    // findRequiredView throws when the id is not found under source, and the quoted text names the
    // field in the error. castView throws when the found view does not match the field's type.
    // Either failure stops bind part way, so every field after that point stays null.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.iv_shop, "field 'ivShop'");
    target.ivShop = finder.castView(view, R.id.iv_shop, "field 'ivShop'");
    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName'");
    target.tvShopName = finder.castView(view, R.id.tv_shop_name, "field 'tvShopName'");
    // An id that also has a click handler is looked up with a description that names both the
    // field and onClick. A missing view then reports both of its uses.
    view = finder.findRequiredView(source, R.id.ll_shop_detail, "field 'llShopDetail' and method 'onClick'");
    target.llShopDetail = finder.castView(view, R.id.ll_shop_detail, "field 'llShopDetail'");
    // DebouncingOnClickListener turns itself off on a click and turns back on from a runnable
    // posted to the main thread. Its on/off flag is shared by all such listeners, so a second tap
    // on any of these nine views before that runnable runs is dropped. The tapped view is passed
    // on so that onClick can switch on its id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {target.onClick(p0);
        }
      });
    // Views with no click handler only get the lookup and the cast.
    view = finder.findRequiredView(source, R.id.iv_project, "field 'ivProject'");
    target.ivProject = finder.castView(view, R.id.iv_project, "field 'ivProject'");
    view = finder.findRequiredView(source, R.id.tv_pro_name, "field 'tvProName'");
    target.tvProName = finder.castView(view, R.id.tv_pro_name, "field 'tvProName'");
    view = finder.findRequiredView(source, R.id.tv_pro_price, "field 'tvProPrice'");
    target.tvProPrice = finder.castView(view, R.id.tv_pro_price, "field 'tvProPrice'");
    view = finder.findRequiredView(source, R.id.tv_pro, "field 'tvPro'");
    target.tvPro = finder.castView(view, R.id.tv_pro, "field 'tvPro'");
    view = finder.findRequiredView(source, R.id.tv_pro_count, "field 'tvProCount'");
    target.tvProCount = finder.castView(view, R.id.tv_pro_count, "field 'tvProCount'");
    view = finder.findRequiredView(source, R.id.tv_xiaofei, "field 'tvXiaofei'");
    target.tvXiaofei = finder.castView(view, R.id.tv_xiaofei, "field 'tvXiaofei'");
    view = finder.findRequiredView(source, R.id.tv_shiji_price, "field 'tvShijiPrice'");
    target.tvShijiPrice = finder.castView(view, R.id.tv_shiji_price, "field 'tvShijiPrice'");
    view = finder.findRequiredView(source, R.id.tv_staff_name, "field 'tvStaffName'");
    target.tvStaffName = finder.castView(view, R.id.tv_staff_name, "field 'tvStaffName'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.ll_phone, "field 'llPhone'");
    target.llPhone = finder.castView(view, R.id.ll_phone, "field 'llPhone'");
    view = finder.findRequiredView(source, R.id.tv_yueyeu_time, "field 'tvYueyeuTime'");
    target.tvYueyeuTime = finder.castView(view, R.id.tv_yueyeu_time, "field 'tvYueyeuTime'");
    view = finder.findRequiredView(source, R.id.tv_order_num, "field 'tvOrderNum'");
    target.tvOrderNum = finder.castView(view, R.id.tv_order_num, "field 'tvOrderNum'");
    view = finder.findRequiredView(source, R.id.tv_order_state, "field 'tvOrderState'");
    target.tvOrderState = finder.castView(view, R.id.tv_order_state, "field 'tvOrderState'");
    view = finder.findRequiredView(source, R.id.tv_xiadan_time, "field 'tvXiadanTime'");
    target.tvXiadanTime = finder.castView(view, R.id.tv_xiadan_time, "field 'tvXiadanTime'");
    view = finder.findRequiredView(source, R.id.iv_pay, "field 'ivPay'");
    target.ivPay = finder.castView(view, R.id.iv_pay, "field 'ivPay'");
    view = finder.findRequiredView(source, R.id.tv_pay_mode, "field 'tvPayMode'");
    target.tvPayMode = finder.castView(view, R.id.tv_pay_mode, "field 'tvPayMode'");
    // Both cancel buttons, this one and tv_cancel_order_operation further down, go to the same
    // onClick. There they send the same cancel request.
    view = finder.findRequiredView(source, R.id.tv_cancel_order, "field 'tvCancelOrder' and method 'onClick'");
    target.tvCancelOrder = finder.castView(view, R.id.tv_cancel_order, "field 'tvCancelOrder'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_pay_money, "field 'tvPayMoney' and method 'onClick'");
    target.tvPayMoney = finder.castView(view, R.id.tv_pay_money, "field 'tvPayMoney'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_wait_pay_money, "field 'llWaitPayMoney'");
    target.llWaitPayMoney = finder.castView(view, R.id.ll_wait_pay_money, "field 'llWaitPayMoney'");
    view = finder.findRequiredView(source, R.id.tv_apply_after_sale, "field 'tvApplyAfterSale' and method 'onClick'");
    target.tvApplyAfterSale = finder.castView(view, R.id.tv_apply_after_sale, "field 'tvApplyAfterSale'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_evaluation, "field 'tvEvaluation' and method 'onClick'");
    target.tvEvaluation = finder.castView(view, R.id.tv_evaluation, "field 'tvEvaluation'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_finish_order_or_wait_evaluation, "field 'llFinishOrderOrWaitEvaluation'");
    target.llFinishOrderOrWaitEvaluation = finder.castView(view, R.id.ll_finish_order_or_wait_evaluation, "field 'llFinishOrderOrWaitEvaluation'");
    view = finder.findRequiredView(source, R.id.tv_cancel_order_operation, "field 'tvCancelOrderOperation' and method 'onClick'");
    target.tvCancelOrderOperation = finder.castView(view, R.id.tv_cancel_order_operation, "field 'tvCancelOrderOperation'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_my_payment_code, "field 'tvMyPaymentCode' and method 'onClick'");
    target.tvMyPaymentCode = finder.castView(view, R.id.tv_my_payment_code, "field 'tvMyPaymentCode'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_wait_operation, "field 'llWaitOperation'");
    target.llWaitOperation = finder.castView(view, R.id.ll_wait_operation, "field 'llWaitOperation'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.iv_call, "field 'ivCall' and method 'onClick'");
    target.ivCall = finder.castView(view, R.id.iv_call, "field 'ivCall'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_red_packet, "field 'ivRedPacket' and method 'onClick'");
    target.ivRedPacket = finder.castView(view, R.id.iv_red_packet, "field 'ivRedPacket'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_red_packet, "field 'tvRedPacket'");
    target.tvRedPacket = finder.castView(view, R.id.tv_red_packet, "field 'tvRedPacket'");
    view = finder.findRequiredView(source, R.id.ll_red_packet, "field 'llRedPacket'");
    target.llRedPacket = finder.castView(view, R.id.ll_red_packet, "field 'llRedPacket'");
    view = finder.findRequiredView(source, R.id.tv_preference_type, "field 'tvPreferenceType'");
    target.tvPreferenceType = finder.castView(view, R.id.tv_preference_type, "field 'tvPreferenceType'");
  }

  /**
   * Called through ButterKnife.unbind from the activity's onDestroy. It nulls the same 36 fields
   * that bind filled, in the same order. Listeners set by bind stay attached to the views, and
   * nothing else on target is touched.
   */
  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.ivShop = null;
    target.tvShopName = null;
    target.llShopDetail = null;
    target.ivProject = null;
    target.tvProName = null;
    target.tvProPrice = null;
    target.tvPro = null;
    target.tvProCount = null;
    target.tvXiaofei = null;
    target.tvShijiPrice = null;
    target.tvStaffName = null;
    target.tvPhone = null;
    target.llPhone = null;
    target.tvYueyeuTime = null;
    target.tvOrderNum = null;
    target.tvOrderState = null;
    target.tvXiadanTime = null;
    target.ivPay = null;
    target.tvPayMode = null;
    target.tvCancelOrder = null;
    target.tvPayMoney = null;
    target.llWaitPayMoney = null;
    target.tvApplyAfterSale = null;
    target.tvEvaluation = null;
    target.llFinishOrderOrWaitEvaluation = null;
    target.tvCancelOrderOperation = null;
    target.tvMyPaymentCode = null;
    target.llWaitOperation = null;
    target.tvTitle = null;
    target.tvAddress = null;
    target.ivCall = null;
    target.ivRedPacket = null;
    target.tvRedPacket = null;
    target.llRedPacket = null;
    target.tvPreferenceType = null;
  }
}
