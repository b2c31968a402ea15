/*
 * Draws a round check box whose look slides between a grey ring and a filled accent disc with a
 * white tick. setChecked stores the target state and animates fraction from its current value
 * toward 0 or 1. Each animation frame stores the new fraction and invalidates, and onDraw paints
 * from fraction alone, so the picture follows the animation rather than checked. onMeasure asks
 * for a 22 dp square unless the parent fixes the size.
 */
package com.garmeno.ui.user.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.garmeno.R;

/**
 * 功能：圆形勾选框（支付方式选择）。
 * A click does not flip the state by itself: the click listener decides and calls setChecked.
 * Checked: a disc in the accent colour with a white tick, grown in over a short animation;
 * unchecked: a grey ring.
 */
public class SmoothCheckBox extends View {
    private static final int ANIM_DURATION = 200;

    /**
     * The target state; while an animation runs, fraction may still lie between 0 and 1.
     */
    private boolean checked;
    /**
     * 0 = unchecked look, 1 = checked look.
     */
    private float fraction;
    /**
     * Kept so that a new setChecked can cancel a running animation before starting the next; null
     * until the first change.
     */
    private ValueAnimator animator;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path tickPath = new Path();
    private final int checkedColor;
    private final int uncheckedColor = Color.parseColor("#DFDFDF");
    /**
     * The ring width, 1.5 dp in pixels; the tick is drawn 1.5 times wider.
     */
    private final float strokeWidth;

    public SmoothCheckBox(Context context) {
        this(context, null);
    }

    public SmoothCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmoothCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        checkedColor = ContextCompat.getColor(context, R.color.colorAccent);
        strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.5f, getResources().getDisplayMetrics());
        // Lets the view take clicks; the click listener, not the view, calls setChecked.
        setClickable(true);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        if (animator != null) {
            animator.cancel();
        }
        // Starts from the current fraction, so a reversal mid-way runs back from there: unchecking
        // at 0.4 animates 0.4 to 0 over the full 200 ms.
        animator = ValueAnimator.ofFloat(fraction, checked ? 1f : 0f);
        animator.setDuration(ANIM_DURATION);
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
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 22, getResources().getDisplayMetrics());
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Inset by the stroke width so that the ring stays inside the view: at 44 px square with a
        // 3 px stroke, cx is 22 and radius is 19.
        float radius = Math.min(cx, cy) - strokeWidth;
        // grey ring
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(uncheckedColor);
        canvas.drawCircle(cx, cy, radius, paint);
        if (fraction <= 0f) {
            return;
        }
        // accent disc growing from the centre
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(checkedColor);
        // At fraction 1 the disc radius, 19 + 1.5 = 20.5 in that example, reaches the ring's outer
        // edge and hides the ring.
        canvas.drawCircle(cx, cy, (radius + strokeWidth / 2f) * fraction, paint);
        // white tick
        tickPath.reset();
        // The tick points are fractions of radius, so the tick scales with the view.
        tickPath.moveTo(cx - radius * 0.45f, cy);
        tickPath.lineTo(cx - radius * 0.1f, cy + radius * 0.35f);
        tickPath.lineTo(cx + radius * 0.5f, cy - radius * 0.3f);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth * 1.5f);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.WHITE);
        // The tick fades in with the disc: at fraction 0.5 its alpha is 127.
        paint.setAlpha((int) (255 * fraction));
        canvas.drawPath(tickPath, paint);
        paint.setAlpha(255);
    }
}
