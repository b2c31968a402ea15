/*
 * A full-page overlay that shows either a spinner with a loading caption or one of three retry
 * panels, all stacked in a FrameLayout and switched by visibility. Each panel is built in code as
 * a colored circle with a caption and carries the id rl_no_net, rl_error or rl_no_data. One shared
 * click handler passes the clicked panel to the OptListener, so callers tell the cases apart by
 * id. showLoading resets the overlay to the spinner, and hide removes the whole overlay from view.
 */
package com.garmeno.frame.ui.loading;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garmeno.R;
import com.garmeno.frame.ui.recycleview.listener.OptListener;

/**
 * 整页加载视图：加载中（ProgressWheel）以及无网络 rl_no_net、加载失败 rl_error、无数据 rl_no_data 三个重试面板，
 * 点击重试面板时把该面板交给 OptListener.onOptClick(view, null)，页面按 view.getId() 区分。
 */
public class LoadingView extends FrameLayout {
    private final View loadingLayout;
    private final View[] retryLayouts;
    private OptListener optListener;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // An opaque white background plus clickable means touches are consumed here rather than
        // reaching the page underneath.
        setBackgroundColor(0xFFFFFFFF);
        setClickable(true);

        LinearLayout loading = new LinearLayout(context);
        loading.setOrientation(LinearLayout.VERTICAL);
        loading.setGravity(android.view.Gravity.CENTER);
        loading.addView(new ProgressWheel(context));
        loading.addView(text(context, "加载中..."));
        // The loading layout is added first, so a retry panel added later draws above it when
        // visible.
        loadingLayout = loading;
        addView(loadingLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // All three panels are MATCH_PARENT at the same spot, so any that are visible at once
        // overlap.
        retryLayouts = new View[]{
                retry(context, R.id.rl_no_net, "网络连接失败，点击重试", 0xFF90A4AE),
                retry(context, R.id.rl_error, "加载失败，点击重试", 0xFFFF8A80),
                retry(context, R.id.rl_no_data, "暂无数据，点击重试", 0xFFCCCCCC)};
        // One handler serves every panel and reads optListener at click time, so setOptListener
        // may be called after construction; with no listener, clicks do nothing.
        OnClickListener click = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (optListener != null) {
                    optListener.onOptClick(v, null);
                }
            }
        };
        for (View retry : retryLayouts) {
            retry.setOnClickListener(click);
            // Panels start hidden, so a new LoadingView shows the spinner.
            retry.setVisibility(GONE);
            addView(retry, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private TextView text(Context context, String tip) {
        TextView text = new TextView(context);
        text.setText(tip);
        text.setTextColor(0xFF999999);
        // The 10dp top padding spaces the caption below the spinner or circle.
        text.setPadding(0, dp(10), 0, 0);
        return text;
    }

    private View retry(Context context, int id, String tip, int color) {
        RelativeLayout layout = new RelativeLayout(context);
        // This id is what OptListener receivers compare to tell which panel was clicked.
        layout.setId(id);
        LinearLayout inner = new LinearLayout(context);
        inner.setOrientation(LinearLayout.VERTICAL);
        inner.setGravity(android.view.Gravity.CENTER);
        ImageView image = new ImageView(context);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(color);
        image.setImageDrawable(circle);
        // A GradientDrawable has no intrinsic size, so the explicit 80dp square is what gives the
        // circle its size.
        inner.addView(image, new LinearLayout.LayoutParams(dp(80), dp(80)));
        inner.addView(text(context, tip));
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        layout.addView(inner, lp);
        return layout;
    }

    public void setOptListener(OptListener optListener) {
        this.optListener = optListener;
    }

    /**
     * 显示加载中
     */
    public void showLoading() {
        loadingLayout.setVisibility(VISIBLE);
        // Hides every retry panel, leaving only the spinner visible.
        for (View retry : retryLayouts) {
            retry.setVisibility(GONE);
        }
        setVisibility(VISIBLE);
    }

    /**
     * 隐藏整个加载视图
     */
    public void hide() {
        // GONE takes no space, and the ProgressWheel inside stops posting frames once it is no
        // longer shown.
        setVisibility(GONE);
    }
}
