/*
 * Copies views from an inflated layout into the fields of a UserFragment and wires the clickable
 * ones to the fragment's single OnClick handler. bind looks up each required view by id, casts it
 * to the field's declared type and stores it on the target. Ten of those views also get a
 * debounced click listener that forwards the clicked view. unbind later sets every field back to
 * null. bind must run before the fragment reads any of these fields, and unbind after it no longer
 * needs them.
 */
package com.garmeno.ui.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garmeno.R;
import com.garmeno.ui.user.view.crescentocontainer.CrescentoContainer;
import com.makeramen.roundedimageview.RoundedImageView;

public class UserFragment$$ViewBinder<T extends UserFragment> implements ButterKnife.ViewBinder<T> {

  /**
   * Each lookup uses findRequiredView, so a missing id throws rather than leaving the field null.
   * The description string names the field, and also the handler when there is one, so that error
   * message points at the failing binding.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The same local is reused for every lookup. A listener is always attached while view still
    // holds the view just found, before the next assignment replaces it.
    View view;
    view = finder.findRequiredView(source, R.id.crescentoContainer, "field 'crescentoContainer'");
    target.crescentoContainer = finder.castView(view, R.id.crescentoContainer, "field 'crescentoContainer'");
    view = finder.findRequiredView(source, R.id.tvCoupon, "field 'tvCoupon'");
    target.tvCoupon = finder.castView(view, R.id.tvCoupon, "field 'tvCoupon'");
    view = finder.findRequiredView(source, R.id.tvRedCount, "field 'tvRedCount'");
    target.tvRedCount = finder.castView(view, R.id.tvRedCount, "field 'tvRedCount'");
    // linearOne, tvCoupon, tvRedCount, linearThree and mImageView are only stored; none of them
    // gets a listener here, so taps on them reach no handler in this binder.
    view = finder.findRequiredView(source, R.id.linear_one, "field 'linearOne'");
    target.linearOne = finder.castView(view, R.id.linear_one, "field 'linearOne'");
    // The view found here is the same object castView stores in linearTwo, so the listener and the
    // field refer to one view.
    view = finder.findRequiredView(source, R.id.linear_two, "field 'linearTwo' and method 'OnClick'");
    target.linearTwo = finder.castView(view, R.id.linear_two, "field 'linearTwo'");
    // DebouncingOnClickListener calls doClick only for clicks that its debounce lets through, so a
    // fast second tap is dropped instead of opening a second screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view. OnClick switches on its id, so every id wired here needs a
        // matching case there or the tap does nothing.
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_one, "field 'tvOne'");
    target.tvOne = finder.castView(view, R.id.tv_one, "field 'tvOne'");
    view = finder.findRequiredView(source, R.id.rl_one, "field 'rlOne' and method 'OnClick'");
    target.rlOne = finder.castView(view, R.id.rl_one, "field 'rlOne'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_two, "field 'tvTwo'");
    target.tvTwo = finder.castView(view, R.id.tv_two, "field 'tvTwo'");
    view = finder.findRequiredView(source, R.id.rl_two, "field 'rlTwo' and method 'OnClick'");
    target.rlTwo = finder.castView(view, R.id.rl_two, "field 'rlTwo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_three, "field 'tvThree'");
    target.tvThree = finder.castView(view, R.id.tv_three, "field 'tvThree'");
    view = finder.findRequiredView(source, R.id.r_three, "field 'rThree' and method 'OnClick'");
    target.rThree = finder.castView(view, R.id.r_three, "field 'rThree'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_four, "field 'tvFour'");
    target.tvFour = finder.castView(view, R.id.tv_four, "field 'tvFour'");
    view = finder.findRequiredView(source, R.id.rl_four, "field 'rlFour' and method 'OnClick'");
    target.rlFour = finder.castView(view, R.id.rl_four, "field 'rlFour'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_five, "field 'tvFive'");
    target.tvFive = finder.castView(view, R.id.tv_five, "field 'tvFive'");
    view = finder.findRequiredView(source, R.id.rl_five, "field 'rlFive' and method 'OnClick'");
    target.rlFive = finder.castView(view, R.id.rl_five, "field 'rlFive'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linear_three, "field 'linearThree'");
    target.linearThree = finder.castView(view, R.id.linear_three, "field 'linearThree'");
    view = finder.findRequiredView(source, R.id.linear_four, "field 'linearFour' and method 'OnClick'");
    target.linearFour = finder.castView(view, R.id.linear_four, "field 'linearFour'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linear_five, "field 'linearFive' and method 'OnClick'");
    target.linearFive = finder.castView(view, R.id.linear_five, "field 'linearFive'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Both rounded image views are bound, but only mIvCustomerHeader (next) is clickable and
    // receives the avatar in the fragment.
    view = finder.findRequiredView(source, R.id.imageView, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.imageView, "field 'mImageView'");
    view = finder.findRequiredView(source, R.id.iv_customer_header, "field 'mIvCustomerHeader' and method 'OnClick'");
    target.mIvCustomerHeader = finder.castView(view, R.id.iv_customer_header, "field 'mIvCustomerHeader'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.linear_red_packet, "field 'linearRedPacket' and method 'OnClick'");
    target.linearRedPacket = finder.castView(view, R.id.linear_red_packet, "field 'linearRedPacket'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Clears each of the 22 fields that bind set, so the fragment stops holding views once its view
   * hierarchy is gone. Listeners stay on the views themselves and are not removed here.
   */
  @Override
  public void unbind(T target) {
    target.crescentoContainer = null;
    target.tvCoupon = null;
    target.tvRedCount = null;
    target.linearOne = null;
    target.linearTwo = null;
    target.tvOne = null;
    target.rlOne = null;
    target.tvTwo = null;
    target.rlTwo = null;
    target.tvThree = null;
    target.rThree = null;
    target.tvFour = null;
    target.rlFour = null;
    target.tvFive = null;
    target.rlFive = null;
    target.linearThree = null;
    target.linearFour = null;
    target.linearFive = null;
    target.mImageView = null;
    target.mIvCustomerHeader = null;
    target.mTvName = null;
    target.linearRedPacket = null;
  }
}
