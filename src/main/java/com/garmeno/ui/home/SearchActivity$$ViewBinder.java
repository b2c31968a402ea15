/*
 * Connects the views of the search screen's layout to the matching fields of a SearchActivity and
 * routes clicks on six of them to its onClick method. bind looks up each view by resource id,
 * stores it in the target's field and, for the clickable containers, attaches a listener that
 * forwards the clicked view. unbind sets all thirteen fields back to null so the activity stops
 * holding its views once unbound.
 */
package com.garmeno.ui.home;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garmeno.R;
import com.garmeno.frame.ui.edittext.CleanableEditText;
import com.garmeno.frame.ui.loading.LoadingView;
import com.garmeno.frame.ui.recycleview.PullLoadMoreRecyclerView;

/**
 * The type parameter lets the same binder serve SearchActivity or any subclass, since only fields
 * and onClick declared on SearchActivity are touched.
 */
public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Views are resolved from source through the finder, so the same code works whatever the root
   * is; findRequiredView fails with an exception naming the field when an id is absent from the
   * layout, so every listed id must exist there.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    // castView converts the found View to the field's declared type; a layout whose view has a
    // different type fails here, and the description string is used in that error message.
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.ll_search_type, "field 'llSearchType' and method 'onClick'");
    target.llSearchType = finder.castView(view, R.id.ll_search_type, "field 'llSearchType'");
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap runs
    // onClick only once; the clicked view is passed on so onClick can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.ll_shop, "field 'llShop' and method 'onClick'");
    target.llShop = finder.castView(view, R.id.ll_shop, "field 'llShop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_staff, "field 'llStaff' and method 'onClick'");
    target.llStaff = finder.castView(view, R.id.ll_staff, "field 'llStaff'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_project, "field 'llProject' and method 'onClick'");
    target.llProject = finder.castView(view, R.id.ll_project, "field 'llProject'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The search box container gets no listener: onClick only moves it by changing its left
    // margin.
    view = finder.findRequiredView(source, R.id.ll_search_box, "field 'llSearchBox'");
    target.llSearchBox = finder.castView(view, R.id.ll_search_box, "field 'llSearchBox'");
    view = finder.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onClick'");
    target.llSearch = finder.castView(view, R.id.ll_search, "field 'llSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.pullLoadMoreRecyclerView, "field 'pullLoadMoreRecyclerView'");
    target.pullLoadMoreRecyclerView = finder.castView(view, R.id.pullLoadMoreRecyclerView, "field 'pullLoadMoreRecyclerView'");
    view = finder.findRequiredView(source, R.id.loadingView, "field 'loadingView'");
    target.loadingView = finder.castView(view, R.id.loadingView, "field 'loadingView'");
  }

  /**
   * Clears exactly the fields bind assigned; the click listeners stay on the views themselves and
   * are not removed here.
   */
  @Override public void unbind(T target) {
    target.tvContent = null;
    target.llSearchType = null;
    target.etSearch = null;
    target.llShop = null;
    target.llStaff = null;
    target.llProject = null;
    target.llSearchBox = null;
    target.llSearch = null;
    target.llBack = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.pullLoadMoreRecyclerView = null;
    target.loadingView = null;
  }
}
