/*
 * Looks up each required view of an EvalutaActivity by resource id, casts it to the type of the
 * matching field and assigns it there, then routes taps on the release button to the activity's
 * onClick. unbind clears the same fields so the activity no longer holds references to its views.
 * bind has to run before any of these fields is read; EvalutaActivity.init triggers it through
 * ButterKnife.bind, and unbind runs from ButterKnife.unbind in onDestroy.
 */
package com.garmeno.ui.user.order;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garmeno.R;
import com.garmeno.frame.ui.view.RatingBar;
import com.garmeno.ui.user.view.MarqueTextView;
import com.garmeno.ui.user.view.MySelectView;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * The generic bound T lets the same binder serve EvalutaActivity and any subclass, because every
 * field and the onClick method it touches are declared on EvalutaActivity.
 */
public class EvalutaActivity$$ViewBinder<T extends EvalutaActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the inflated layout, and the quoted
    // description names the field in that error. Each pair of lines follows the same pattern: find
    // the view, then cast it to the field's declared type.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.iv_project_picture, "field 'ivProjectPicture'");
    target.ivProjectPicture = (ImageView) finder.castView(view, R.id.iv_project_picture, "field 'ivProjectPicture'");
    view = finder.findRequiredView(source, R.id.ratingbar_project, "field 'ratingbarProject'");
    target.ratingbarProject = (RatingBar) finder.castView(view, R.id.ratingbar_project, "field 'ratingbarProject'");
    view = finder.findRequiredView(source, R.id.star_describe, "field 'starDescribe'");
    target.starDescribe = (TextView) finder.castView(view, R.id.star_describe, "field 'starDescribe'");
    view = finder.findRequiredView(source, R.id.et_evaluate, "field 'etEvaluate'");
    target.etEvaluate = (EditText) finder.castView(view, R.id.et_evaluate, "field 'etEvaluate'");
    view = finder.findRequiredView(source, R.id.recycler_add_picture, "field 'recyclerAddPicture'");
    target.recyclerAddPicture = (RecyclerView) finder.castView(view, R.id.recycler_add_picture, "field 'recyclerAddPicture'");
    view = finder.findRequiredView(source, R.id.select_view, "field 'selectView'");
    target.selectView = (MySelectView) finder.castView(view, R.id.select_view, "field 'selectView'");
    view = finder.findRequiredView(source, R.id.ll_select, "field 'llSelect'");
    target.llSelect = (LinearLayout) finder.castView(view, R.id.ll_select, "field 'llSelect'");
    view = finder.findRequiredView(source, R.id.iv_staff_header, "field 'ivStaffHeader'");
    target.ivStaffHeader = (RoundedImageView) finder.castView(view, R.id.iv_staff_header, "field 'ivStaffHeader'");
    view = finder.findRequiredView(source, R.id.tv_staff_name, "field 'tvStaffName'");
    target.tvStaffName = (MarqueTextView) finder.castView(view, R.id.tv_staff_name, "field 'tvStaffName'");
    view = finder.findRequiredView(source, R.id.ratingbar_major, "field 'ratingbarMajor'");
    target.ratingbarMajor = (RatingBar) finder.castView(view, R.id.ratingbar_major, "field 'ratingbarMajor'");
    view = finder.findRequiredView(source, R.id.ratingbar_service, "field 'ratingbarService'");
    target.ratingbarService = (RatingBar) finder.castView(view, R.id.ratingbar_service, "field 'ratingbarService'");
    view = finder.findRequiredView(source, R.id.ratingbar_communicate, "field 'ratingbarCommunicate'");
    target.ratingbarCommunicate = (RatingBar) finder.castView(view, R.id.ratingbar_communicate, "field 'ratingbarCommunicate'");
    // This view feeds both a field and a click handler, so its lookup description names both of
    // them.
    view = finder.findRequiredView(source, R.id.tv_release, "field 'tvRelease' and method 'onClick'");
    target.tvRelease = (TextView) finder.castView(view, R.id.tv_release, "field 'tvRelease'");
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so a quick double tap calls onClick, and so submits the review, only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  /**
   * Only the fields are cleared here; the click listener set in bind stays attached to the release
   * view.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.toolbar = null;
    target.ivProjectPicture = null;
    target.ratingbarProject = null;
    target.starDescribe = null;
    target.etEvaluate = null;
    target.recyclerAddPicture = null;
    target.selectView = null;
    target.llSelect = null;
    target.ivStaffHeader = null;
    target.tvStaffName = null;
    target.ratingbarMajor = null;
    target.ratingbarService = null;
    target.ratingbarCommunicate = null;
    target.tvRelease = null;
  }
}
