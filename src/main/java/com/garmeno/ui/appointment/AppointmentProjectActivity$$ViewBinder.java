/*
 * Wires the appointment screen's layout to its activity. bind looks up each view by its resource
 * ID and casts it into the matching target field. For five of those views (back arrow, staff row,
 * time row, confirm button and red-packet row) it also installs a debounced click listener that
 * forwards to the target's OnClick. unbind nulls every field that bind assigned, so it pairs with
 * an earlier bind and leaves the activity holding no view references.
 */
package com.garmeno.ui.appointment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garmeno.R;
import com.garmeno.ui.user.view.MarqueTextView;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * T is bounded by AppointmentProjectActivity so the binder can assign that activity's
 * package-private view fields directly.
 */
public class AppointmentProjectActivity$$ViewBinder<T extends AppointmentProjectActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, which fails with the quoted description if the ID is absent
   * from source, so every one of these IDs must exist in the inflated layout. castView then
   * converts the view to the type of the target field, so a layout whose view has a different
   * class fails at bind time rather than on first use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the OnClick method because this one view serves
    // both roles; the same wording marks every view below that also gets a click listener.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'mIvLeft' and method 'OnClick'");
    target.mIvLeft = finder.castView(view, R.id.iv_left, "field 'mIvLeft'");
    // The listener captures target, so each click keeps calling OnClick on the bound activity.
    // DebouncingOnClickListener drops a click that arrives while an earlier handled click, from
    // any listener of this kind, has not yet been re-enabled on the main thread, which keeps a
    // double tap from firing two actions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Views bound without a listener are only stored, for the activity to fill with text, images
    // or adapters.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight'");
    target.mTvRight = finder.castView(view, R.id.tv_right, "field 'mTvRight'");
    view = finder.findRequiredView(source, R.id.imageView_pro, "field 'mImageViewPro'");
    target.mImageViewPro = finder.castView(view, R.id.imageView_pro, "field 'mImageViewPro'");
    view = finder.findRequiredView(source, R.id.tv_pro_name, "field 'mTvProName'");
    target.mTvProName = finder.castView(view, R.id.tv_pro_name, "field 'mTvProName'");
    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'mTvShopName'");
    target.mTvShopName = finder.castView(view, R.id.tv_shop_name, "field 'mTvShopName'");
    view = finder.findRequiredView(source, R.id.imageView_shop_logo, "field 'mImageViewShopLogo'");
    target.mImageViewShopLogo = finder.castView(view, R.id.imageView_shop_logo, "field 'mImageViewShopLogo'");
    view = finder.findRequiredView(source, R.id.tv_shop_name_two, "field 'mTvShopNameTwo'");
    target.mTvShopNameTwo = finder.castView(view, R.id.tv_shop_name_two, "field 'mTvShopNameTwo'");
    view = finder.findRequiredView(source, R.id.tv_shop_address, "field 'mTvShopAddress'");
    target.mTvShopAddress = finder.castView(view, R.id.tv_shop_address, "field 'mTvShopAddress'");
    view = finder.findRequiredView(source, R.id.linear_shop_details, "field 'mLinearShopDetails'");
    target.mLinearShopDetails = finder.castView(view, R.id.linear_shop_details, "field 'mLinearShopDetails'");
    view = finder.findRequiredView(source, R.id.tv_staff_name, "field 'mTvStaffName'");
    target.mTvStaffName = finder.castView(view, R.id.tv_staff_name, "field 'mTvStaffName'");
    // The staff row forwards to OnClick, where its ID opens staff selection.
    view = finder.findRequiredView(source, R.id.linear_staff, "field 'mLinearStaff' and method 'OnClick'");
    target.mLinearStaff = finder.castView(view, R.id.linear_staff, "field 'mLinearStaff'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.linear_time, "field 'mLinearTime' and method 'OnClick'");
    target.mLinearTime = finder.castView(view, R.id.linear_time, "field 'mLinearTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Confirm reaches OnClick, which runs the activity's own field checks before submitting; the
    // debounce helps keep one tap from starting two submissions.
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'OnClick'");
    target.mBtnConfirm = finder.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_pro_price_one, "field 'mTvProPriceOne'");
    target.mTvProPriceOne = finder.castView(view, R.id.tv_pro_price_one, "field 'mTvProPriceOne'");
    view = finder.findRequiredView(source, R.id.tv_pro_price_two, "field 'mTvProPriceTwo'");
    target.mTvProPriceTwo = finder.castView(view, R.id.tv_pro_price_two, "field 'mTvProPriceTwo'");
    view = finder.findRequiredView(source, R.id.tv_pro_time, "field 'mTvProTime'");
    target.mTvProTime = finder.castView(view, R.id.tv_pro_time, "field 'mTvProTime'");
    view = finder.findRequiredView(source, R.id.recyclerViewPeriod, "field 'mRecyclerViewPeriod'");
    target.mRecyclerViewPeriod = finder.castView(view, R.id.recyclerViewPeriod, "field 'mRecyclerViewPeriod'");
    view = finder.findRequiredView(source, R.id.recyclerViewTime, "field 'mRecyclerViewTime'");
    target.mRecyclerViewTime = finder.castView(view, R.id.recyclerViewTime, "field 'mRecyclerViewTime'");
    view = finder.findRequiredView(source, R.id.tv_order_price, "field 'mTvOrderPrice'");
    target.mTvOrderPrice = finder.castView(view, R.id.tv_order_price, "field 'mTvOrderPrice'");
    view = finder.findRequiredView(source, R.id.tv_people, "field 'mTvPeople'");
    target.mTvPeople = finder.castView(view, R.id.tv_people, "field 'mTvPeople'");
    view = finder.findRequiredView(source, R.id.et_people, "field 'mEtPeople'");
    target.mEtPeople = finder.castView(view, R.id.et_people, "field 'mEtPeople'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'mEtPhone'");
    target.mEtPhone = finder.castView(view, R.id.et_phone, "field 'mEtPhone'");
    // tvRest is the placeholder the activity reveals when the hour-slot list comes back empty.
    view = finder.findRequiredView(source, R.id.tv_rest, "field 'tvRest'");
    target.tvRest = finder.castView(view, R.id.tv_rest, "field 'tvRest'");
    view = finder.findRequiredView(source, R.id.tv_red_packet, "field 'tvRedPacket'");
    target.tvRedPacket = finder.castView(view, R.id.tv_red_packet, "field 'tvRedPacket'");
    // The red-packet row is the last clickable view; its clicks reach the same OnClick, which
    // switches on the view ID.
    view = finder.findRequiredView(source, R.id.ll_red_packet, "field 'llRedPacket' and method 'OnClick'");
    target.llRedPacket = finder.castView(view, R.id.ll_red_packet, "field 'llRedPacket'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Clears the same 27 fields that bind assigned, in the same order. Listeners set on the views
   * stay attached and still hold the target.
   */
  @Override public void unbind(T target) {
    target.mIvLeft = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mImageViewPro = null;
    target.mTvProName = null;
    target.mTvShopName = null;
    target.mImageViewShopLogo = null;
    target.mTvShopNameTwo = null;
    target.mTvShopAddress = null;
    target.mLinearShopDetails = null;
    target.mTvStaffName = null;
    target.mLinearStaff = null;
    target.mTvTime = null;
    target.mLinearTime = null;
    target.mBtnConfirm = null;
    target.mTvProPriceOne = null;
    target.mTvProPriceTwo = null;
    target.mTvProTime = null;
    target.mRecyclerViewPeriod = null;
    target.mRecyclerViewTime = null;
    target.mTvOrderPrice = null;
    target.mTvPeople = null;
    target.mEtPeople = null;
    target.mEtPhone = null;
    target.tvRest = null;
    target.tvRedPacket = null;
    target.llRedPacket = null;
  }
}
