/*
 * Connects the view fields of a BaseLoadingActivity to the views in its layout and disconnects
 * them again. bind repeats two steps for each of the sixteen fields: it finds the view by resource
 * id in the source, then casts it to the field's declared type and stores it on the target. unbind
 * sets the same sixteen fields back to null, so any field added to bind needs a matching line
 * there.
 */
package com.garmeno.frame.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garmeno.R;
import com.garmeno.frame.ui.loading.LoadingView;
import com.garmeno.frame.ui.loading.ProgressWheel;

/**
 * T is limited to BaseLoadingActivity and its subclasses, so this class can write that activity's
 * package-private fields directly from the same package.
 */
public class BaseLoadingActivity$$ViewBinder<T extends BaseLoadingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The finder searches source, here the activity's view tree. The quoted text names the field in
   * the error ButterKnife raises when a required view is missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null, so every id listed here must exist in the
    // bound layout, including ll_top, which init uses.
    view = finder.findRequiredView(source, R.id.ll_top, "field 'llTop'");
    target.llTop = finder.castView(view, R.id.ll_top, "field 'llTop'");
    view = finder.findRequiredView(source, R.id.progress_wheel, "field 'progressWheel'");
    target.progressWheel = finder.castView(view, R.id.progress_wheel, "field 'progressWheel'");
    view = finder.findRequiredView(source, R.id.loading_progressBar, "field 'loadingProgressBar'");
    target.loadingProgressBar = finder.castView(view, R.id.loading_progressBar, "field 'loadingProgressBar'");
    view = finder.findRequiredView(source, R.id.tip_txt, "field 'tipTxt'");
    target.tipTxt = finder.castView(view, R.id.tip_txt, "field 'tipTxt'");
    view = finder.findRequiredView(source, R.id.rl_loading, "field 'rlLoading'");
    target.rlLoading = finder.castView(view, R.id.rl_loading, "field 'rlLoading'");
    view = finder.findRequiredView(source, R.id.iv_load_no_net, "field 'ivLoadNoNet'");
    target.ivLoadNoNet = finder.castView(view, R.id.iv_load_no_net, "field 'ivLoadNoNet'");
    view = finder.findRequiredView(source, R.id.tv_load_no_net_txt, "field 'tvLoadNoNetTxt'");
    target.tvLoadNoNetTxt = finder.castView(view, R.id.tv_load_no_net_txt, "field 'tvLoadNoNetTxt'");
    view = finder.findRequiredView(source, R.id.rl_no_net, "field 'rlNoNet'");
    target.rlNoNet = finder.castView(view, R.id.rl_no_net, "field 'rlNoNet'");
    view = finder.findRequiredView(source, R.id.iv_load_error, "field 'ivLoadError'");
    target.ivLoadError = finder.castView(view, R.id.iv_load_error, "field 'ivLoadError'");
    view = finder.findRequiredView(source, R.id.tv_load_error, "field 'tvLoadError'");
    target.tvLoadError = finder.castView(view, R.id.tv_load_error, "field 'tvLoadError'");
    view = finder.findRequiredView(source, R.id.rl_error, "field 'rlError'");
    target.rlError = finder.castView(view, R.id.rl_error, "field 'rlError'");
    view = finder.findRequiredView(source, R.id.iv_load_no_data, "field 'ivLoadNoData'");
    target.ivLoadNoData = finder.castView(view, R.id.iv_load_no_data, "field 'ivLoadNoData'");
    view = finder.findRequiredView(source, R.id.tv_load_no_data, "field 'tvLoadNoData'");
    target.tvLoadNoData = finder.castView(view, R.id.tv_load_no_data, "field 'tvLoadNoData'");
    view = finder.findRequiredView(source, R.id.rl_no_data, "field 'rlNoData'");
    target.rlNoData = finder.castView(view, R.id.rl_no_data, "field 'rlNoData'");
    // The view with this id must be a LoadingView or a subclass of it, or the cast fails.
    view = finder.findRequiredView(source, R.id.loadingView, "field 'loadingView'");
    target.loadingView = finder.castView(view, R.id.loadingView, "field 'loadingView'");
    view = finder.findRequiredView(source, R.id.main, "field 'main'");
    target.main = finder.castView(view, R.id.main, "field 'main'");
  }

  /**
   * ButterKnife.unbind in onDestroy reaches this method; dropping the references lets the views be
   * collected along with the destroyed activity.
   */
  @Override public void unbind(T target) {
    target.llTop = null;
    target.progressWheel = null;
    target.loadingProgressBar = null;
    target.tipTxt = null;
    target.rlLoading = null;
    target.ivLoadNoNet = null;
    target.tvLoadNoNetTxt = null;
    target.rlNoNet = null;
    target.ivLoadError = null;
    target.tvLoadError = null;
    target.rlError = null;
    target.ivLoadNoData = null;
    target.tvLoadNoData = null;
    target.rlNoData = null;
    target.loadingView = null;
    target.main = null;
  }
}
