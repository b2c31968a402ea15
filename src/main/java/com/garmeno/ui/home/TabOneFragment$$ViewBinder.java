/*
 * Copies each view that TabOneFragment's layout marks for injection into the matching field of the
 * fragment, and later clears those same thirteen fields. bind looks each view up in the source
 * root through ButterKnife's Finder. Every lookup is required, so a missing id or a view of the
 * wrong class stops binding with an error that names the field. unbind sets all thirteen fields
 * back to null, which is why the fragment's reply callbacks test a bound view for null before
 * touching the layout.
 */
package com.garmeno.ui.home;

import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garmeno.R;
import com.garmeno.frame.ui.view.convenientbanner.ConvenientBanner;

public class TabOneFragment$$ViewBinder<T extends TabOneFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.convenientBanner, "field 'mConvenientBanner'");
        target.mConvenientBanner = (ConvenientBanner) finder.castView(view, R.id.convenientBanner, "field 'mConvenientBanner'");
        view = finder.findRequiredView(source, R.id.recyclerviewHotStaff, "field 'mRecyclerviewHotStaff'");
        target.mRecyclerviewHotStaff = (RecyclerView) finder.castView(view, R.id.recyclerviewHotStaff, "field 'mRecyclerviewHotStaff'");
        view = finder.findRequiredView(source, R.id.ll_more_staff, "field 'mLlMoreStaff'");
        target.mLlMoreStaff = (LinearLayout) finder.castView(view, R.id.ll_more_staff, "field 'mLlMoreStaff'");
        view = finder.findRequiredView(source, R.id.recyclerviewHotPro, "field 'mRecyclerviewHotPro'");
        target.mRecyclerviewHotPro = (RecyclerView) finder.castView(view, R.id.recyclerviewHotPro, "field 'mRecyclerviewHotPro'");
        view = finder.findRequiredView(source, R.id.ll_more_pro, "field 'mLlMorePro'");
        target.mLlMorePro = (LinearLayout) finder.castView(view, R.id.ll_more_pro, "field 'mLlMorePro'");
        view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
        target.mSwipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
        view = finder.findRequiredView(source, R.id.nestedScrollView, "field 'nestedScrollView'");
        target.nestedScrollView = (NestedScrollView) finder.castView(view, R.id.nestedScrollView, "field 'nestedScrollView'");
        view = finder.findRequiredView(source, R.id.tv_recommend_staff, "field 'tvRecommendStaff'");
        target.tvRecommendStaff = (TextView) finder.castView(view, R.id.tv_recommend_staff, "field 'tvRecommendStaff'");
        view = finder.findRequiredView(source, R.id.tv_recommend_project, "field 'tvRecommendProject'");
        target.tvRecommendProject = (TextView) finder.castView(view, R.id.tv_recommend_project, "field 'tvRecommendProject'");
        // The two *_top text views are the pinned copies of the section headers that the
        // fragment's isVisi shows, hides and shifts while the scroll view moves.
        view = finder.findRequiredView(source, R.id.tv_recommend_staff_top, "field 'tvRecommendStaffTop'");
        target.tvRecommendStaffTop = (TextView) finder.castView(view, R.id.tv_recommend_staff_top, "field 'tvRecommendStaffTop'");
        view = finder.findRequiredView(source, R.id.tv_recommend_project_top, "field 'tvRecommendProjectTop'");
        target.tvRecommendProjectTop = (TextView) finder.castView(view, R.id.tv_recommend_project_top, "field 'tvRecommendProjectTop'");
        view = finder.findRequiredView(source, R.id.image_one, "field 'mImageOne'");
        target.mImageOne = (ImageView) finder.castView(view, R.id.image_one, "field 'mImageOne'");
        view = finder.findRequiredView(source, R.id.image_two, "field 'mImageTwo'");
        target.mImageTwo = (ImageView) finder.castView(view, R.id.image_two, "field 'mImageTwo'");
    }

    @Override
    public void unbind(T target) {
        target.mConvenientBanner = null;
        target.mRecyclerviewHotStaff = null;
        target.mLlMoreStaff = null;
        target.mRecyclerviewHotPro = null;
        target.mLlMorePro = null;
        target.mSwipeRefreshLayout = null;
        target.nestedScrollView = null;
        target.tvRecommendStaff = null;
        target.tvRecommendProject = null;
        target.tvRecommendStaffTop = null;
        target.tvRecommendProjectTop = null;
        target.mImageOne = null;
        target.mImageTwo = null;
    }
}
