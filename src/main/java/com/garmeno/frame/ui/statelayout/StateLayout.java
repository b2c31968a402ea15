/*
 * Wraps content from the layout file with four state views built in code: loading, empty, error
 * and no network. Each is added as a full-size child and starts hidden. Every show method goes
 * through show(), which walks all children and makes visible either the one chosen state view or,
 * for content, every child that is not a state view. The empty, error and no-network views share
 * one click listener that forwards to refreshListener when one is set.
 */
package com.garmeno.frame.ui.statelayout;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garmeno.frame.ui.statelayout.holder.EmptyViewHolder;

/**
 * 多状态布局：布局文件里的子View是内容，另外在代码中生成加载中、无数据、加载失败、无网络四个状态视图，
 * 同一时刻只显示其中一种。点击无数据、失败、无网络视图回调 OnViewRefreshListener.refreshClick()。
 */
public class StateLayout extends FrameLayout {
    private final View loadingView;
    private final View emptyView;
    private final View errorView;
    private final View noNetworkView;
    private OnViewRefreshListener refreshListener;

    public StateLayout(Context context) {
        this(context, null);
    }

    public StateLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadingView = createLoadingView(context);
        emptyView = createTipView(context, "暂无数据", 0xFFCCCCCC);
        errorView = createTipView(context, "加载失败，点击重试", 0xFFFF8A80);
        noNetworkView = createTipView(context, "网络连接失败，点击重试", 0xFF90A4AE);
        // The state views are added here, before any children inflated from XML, and show() tells
        // them apart by identity, not by index.
        for (View view : new View[]{loadingView, emptyView, errorView, noNetworkView}) {
            view.setVisibility(GONE);
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // refreshListener is read at click time, so a listener set after construction still takes
        // effect.
        OnClickListener refresh = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (refreshListener != null) {
                    refreshListener.refreshClick();
                }
            }
        };
        emptyView.setOnClickListener(refresh);
        errorView.setOnClickListener(refresh);
        noNetworkView.setOnClickListener(refresh);
    }

    private int dp(float value) {
        // Truncates instead of rounding; e.g. 12dp at density 2.625 is 31.5, which becomes 31px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private View createLoadingView(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(0xFFFFFFFF);
        // Being clickable, the loading overlay consumes touches instead of letting them fall
        // through.
        layout.setClickable(true);
        layout.addView(new ProgressBar(context), new LinearLayout.LayoutParams(dp(40), dp(40)));
        TextView text = new TextView(context);
        text.setText("加载中...");
        text.setTextColor(0xFF999999);
        text.setPadding(0, dp(10), 0, 0);
        layout.addView(text);
        return layout;
    }

    /**
     * 图片（纯色圆形）加提示文字的竖排视图，tag 为 EmptyViewHolder
     */
    private View createTipView(Context context, String tip, int color) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(0xFFFFFFFF);
        ImageView image = new ImageView(context);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(color);
        image.setImageDrawable(circle);
        layout.addView(image, new LinearLayout.LayoutParams(dp(80), dp(80)));
        TextView text = new TextView(context);
        text.setText(tip);
        text.setTextColor(0xFF999999);
        text.setPadding(0, dp(12), 0, 0);
        layout.addView(text);
        // The holder tag lets pages reach the image through getEmptyView().getTag() to move or
        // replace it.
        layout.setTag(new EmptyViewHolder(image));
        return layout;
    }

    /**
     * 只显示 target：为 null 时显示内容（布局文件中的子View）
     */
    private void show(View target) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean stateView = child == loadingView || child == emptyView || child == errorView || child == noNetworkView;
            // A state view shows only when it is the target, and any other child shows only when
            // target is null, so every call except showContentView hides the content.
            boolean visible = stateView ? child == target : target == null;
            child.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    public void showContentView() {
        show(null);
    }

    public void showEmptyView() {
        show(emptyView);
    }

    public void showErrorView() {
        show(errorView);
    }

    public void showLoadingView() {
        show(loadingView);
    }

    public void showNoNetworkView() {
        show(noNetworkView);
    }

    /**
     * 无数据视图，其 tag 为 EmptyViewHolder
     */
    public View getEmptyView() {
        return emptyView;
    }

    public void setRefreshListener(OnViewRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public interface OnViewRefreshListener {
        /**
         * 点击重新加载
         */
        void refreshClick();

        /**
         * 点击登录
         */
        void loginClick();
    }
}
