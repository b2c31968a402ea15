/*
 * Connects FastAppointmentActivity's sixteen bound fields to views found in source and routes
 * three of them to the activity's OnClick. bind follows one pattern per field: findRequiredView by
 * id, castView to the field's declared type, then assign. The description string names the field,
 * and for clickable views also the method, for ButterKnife's error messages. unbind sets every
 * field back to null.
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

public class FastAppointmentActivity$$ViewBinder<T extends FastAppointmentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The back icon gets a debounced listener that passes the clicked view to target.OnClick,
    // where the view id decides the action.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'mIvLeft' and method 'OnClick'");
    target.mIvLeft = finder.castView(view, R.id.iv_left, "field 'mIvLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight'");
    target.mTvRight = finder.castView(view, R.id.tv_right, "field 'mTvRight'");
    view = finder.findRequiredView(source, R.id.tv_staff_name, "field 'mTvStaffName'");
    target.mTvStaffName = finder.castView(view, R.id.tv_staff_name, "field 'mTvStaffName'");
    // Uses the same forwarding as the back icon. All three listeners call one method, so OnClick
    // must handle each of these ids.
    view = finder.findRequiredView(source, R.id.linear_staff, "field 'mLinearStaff' and method 'OnClick'");
    target.mLinearStaff = finder.castView(view, R.id.linear_staff, "field 'mLinearStaff'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_pro_name, "field 'mTvProName'");
    target.mTvProName = finder.castView(view, R.id.tv_pro_name, "field 'mTvProName'");
    view = finder.findRequiredView(source, R.id.linear_pro, "field 'mLinearPro' and method 'OnClick'");
    target.mLinearPro = finder.castView(view, R.id.linear_pro, "field 'mLinearPro'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    // linear_time and btn_confirm are bound only as fields and get no listener here, matching
    // their absence from the activity's @OnClick list.
    view = finder.findRequiredView(source, R.id.linear_time, "field 'mLinearTime'");
    target.mLinearTime = finder.castView(view, R.id.linear_time, "field 'mLinearTime'");
    // Both lists are cast to RecyclerView, so the layout must declare these ids with that type or
    // castView fails.
    view = finder.findRequiredView(source, R.id.recyclerViewPeriod, "field 'mRecyclerViewPeriod'");
    target.mRecyclerViewPeriod = finder.castView(view, R.id.recyclerViewPeriod, "field 'mRecyclerViewPeriod'");
    view = finder.findRequiredView(source, R.id.recyclerViewTime, "field 'mRecyclerViewTime'");
    target.mRecyclerViewTime = finder.castView(view, R.id.recyclerViewTime, "field 'mRecyclerViewTime'");
    view = finder.findRequiredView(source, R.id.tv_people, "field 'mTvPeople'");
    target.mTvPeople = finder.castView(view, R.id.tv_people, "field 'mTvPeople'");
    // The two inputs are cast to EditText to match the fields' declared type.
    view = finder.findRequiredView(source, R.id.et_people, "field 'mEtPeople'");
    target.mEtPeople = finder.castView(view, R.id.et_people, "field 'mEtPeople'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'mEtPhone'");
    target.mEtPhone = finder.castView(view, R.id.et_phone, "field 'mEtPhone'");
    view = finder.findRequiredView(source, R.id.tv_order_price, "field 'mTvOrderPrice'");
    target.mTvOrderPrice = finder.castView(view, R.id.tv_order_price, "field 'mTvOrderPrice'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm'");
    target.mBtnConfirm = finder.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields leaves the three click listeners on their views; only the activity's
    // references are dropped.
    target.mIvLeft = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mTvStaffName = null;
    target.mLinearStaff = null;
    target.mTvProName = null;
    target.mLinearPro = null;
    target.mTvTime = null;
    target.mLinearTime = null;
    target.mRecyclerViewPeriod = null;
    target.mRecyclerViewTime = null;
    target.mTvPeople = null;
    target.mEtPeople = null;
    target.mEtPhone = null;
    target.mTvOrderPrice = null;
    target.mBtnConfirm = null;
  }
}
