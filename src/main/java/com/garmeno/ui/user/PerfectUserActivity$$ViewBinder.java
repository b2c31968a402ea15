/*
 * Wires each view of the PerfectUserActivity layout to its field by resource id, and routes taps
 * on five of those views to the activity's single onClick. bind looks up every view as required,
 * so a layout that lacks any of these ids fails while binding rather than later, when a field is
 * first used. unbind clears exactly the fields that bind set, so neither method can change without
 * the other.
 */
package com.garmeno.ui.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garmeno.R;
import com.garmeno.frame.ui.view.editext.NoEmojiEditext;
import com.garmeno.ui.user.view.MarqueTextView;
import com.facebook.drawee.view.SimpleDraweeView;

public class PerfectUserActivity$$ViewBinder<T extends PerfectUserActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local View is reused for every lookup; each result is cast and stored before the next
    // lookup overwrites it.
    View view;
    // The description string is used only to build the error message when the id is absent from
    // the layout.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'mIvLeft' and method 'onClick'");
    target.mIvLeft = finder.castView(view, R.id.iv_left, "field 'mIvLeft'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title is display-only, so it gets a field but no listener.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onClick'");
    target.mTvRight = finder.castView(view, R.id.tv_right, "field 'mTvRight'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.simpleDraweeView, "field 'simpleDraweeView'");
    target.simpleDraweeView = finder.castView(view, R.id.simpleDraweeView, "field 'simpleDraweeView'");
    // Taps on this row start the avatar permission request in the activity.
    view = finder.findRequiredView(source, R.id.linear_one, "field 'linearOne' and method 'onClick'");
    target.linearOne = finder.castView(view, R.id.linear_one, "field 'linearOne'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_two, "field 'etTwo'");
    target.etTwo = finder.castView(view, R.id.et_two, "field 'etTwo'");
    // linear_two, linear_three and linear_six get no listener, which matches their absence from
    // the activity's @OnClick id list.
    view = finder.findRequiredView(source, R.id.linear_two, "field 'linearTwo'");
    target.linearTwo = finder.castView(view, R.id.linear_two, "field 'linearTwo'");
    view = finder.findRequiredView(source, R.id.tv_three, "field 'tvThree'");
    target.tvThree = finder.castView(view, R.id.tv_three, "field 'tvThree'");
    view = finder.findRequiredView(source, R.id.linear_three, "field 'linearThree'");
    target.linearThree = finder.castView(view, R.id.linear_three, "field 'linearThree'");
    view = finder.findRequiredView(source, R.id.linear_four, "field 'linearFour' and method 'onClick'");
    target.linearFour = finder.castView(view, R.id.linear_four, "field 'linearFour'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_signature, "field 'tvSignature'");
    target.tvSignature = finder.castView(view, R.id.tv_signature, "field 'tvSignature'");
    view = finder.findRequiredView(source, R.id.linear_five, "field 'linearFive' and method 'onClick'");
    target.linearFive = finder.castView(view, R.id.linear_five, "field 'linearFive'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // castView casts to the field's declared type, here NoEmojiEditext, so the layout must use
    // that view class for et_brief.
    view = finder.findRequiredView(source, R.id.et_brief, "field 'etBrief'");
    target.etBrief = finder.castView(view, R.id.et_brief, "field 'etBrief'");
    view = finder.findRequiredView(source, R.id.linear_six, "field 'linearSix'");
    target.linearSix = finder.castView(view, R.id.linear_six, "field 'linearSix'");
  }

  @Override
  public void unbind(T target) {
    // These are the same fields bind assigns, in the same order; a field added to bind without a
    // matching line here would keep its view after unbind.
    target.mIvLeft = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.simpleDraweeView = null;
    target.linearOne = null;
    target.etTwo = null;
    target.linearTwo = null;
    target.tvThree = null;
    target.linearThree = null;
    target.linearFour = null;
    target.tvSignature = null;
    target.linearFive = null;
    target.etBrief = null;
    target.linearSix = null;
  }
}
