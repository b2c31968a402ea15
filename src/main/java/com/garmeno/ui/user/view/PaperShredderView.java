/*
 * Draws a shredder animation from one progress value between 0 and 1. startAnim runs a repeating
 * linear animator that writes progress and invalidates; stopAnim and detaching cancel it. onDraw
 * lays out the background, title, sheet, strips, shredder body, slot and percentage, all as
 * fractions of the view size, so the picture scales with any size. The setters only store a value
 * and redraw.
 */
package com.garmeno.ui.user.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 功能：清理缓存时的碎纸机动画。
 * A sheet in the paper colour slides down into the shredder's slot (drawn in the paper-enter
 * colour) and comes out below as strips; the title sits above, the progress in percent below.
 * startAnim(ms) runs one pass in ms and repeats until stopAnim().
 */
public class PaperShredderView extends View {
    /**
     * The sheet's width is split into this many strips below the shredder.
     */
    private static final int STRIP_COUNT = 6;

    /**
     * Kept non-null by setTitle, so drawText always has a string.
     */
    private String title = "";
    private int textColor = Color.WHITE;
    private int paperColor = Color.WHITE;
    private int bgColor = Color.DKGRAY;
    private int paperEnterColor = Color.GRAY;
    private boolean textShadow;
    private boolean showProgress;
    /**
     * Share of the sheet that has gone through the shredder, 0..1.
     */
    private float progress;
    /**
     * Null while stopped; only one animator exists at a time.
     */
    private ValueAnimator animator;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public PaperShredderView(Context context) {
        this(context, null);
    }

    public PaperShredderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PaperShredderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // 16sp, so the text follows the user's font size setting.
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
    }

    /**
     * Shows the progress in percent under the shredder.
     */
    public void setSherderProgress(boolean showProgress) {
        this.showProgress = showProgress;
        invalidate();
    }

    public void setTitle(String title) {
        this.title = title == null ? "" : title;
        invalidate();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        invalidate();
    }

    public void setPaperColor(int paperColor) {
        this.paperColor = paperColor;
        invalidate();
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
        invalidate();
    }

    public void setTextShadow(boolean textShadow) {
        this.textShadow = textShadow;
        invalidate();
    }

    public void setPaperEnterColor(int paperEnterColor) {
        this.paperEnterColor = paperEnterColor;
        invalidate();
    }

    public void startAnim(int duration) {
        // Stopping first cancels any running animator, so a second start does not leave two
        // animators writing progress.
        stopAnim();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        // Each pass runs 0 to 1 in duration ms and restarts at 0, so the sheet reappears whole
        // after each pass.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void stopAnim() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // Unlike detaching, stopping also resets the drawing to an unshredded sheet.
        progress = 0f;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling on detach stops the animator from holding and redrawing a view no longer
        // shown; progress is left where it was.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default is a 200dp square; resolveSize keeps an exact size from the parent and caps
        // the default at an at-most limit.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, getResources().getDisplayMetrics());
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        // Corners are 6% of the shorter side, for example 12px on a 200px view.
        float corner = Math.min(w, h) * 0.06f;

        // background card
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(bgColor);
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, corner, corner, paint);

        // title
        textPaint.setColor(textColor);
        // The shadow stays on textPaint, so it also applies to the percentage drawn at the end.
        if (textShadow) {
            textPaint.setShadowLayer(4, 2, 2, 0x66000000);
        } else {
            textPaint.clearShadowLayer();
        }
        // The text is centre-aligned, so x is the middle; y is the baseline at 16% of the height.
        canvas.drawText(title, w / 2f, h * 0.16f, textPaint);

        // The sheet spans 32% to 68% of the width and 30% of the height, and its bottom edge sits
        // on the slot at 55% of the height.
        float paperLeft = w * 0.32f;
        float paperRight = w * 0.68f;
        float paperHeight = h * 0.3f;
        float slotY = h * 0.55f;

        // sheet above the slot: it moves down by the part already shredded
        float passed = paperHeight * progress;
        // Example for h = 600 and progress 0.5: paperHeight is 180, slotY 330 and passed 90, so
        // the sheet spans 240 to 330 and its top moves down as it shreds.
        paint.setColor(paperColor);
        rect.set(paperLeft, slotY - paperHeight + passed, paperRight, slotY);
        canvas.drawRect(rect, paint);

        // strips below the shredder
        float bodyBottom = slotY + h * 0.1f;
        // Continuing: bodyBottom is 390 and each strip runs from 390 to 390 + 54 = 444, since
        // strips grow at 60% of the shredded length. Each strip keeps 70% of its share of the
        // width, leaving gaps between them.
        float stripWidth = (paperRight - paperLeft) / STRIP_COUNT;
        for (int i = 0; i < STRIP_COUNT; i++) {
            float left = paperLeft + i * stripWidth;
            rect.set(left + stripWidth * 0.15f, bodyBottom, left + stripWidth * 0.85f, bodyBottom + passed * 0.6f);
            canvas.drawRect(rect, paint);
        }

        // shredder body with its slot
        paint.setColor(textColor);
        // The body is drawn after the sheet and strips, so it covers the sheet's bottom edge and
        // the strips appear to come out of it; it uses the text colour.
        rect.set(w * 0.2f, slotY - h * 0.02f, w * 0.8f, bodyBottom);
        canvas.drawRoundRect(rect, corner / 2f, corner / 2f, paint);
        paint.setColor(paperEnterColor);
        // The slot is a thin band 2% of the height tall, slightly wider than the sheet, centred on
        // slotY.
        rect.set(paperLeft - w * 0.02f, slotY - h * 0.01f, paperRight + w * 0.02f, slotY + h * 0.01f);
        canvas.drawRect(rect, paint);

        if (showProgress) {
            // Truncation means the value shows 0 to 99 while running, since each pass restarts
            // before reaching 1.
            canvas.drawText((int) (progress * 100) + "%", w / 2f, h * 0.92f, textPaint);
        }
    }
}
