/*
 * Draws a spinner: a light full circle with a 90-degree colored arc on top, both stroked at 3dp.
 * Each onDraw moves the arc's start on by 6 degrees and schedules the next frame while the view is
 * shown, so the rotation is driven by the draw loop itself. onVisibilityChanged restarts that loop
 * by invalidating when the view becomes visible.
 */
package com.garmeno.frame.ui.loading;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 旋转的圆弧加载指示器：浅色圆环上转动一段主题色圆弧，显示时持续重绘
 */
public class ProgressWheel extends View {
    private static final float SWEEP = 90f;
    private static final float STEP = 6f;
    private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float angle;

    public ProgressWheel(Context context) {
        this(context, null);
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A 3dp stroke in pixels, e.g. 9px at density 3; both paints use it.
        float stroke = 3 * getResources().getDisplayMetrics().density;
        rimPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setStrokeWidth(stroke);
        rimPaint.setColor(0xFFEEEEEE);
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeWidth(stroke);
        barPaint.setStrokeCap(Paint.Cap.ROUND);
        barPaint.setColor(0xFFFF4F8B);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Requests a 40dp square; resolveSize uses an EXACTLY size as given and caps at an AT_MOST
        // limit.
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insetting by half the stroke keeps the whole stroke inside the view, e.g. 120x120 with a
        // 9px stroke gives bounds from 4.5 to 115.5.
        float half = barPaint.getStrokeWidth() / 2;
        float side = Math.min(getWidth(), getHeight());
        float left = (getWidth() - side) / 2 + half;
        float top = (getHeight() - side) / 2 + half;
        bounds.set(left, top, left + side - 2 * half, top + side - 2 * half);
        canvas.drawArc(bounds, 0, 360, false, rimPaint);
        // drawArc measures from 3 o'clock, so subtracting 90 puts angle 0 at 12 o'clock.
        canvas.drawArc(bounds, angle - 90, SWEEP, false, barPaint);
        if (isShown()) {
            // Wraps at 360; at 60 frames a second, 6 degrees per frame is one turn per second.
            angle = (angle + STEP) % 360;
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE) {
            invalidate();
        }
    }
}
