/*
 * Connects each view of the staff appointment screen to a field of the activity and routes some of
 * the taps back into it. bind finds every view by resource id through the Finder, casts it to the
 * field's declared type and stores it on the target. Five of those views (back icon, staff row,
 * time row, confirm button and red-packet row) also get a click listener that forwards the clicked
 * view to the target's OnClick. unbind sets the same thirty fields back to null, so it belongs
 * after bind, once the views are no longer used.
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
import com.garmeno.frame.ui.view.RatingBar;
import com.garmeno.ui.user.view.MarqueTextView;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * T may be the activity or any subclass of it. The fields are package-private, so this binder, in
 * the same package, can assign them directly without reflection.
 */
public class AppointmentStaffActivity$$ViewBinder<T extends AppointmentStaffActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the views are searched in, and finder decides how that search is done.
   * findRequiredView throws if an id is absent, so the layout must contain every id listed here,
   * or binding stops at the first missing one.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is only used in the error message. It names the method too because
    // this view also receives a click listener below.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'mIvLeft' and method 'OnClick'");
    // castView checks the found view against the field type, and a mismatch fails with a message
    // naming the field. The local view is reused for each lookup, so every listener must be
    // attached right after its own lookup and before view is reassigned.
    target.mIvLeft = (ImageView) finder.castView(view, R.id.iv_left, "field 'mIvLeft'");
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap calls OnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // target is final so the anonymous listener can capture it. p0 is the tapped view, and
        // OnClick switches on its id to decide what to do.
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight'");
    target.mTvRight = (TextView) finder.castView(view, R.id.tv_right, "field 'mTvRight'");
    view = finder.findRequiredView(source, R.id.imageView, "field 'mImageView'");
    target.mImageView = (RoundedImageView) finder.castView(view, R.id.imageView, "field 'mImageView'");
    view = finder.findRequiredView(source, R.id.tv_staff_name, "field 'mTvStaffName'");
    target.mTvStaffName = (TextView) finder.castView(view, R.id.tv_staff_name, "field 'mTvStaffName'");
    view = finder.findRequiredView(source, R.id.ratingbar, "field 'mRatingbar'");
    target.mRatingbar = (RatingBar) finder.castView(view, R.id.ratingbar, "field 'mRatingbar'");
    view = finder.findRequiredView(source, R.id.tv_staff_score, "field 'mTvStaffScore'");
    target.mTvStaffScore = (TextView) finder.castView(view, R.id.tv_staff_score, "field 'mTvStaffScore'");
    view = finder.findRequiredView(source, R.id.tv_service_num, "field 'mTvServiceNum'");
    target.mTvServiceNum = (TextView) finder.castView(view, R.id.tv_service_num, "field 'mTvServiceNum'");
    view = finder.findRequiredView(source, R.id.tv_1, "field 'mTv1'");
    target.mTv1 = (TextView) finder.castView(view, R.id.tv_1, "field 'mTv1'");
    view = finder.findRequiredView(source, R.id.tv_2, "field 'mTv2'");
    target.mTv2 = (TextView) finder.castView(view, R.id.tv_2, "field 'mTv2'");
    view = finder.findRequiredView(source, R.id.tv_3, "field 'mTv3'");
    target.mTv3 = (TextView) finder.castView(view, R.id.tv_3, "field 'mTv3'");
    view = finder.findRequiredView(source, R.id.imageView_shop_logo, "field 'mImageViewShopLogo'");
    target.mImageViewShopLogo = (RoundedImageView) finder.castView(view, R.id.imageView_shop_logo, "field 'mImageViewShopLogo'");
    view = finder.findRequiredView(source, R.id.tv_shop_name_two, "field 'mTvShopNameTwo'");
    target.mTvShopNameTwo = (TextView) finder.castView(view, R.id.tv_shop_name_two, "field 'mTvShopNameTwo'");
    view = finder.findRequiredView(source, R.id.tv_shop_address, "field 'mTvShopAddress'");
    target.mTvShopAddress = (TextView) finder.castView(view, R.id.tv_shop_address, "field 'mTvShopAddress'");
    view = finder.findRequiredView(source, R.id.linear_shop_details, "field 'mLinearShopDetails'");
    target.mLinearShopDetails = (LinearLayout) finder.castView(view, R.id.linear_shop_details, "field 'mLinearShopDetails'");
    view = finder.findRequiredView(source, R.id.tv_pro_name, "field 'mTvProName'");
    target.mTvProName = (TextView) finder.castView(view, R.id.tv_pro_name, "field 'mTvProName'");
    // Tapping the staff row opens project selection in OnClick.
    view = finder.findRequiredView(source, R.id.linear_staff, "field 'mLinearStaff' and method 'OnClick'");
    target.mLinearStaff = (LinearLayout) finder.castView(view, R.id.linear_staff, "field 'mLinearStaff'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = (TextView) finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    // The time row forwards to the same OnClick as the other clickable views.
    view = finder.findRequiredView(source, R.id.linear_time, "field 'mLinearTime' and method 'OnClick'");
    target.mLinearTime = (LinearLayout) finder.castView(view, R.id.linear_time, "field 'mLinearTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Only the views are bound here. The adapters and layout managers for both lists are set later
    // by the activity.
    view = finder.findRequiredView(source, R.id.recyclerViewPeriod, "field 'mRecyclerViewPeriod'");
    target.mRecyclerViewPeriod = (RecyclerView) finder.castView(view, R.id.recyclerViewPeriod, "field 'mRecyclerViewPeriod'");
    view = finder.findRequiredView(source, R.id.recyclerViewTime, "field 'mRecyclerViewTime'");
    target.mRecyclerViewTime = (RecyclerView) finder.castView(view, R.id.recyclerViewTime, "field 'mRecyclerViewTime'");
    view = finder.findRequiredView(source, R.id.tv_people, "field 'mTvPeople'");
    target.mTvPeople = (TextView) finder.castView(view, R.id.tv_people, "field 'mTvPeople'");
    view = finder.findRequiredView(source, R.id.et_people, "field 'mEtPeople'");
    target.mEtPeople = (EditText) finder.castView(view, R.id.et_people, "field 'mEtPeople'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'mEtPhone'");
    target.mEtPhone = (EditText) finder.castView(view, R.id.et_phone, "field 'mEtPhone'");
    view = finder.findRequiredView(source, R.id.tv_order_price, "field 'mTvOrderPrice'");
    // The price field is a MarqueTextView. The activity reads its text back to compute discounted
    // prices, so the cast type must match the layout.
    target.mTvOrderPrice = (MarqueTextView) finder.castView(view, R.id.tv_order_price, "field 'mTvOrderPrice'");
    // The confirm button's click is where the order is validated and submitted.
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'OnClick'");
    target.mBtnConfirm = (Button) finder.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_rest, "field 'tvRest'");
    target.tvRest = (TextView) finder.castView(view, R.id.tv_rest, "field 'tvRest'");
    view = finder.findRequiredView(source, R.id.iv_shop_arrow, "field 'ivShopArrow'");
    target.ivShopArrow = (ImageView) finder.castView(view, R.id.iv_shop_arrow, "field 'ivShopArrow'");
    view = finder.findRequiredView(source, R.id.tv_red_packet, "field 'tvRedPacket'");
    target.tvRedPacket = (TextView) finder.castView(view, R.id.tv_red_packet, "field 'tvRedPacket'");
    // The red-packet row opens red-packet selection through OnClick.
    view = finder.findRequiredView(source, R.id.ll_red_packet, "field 'llRedPacket' and method 'OnClick'");
    target.llRedPacket = (LinearLayout) finder.castView(view, R.id.ll_red_packet, "field 'llRedPacket'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared here, and the click listeners stay on the views. Any
   * activity code that runs after this and touches these fields gets a NullPointerException.
   */
  @Override public void unbind(T target) {
    target.mIvLeft = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mImageView = null;
    target.mTvStaffName = null;
    target.mRatingbar = null;
    target.mTvStaffScore = null;
    target.mTvServiceNum = null;
    target.mTv1 = null;
    target.mTv2 = null;
    target.mTv3 = null;
    target.mImageViewShopLogo = null;
    target.mTvShopNameTwo = null;
    target.mTvShopAddress = null;
    target.mLinearShopDetails = null;
    target.mTvProName = null;
    target.mLinearStaff = null;
    target.mTvTime = null;
    target.mLinearTime = null;
    target.mRecyclerViewPeriod = null;
    target.mRecyclerViewTime = null;
    target.mTvPeople = null;
    target.mEtPeople = null;
    target.mEtPhone = null;
    target.mTvOrderPrice = null;
    target.mBtnConfirm = null;
    target.tvRest = null;
    target.ivShopArrow = null;
    target.tvRedPacket = null;
    target.llRedPacket = null;
  }
}
