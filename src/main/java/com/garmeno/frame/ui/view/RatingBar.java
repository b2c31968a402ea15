/*
 * Draws five stars in equal-width cells. Each star is a ten-point path painted grey, then painted
 * gold clipped to the fraction of that star covered by starCount. setStar clamps the score to 0–5
 * and redraws. Touch input works only when a listener is set and the view is enabled. The touch x
 * then maps to a whole-star rating of 1–5, which is stored through setStar and reported whenever
 * it changes.
 */
package com.garmeno.frame.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 五星评分：按 setStar 的分值填充星星（可为小数），设置了 OnRatingChangeListener 后可点击/滑动打分（整颗星）
 */
public class RatingBar extends View {
    private static final int STAR_COUNT = 5;
    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    /**
     * Kept within [0, 5] by setStar; a fractional value fills part of one star.
     */
    private float starCount;
    private OnRatingChangeListener onRatingChangeListener;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        emptyPaint.setColor(0xFFDDDDDD);
        fillPaint.setColor(0xFFFFB400);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // The default size uses 14dp stars and 4dp gaps, e.g. density 2 gives 5*28 + 4*8 = 172px
        // wide and 28px tall plus padding; resolveSize lets an exact or at-most spec from the
        // parent override this.
        int starSize = (int) (14 * density);
        int gap = (int) (4 * density);
        int width = STAR_COUNT * starSize + (STAR_COUNT - 1) * gap + getPaddingLeft() + getPaddingRight();
        int height = starSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    /**
     * 设置分值，范围 0 到 5
     */
    public void setStar(float starCount) {
        this.starCount = Math.max(0, Math.min(STAR_COUNT, starCount));
        invalidate();
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        this.onRatingChangeListener = onRatingChangeListener;
    }

    /**
     * 每颗星占的宽度（星加间隔）
     */
    private float cellWidth() {
        // The measured gaps are not kept: the content width is split into five equal cells, and
        // onDraw centres each star in its cell.
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) STAR_COUNT;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = cellWidth();
        // The star side is the smaller of 80% of a cell and the content height, so stars stay
        // square and fit; a zero or negative size, as before layout, skips drawing.
        float size = Math.min(cell * 0.8f, getHeight() - getPaddingTop() - getPaddingBottom());
        if (size <= 0) {
            return;
        }
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * cell + (cell - size) / 2;
            buildStar(left, top, size);
            canvas.drawPath(star, emptyPaint);
            // Example: starCount 3.4 gives fill 1 for stars 0–2, 0.4 for star 3 (the left 40% of
            // its square) and 0 for star 4.
            float fill = Math.max(0, Math.min(1, starCount - i));
            if (fill > 0) {
                // save and restore keep the clip limited to this one star.
                canvas.save();
                canvas.clipRect(left, top, left + size * fill, top + size);
                canvas.drawPath(star, fillPaint);
                canvas.restore();
            }
        }
    }

    private void buildStar(float left, float top, float size) {
        star.reset();
        float cx = left + size / 2;
        float cy = top + size / 2;
        float outer = size / 2;
        // The inner radius is 40% of the outer one; points alternate outer and inner every 36
        // degrees starting straight up at -90 degrees, which gives five tips.
        float inner = outer * 0.4f;
        for (int k = 0; k < 10; k++) {
            double angle = Math.PI / 5 * k - Math.PI / 2;
            float r = k % 2 == 0 ? outer : inner;
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy + (float) (r * Math.sin(angle));
            if (k == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (onRatingChangeListener == null || !isEnabled()) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float cell = cellWidth();
                // With a 40px cell and x at 90px past the padding, 2.25 rounds up to 3 stars; a
                // touch at or left of the padding gives 0 or less, which the next line raises to
                // 1.
                int rating = cell <= 0 ? 0 : (int) Math.ceil((event.getX() - getPaddingLeft()) / cell);
                rating = Math.max(1, Math.min(STAR_COUNT, rating));
                // The int rating is compared with the float score, so a fractional score such as
                // 2.5 always counts as changed.
                if (rating != starCount) {
                    setStar(rating);
                    onRatingChangeListener.onRatingChange(rating);
                }
                return true;
            default:
                // Other actions also return true, so the gesture is still treated as handled.
                return true;
        }
    }

    public interface OnRatingChangeListener {
        void onRatingChange(float ratingCount);
    }
}
