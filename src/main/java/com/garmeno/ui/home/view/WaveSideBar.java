/*
 * Draws a vertical A–Z column and turns touches on it into letter selections. getItemHeight and
 * getColumnLeft derive row height and column position from the real size, and both onDraw and
 * onTouchEvent use them, so drawing and hit-testing agree. mCurrentIndex is the shared state:
 * touch handling sets or clears it, and onDraw highlights that row.
 */
package com.garmeno.ui.home.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.garmeno.R;

/**
 * 功能：城市列表右侧的 A-Z 字母索引条。
 * The letters share the view's height equally, each drawn no taller than its share; a touch at
 * y selects the letter drawn there and hands it to the listener (once per letter while the
 * finger moves). The letter column sits at the right edge, so a wide bar lets touches left of
 * the column through to the list below.
 */
public class WaveSideBar extends View {

    private final String[] mIndexItems = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    /**
     * Index of the letter under the finger, -1 when not touched.
     */
    private int mCurrentIndex = -1;
    /**
     * One Paint draws both circle and text, so onDraw resets its size and color on every pass.
     */
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mTextSize;
    private final float mBarWidth;
    private final int mTextColor = Color.parseColor("#666666");
    private final int mSelectedColor;
    private OnSelectIndexItemListener mOnSelectIndexItemListener;

    public WaveSideBar(Context context) {
        this(context, null);
    }

    public WaveSideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveSideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
        // At density 3 and font scale 1, these become 36px text and a 72px column.
        mBarWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        mSelectedColor = ContextCompat.getColor(context, R.color.colorAccent);
        mPaint.setTextSize(mTextSize);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize((int) mBarWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        // The preferred height is 1.5 text heights per letter: 36px text gives 26 × 54 = 1404px
        // plus padding. resolveSize then applies the parent's limit.
        int height = resolveSize((int) (mTextSize * 1.5f * mIndexItems.length) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    private float getItemHeight() {
        // Rows share the content height evenly: 1040px of content gives 40px rows. Float division
        // keeps the rows from drifting.
        return (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / mIndexItems.length;
    }

    private float getColumnLeft() {
        // The column hugs the right padding. With width 200, no right padding and a 72px column,
        // its left edge is 128; a view narrower than that falls back to the left padding.
        return Math.max(getPaddingLeft(), getWidth() - getPaddingRight() - mBarWidth);
    }

    /**
     * Letter position drawn at y, kept within the list.
     */
    private int getIndexAt(float y) {
        // Truncation picks the row that contains y: with 40px rows and 10px top padding, y = 95
        // gives 85 / 40 → 2, letter C. Out-of-range touches clamp to A or Z.
        int index = (int) ((y - getPaddingTop()) / getItemHeight());
        return Math.max(0, Math.min(mIndexItems.length - 1, index));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = getItemHeight();
        // 字母不高于它的一行：行比 12sp 矮时字母跟着缩小
        mPaint.setTextSize(Math.min(mTextSize, itemHeight));
        float centerX = (getColumnLeft() + getWidth() - getPaddingRight()) / 2f;
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        // ascent is negative, so this offset moves the baseline down by half the glyph box and
        // centres the text on centerY.
        float baselineOffset = -(metrics.ascent + metrics.descent) / 2f;
        for (int i = 0; i < mIndexItems.length; i++) {
            float centerY = getPaddingTop() + itemHeight * (i + 0.5f);
            if (i == mCurrentIndex) {
                // 选中的字母：主题色圆底白字
                mPaint.setColor(mSelectedColor);
                // The highlight's diameter is the smaller of row height and column width, so it
                // stays within its row.
                canvas.drawCircle(centerX, centerY, Math.min(itemHeight, mBarWidth) / 2f, mPaint);
                mPaint.setColor(Color.WHITE);
            } else {
                mPaint.setColor(mTextColor);
            }
            canvas.drawText(mIndexItems[i], centerX, centerY + baselineOffset, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Returning false on DOWN hands the whole gesture to views underneath, so only
                // gestures that start on the letters are handled.
                if (event.getX() < getColumnLeft()) {
                    return false;
                }
                // Stops a scrolling parent from taking over the gesture while the finger slides
                // along the letters.
                getParent().requestDisallowInterceptTouchEvent(true);
                select(getIndexAt(event.getY()));
                return true;
            case MotionEvent.ACTION_MOVE:
                select(getIndexAt(event.getY()));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting or cancelling clears the highlight without notifying the listener.
                mCurrentIndex = -1;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void select(int index) {
        // Skipping an unchanged index keeps the listener from firing on every move within one row.
        if (index == mCurrentIndex) {
            return;
        }
        mCurrentIndex = index;
        invalidate();
        if (mOnSelectIndexItemListener != null) {
            mOnSelectIndexItemListener.onSelectIndexItem(mIndexItems[index]);
        }
    }

    public void setOnSelectIndexItemListener(OnSelectIndexItemListener listener) {
        this.mOnSelectIndexItemListener = listener;
    }

    public interface OnSelectIndexItemListener {
        void onSelectIndexItem(String index);
    }
}
