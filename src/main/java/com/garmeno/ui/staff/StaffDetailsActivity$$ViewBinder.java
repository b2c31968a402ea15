/*
 * Binds the staff-details activity's views to its fields and wires up its click handling. bind
 * looks up each view in the given source by resource id, casts it to the field's declared type and
 * stores it on the target. Three of those views get a debounced listener that forwards to the
 * target's single OnClick method: the back icon, the shop-details row and the confirm button.
 * OnClick then picks the action from the view id. unbind sets the same 21 fields back to null, and
 * bind must run once the layout exists, before any field is read.
 */
package com.garmeno.ui.staff;

import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garmeno.R;
import com.garmeno.frame.ui.view.RatingBar;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Typed to StaffDetailsActivity or a subclass, so the field assignments and the OnClick call
 * compile against that activity's package-visible members in the same package.
 */
public class StaffDetailsActivity$$ViewBinder<T extends com.garmeno.ui.staff.StaffDetailsActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * target is final because the anonymous click listeners below capture it; source is whatever
     * holds the view tree, such as the activity itself when ButterKnife.bind(this) is called.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws, with the description string in its message, if the id is not in
        // the layout, so every view listed here must exist. castView likewise throws if the view
        // is not of the field's type.
        view = finder.findRequiredView(source, R.id.iv_left, "field 'mIvLeft' and method 'OnClick'");
        target.mIvLeft = finder.castView(view, R.id.iv_left, "field 'mIvLeft'");
        // The listener goes on the view just stored. DebouncingOnClickListener drops a repeat
        // click that arrives before it re-enables itself, so a quick double tap reaches OnClick
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // Views without a click handler only get the lookup and the cast; the single view variable
        // is reused for each one.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight'");
        target.mTvRight = finder.castView(view, R.id.tv_right, "field 'mTvRight'");
        view = finder.findRequiredView(source, R.id.imageView, "field 'mImageView'");
        target.mImageView = finder.castView(view, R.id.imageView, "field 'mImageView'");
        view = finder.findRequiredView(source, R.id.tv_staff_name, "field 'mTvStaffName'");
        target.mTvStaffName = finder.castView(view, R.id.tv_staff_name, "field 'mTvStaffName'");
        view = finder.findRequiredView(source, R.id.ratingbar, "field 'mRatingbar'");
        target.mRatingbar = finder.castView(view, R.id.ratingbar, "field 'mRatingbar'");
        view = finder.findRequiredView(source, R.id.tv_staff_score, "field 'mTvStaffScore'");
        target.mTvStaffScore = finder.castView(view, R.id.tv_staff_score, "field 'mTvStaffScore'");
        view = finder.findRequiredView(source, R.id.tv_service_num, "field 'mTvServiceNum'");
        target.mTvServiceNum = finder.castView(view, R.id.tv_service_num, "field 'mTvServiceNum'");
        view = finder.findRequiredView(source, R.id.tv_1, "field 'mTv1'");
        target.mTv1 = finder.castView(view, R.id.tv_1, "field 'mTv1'");
        view = finder.findRequiredView(source, R.id.tv_2, "field 'mTv2'");
        target.mTv2 = finder.castView(view, R.id.tv_2, "field 'mTv2'");
        view = finder.findRequiredView(source, R.id.tv_3, "field 'mTv3'");
        target.mTv3 = finder.castView(view, R.id.tv_3, "field 'mTv3'");
        view = finder.findRequiredView(source, R.id.card_view_staff, "field 'mCardViewStaff'");
        target.mCardViewStaff = finder.castView(view, R.id.card_view_staff, "field 'mCardViewStaff'");
        view = finder.findRequiredView(source, R.id.imageView_shop_logo, "field 'mImageViewShopLogo'");
        target.mImageViewShopLogo = finder.castView(view, R.id.imageView_shop_logo, "field 'mImageViewShopLogo'");
        view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'mTvShopName'");
        target.mTvShopName = finder.castView(view, R.id.tv_shop_name, "field 'mTvShopName'");
        view = finder.findRequiredView(source, R.id.tv_shop_address, "field 'mTvShopAddress'");
        target.mTvShopAddress = finder.castView(view, R.id.tv_shop_address, "field 'mTvShopAddress'");
        view = finder.findRequiredView(source, R.id.collapsing, "field 'mCollapsing'");
        target.mCollapsing = finder.castView(view, R.id.collapsing, "field 'mCollapsing'");
        view = finder.findRequiredView(source, R.id.tabs, "field 'mTabs'");
        target.mTabs = finder.castView(view, R.id.tabs, "field 'mTabs'");
        view = finder.findRequiredView(source, R.id.vp, "field 'mVp'");
        target.mVp = finder.castView(view, R.id.vp, "field 'mVp'");
        // The shop-details row and the confirm button share the same OnClick target; which action
        // runs is decided there from p0's id.
        view = finder.findRequiredView(source, R.id.linear_shop_details, "field 'mLinearShopDetails' and method 'OnClick'");
        target.mLinearShopDetails = finder.castView(view, R.id.linear_shop_details, "field 'mLinearShopDetails'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'OnClick'");
        target.mBtnConfirm = finder.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_shop_arrow, "field 'ivShopArrow'");
        target.ivShopArrow = finder.castView(view, R.id.iv_shop_arrow, "field 'ivShopArrow'");
    }

    /**
     * Clears every reference set in bind, so the target holds no views after unbind; reading any
     * of these fields afterwards gives null.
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
        target.mCardViewStaff = null;
        target.mImageViewShopLogo = null;
        target.mTvShopName = null;
        target.mTvShopAddress = null;
        target.mCollapsing = null;
        target.mTabs = null;
        target.mVp = null;
        target.mLinearShopDetails = null;
        target.mBtnConfirm = null;
        target.ivShopArrow = null;
    }
}
