/*
 * Draws a chevron from two stroked lines that meet at the horizontal centre; fraction moves their
 * ends vertically, so 0 points down, 1 points up, and values in between flatten it. switchState
 * flips expanded and animates fraction from its current value to the new target over 200 ms. A
 * second call mid-animation therefore reverses from where the arrow is.
 */
package com.garmeno.frame.ui.view.expandicon;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 展开/收起箭头：收起时尖头朝下，展开时朝上，switchState() 以动画在两者间切换
 */
public class ExpandIconView extends View {
    private static final long DURATION = 200;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean expanded;
    /**
     * 0 朝下（收起），1 朝上（展开）
     */
    private float fraction;
    private ValueAnimator animator;

    public ExpandIconView(Context context) {
        this(context, null);
    }

    public ExpandIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF999999);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (12 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    public void switchState() {
        expanded = !expanded;
        if (animator != null) {
            // Cancelling first stops the old animator from writing fraction alongside the new one.
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(fraction, expanded ? 1f : 0f);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                fraction = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = paint.getStrokeWidth();
        // Inset by the stroke width so the round caps are not clipped at the edges.
        float left = getPaddingLeft() + stroke;
        float right = getWidth() - getPaddingRight() - stroke;
        float top = getPaddingTop() + stroke;
        float bottom = getHeight() - getPaddingBottom() - stroke;
        float h = (bottom - top) / 2;
        float centerY = (top + bottom) / 2;
        // 两端点和尖点的纵向偏移：朝下时两端在上、尖点在下，随fraction翻转
        float offset = h / 2 * (1 - 2 * fraction);
        float centerX = (left + right) / 2;
        // Example: h 8 and fraction 0 give offset 4, putting the ends 4px above centre and the tip
        // 4px below; fraction 0.5 gives 0, a flat line; fraction 1 gives -4, tip up.
        canvas.drawLine(left, centerY - offset, centerX, centerY + offset, paint);
        canvas.drawLine(centerX, centerY + offset, right, centerY - offset, paint);
    }
}
