/*
 * Hosts a page with a top bar and fields named for loading, no-network, error and no-data panels.
 * init binds those fields with ButterKnife, then fills the top bar with a default status bar view,
 * and onDestroy undoes the binding. Swipe-back is off, and loading and the message callbacks do
 * nothing.
 */
package com.garmeno.frame.ui.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garmeno.R;
import com.garmeno.frame.ui.loading.LoadingView;
import com.garmeno.frame.ui.loading.ProgressWheel;
import com.garmeno.utils.screen.DensityUtil;
import com.garmeno.utils.screen.ScreenUtil;

/**
 * 加载显示页面
 */
public class BaseLoadingActivity extends BaseActivity {
    /**
     * These fields stay package-private so the binder in this package can write them directly.
     * They are null until init runs bind.
     */
    @Bind(R.id.ll_top)
    LinearLayout llTop;
    @Bind(R.id.progress_wheel)
    ProgressWheel progressWheel;
    @Bind(R.id.loading_progressBar)
    ProgressBar loadingProgressBar;
    @Bind(R.id.tip_txt)
    TextView tipTxt;
    @Bind(R.id.rl_loading)
    RelativeLayout rlLoading;
    @Bind(R.id.iv_load_no_net)
    ImageView ivLoadNoNet;
    @Bind(R.id.tv_load_no_net_txt)
    TextView tvLoadNoNetTxt;
    @Bind(R.id.rl_no_net)
    RelativeLayout rlNoNet;
    @Bind(R.id.iv_load_error)
    ImageView ivLoadError;
    @Bind(R.id.tv_load_error)
    TextView tvLoadError;
    @Bind(R.id.rl_error)
    RelativeLayout rlError;
    @Bind(R.id.iv_load_no_data)
    ImageView ivLoadNoData;
    @Bind(R.id.tv_load_no_data)
    TextView tvLoadNoData;
    @Bind(R.id.rl_no_data)
    RelativeLayout rlNoData;
    @Bind(R.id.loadingView)
    LoadingView loadingView;
    @Bind(R.id.main)
    LinearLayout main;

    /**
     * 布局填充工具
     */
    private LayoutInflater inflater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding after super.onDestroy nulls every bound field, so nothing may touch them
        // afterwards.
        ButterKnife.unbind(this);
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_base_loading;
    }

    @Override
    public void init() {
        // Binding must come first, because llTop is read below and would still be null otherwise.
        ButterKnife.bind(this);
        // 布局填充工具实例化
        inflater = LayoutInflater.from(this);
        // 填充默认状态栏
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.layout_statusbar_default, null);
        // The width is the screen width in pixels and the height is 48 dp converted to pixels. The
        // view was inflated with a null parent, so its XML size is not applied and these params
        // set its size.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtil.getInstance().getScreenWidth(),
                DensityUtil.getInstance().dpToPx(48.0F));
        llTop.addView(view, params);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onSuccess(Message msg) {

    }

    @Override
    public void onFail(Message msg) {

    }
}
