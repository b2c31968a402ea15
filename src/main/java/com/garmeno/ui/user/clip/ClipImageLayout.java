/*
 * Shows the picked image in a MATRIX-scaled ImageView child and keeps one Matrix as shared state.
 * setBitmap and onSizeChanged rebuild that matrix through resetMatrix, pinches and drags in
 * onTouchEvent post changes to it, and applyMatrix pulls it back against the frame and hands it to
 * the child. dispatchDraw paints the mask and border over the child, and clip() replays the same
 * matrix onto a frame-sized canvas. A bitmap and a laid-out frame are both needed before any of
 * this has an effect.
 */
package com.garmeno.ui.user.clip;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * 功能：头像裁剪区。
 * Shows the image under a square frame centred in the view (a horizontal margin on each side);
 * outside the frame is dimmed. The image can be dragged and pinch-zoomed, but always covers the
 * frame. clip() returns what the frame shows, at the frame's size in view pixels.
 */
public class ClipImageLayout extends FrameLayout {
    /**
     * Upper zoom limit relative to minScale, so the largest scale is minScale * 4.
     */
    private static final float MAX_ZOOM = 4f;

    private final ImageView imageView;
    private final Matrix matrix = new Matrix();
    private final Rect frame = new Rect();
    private final RectF imageRect = new RectF();
    private final Paint maskPaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ScaleGestureDetector scaleDetector;
    private final int horizontalPadding;
    private Bitmap bitmap;
    /**
     * Scale at which the image just covers the frame; set by resetMatrix and used as the lower
     * zoom limit.
     */
    private float minScale = 1f;
    private float lastX;
    private float lastY;
    /**
     * Number of fingers seen in the last event; 0 means no gesture is in progress, so the next
     * event re-anchors lastX and lastY.
     */
    private int lastPointerCount;

    public ClipImageLayout(Context context) {
        this(context, null);
    }

    public ClipImageLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClipImageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 20dp converted to pixels, for example 60px at a density of 3.
        horizontalPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
        imageView = new ImageView(context);
        // MATRIX scale type makes the child draw exactly as the shared matrix says, with no
        // fitting of its own.
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        maskPaint.setColor(0xAA000000);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = currentScale();
                // Worked clamp with minScale 0.96 and a current scale of 1.92: the factor must
                // stay within 0.5 and 2, so a pinch asking for 3 is cut to 2 and the scale stops
                // at 3.84, which is 4 * 0.96.
                float factor = detector.getScaleFactor();
                // keep the zoom between covering the frame and MAX_ZOOM times that
                factor = Math.max(minScale / scale, Math.min(minScale * MAX_ZOOM / scale, factor));
                // Scaling about the fingers' focus keeps the point under the fingers fixed;
                // applyMatrix then moves the image back if this exposed part of the frame.
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        imageView.setImageBitmap(bitmap);
        // Resetting discards any earlier pan and zoom; with no size yet the matrix is only
        // cleared, and onSizeChanged fits the image later.
        resetMatrix();
    }

    /**
     * The part of the image inside the frame, frame-sized; null without an image.
     */
    public Bitmap clip() {
        if (bitmap == null || frame.isEmpty()) {
            return null;
        }
        // The result is at the frame's view-pixel size, not the bitmap's, so a small frame gives a
        // small bitmap whatever the zoom.
        Bitmap result = Bitmap.createBitmap(frame.width(), frame.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // Translating by the frame origin and then applying the matrix maps each bitmap point to
        // its place relative to the frame, so the canvas captures exactly what the frame shows.
        canvas.translate(-frame.left, -frame.top);
        canvas.concat(matrix);
        // A new paint with bitmap filtering smooths the scaled pixels.
        canvas.drawBitmap(bitmap, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
        return result;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Worked sizing for a 1080 x 1920 view with 60px padding: side is 1080 - 120 = 960, left
        // is 60 and top is (1920 - 960) / 2 = 480. Max(0, …) keeps the side from going negative in
        // a tiny view.
        int side = Math.max(0, Math.min(w, h) - 2 * horizontalPadding);
        int left = (w - side) / 2;
        int top = (h - side) / 2;
        frame.set(left, top, left + side, top + side);
        resetMatrix();
    }

    /**
     * Smallest zoom that covers the frame, centred on the frame.
     */
    private void resetMatrix() {
        matrix.reset();
        if (bitmap == null || frame.isEmpty()) {
            return;
        }
        // The larger ratio makes both sides cover the frame. For a 2000 x 1000 bitmap and a 960
        // frame this gives max(0.48, 0.96) = 0.96, so the image becomes 1920 x 960.
        minScale = Math.max((float) frame.width() / bitmap.getWidth(), (float) frame.height() / bitmap.getHeight());
        matrix.setScale(minScale, minScale);
        // Continuing that example with the frame centred at (540, 960): the translation is 540 -
        // 960 = -420 across and 960 - 480 = 480 down, so the image's top meets the frame top.
        matrix.postTranslate(frame.exactCenterX() - bitmap.getWidth() * minScale / 2f,
                frame.exactCenterY() - bitmap.getHeight() * minScale / 2f);
        applyMatrix();
    }

    private float currentScale() {
        float[] values = new float[9];
        matrix.getValues(values);
        // Only uniform scale and translation are ever applied, so the X scale entry is the zoom
        // level.
        return values[Matrix.MSCALE_X];
    }

    /**
     * Moves the image back so that no edge of it lies inside the frame, then shows it.
     */
    private void applyMatrix() {
        if (bitmap != null) {
            imageRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
            matrix.mapRect(imageRect);
            float dx = 0;
            float dy = 0;
            // The scale never falls below minScale, so the image is at least as wide as the frame
            // and at most one side can lie inside it; moving that side back cannot expose the
            // other.
            if (imageRect.left > frame.left) {
                dx = frame.left - imageRect.left;
            } else if (imageRect.right < frame.right) {
                dx = frame.right - imageRect.right;
            }
            if (imageRect.top > frame.top) {
                dy = frame.top - imageRect.top;
            } else if (imageRect.bottom < frame.bottom) {
                dy = frame.bottom - imageRect.bottom;
            }
            matrix.postTranslate(dx, dy);
        }
        imageView.setImageMatrix(matrix);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        scaleDetector.onTouchEvent(event);
        // drag by the centre of all fingers; a change of finger count restarts from there
        float x = 0;
        // Averaging all pointer positions gives one drag point, so a two-finger pinch also pans by
        // the movement of its centre.
        float y = 0;
        int pointerCount = event.getPointerCount();
        for (int i = 0; i < pointerCount; i++) {
            x += event.getX(i);
            y += event.getY(i);
        }
        x /= pointerCount;
        y /= pointerCount;
        // When a finger lands or lifts, the average jumps; re-anchoring here makes that jump count
        // as zero movement instead of a sudden pan.
        if (pointerCount != lastPointerCount) {
            lastPointerCount = pointerCount;
            lastX = x;
            lastY = y;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                matrix.postTranslate(x - lastX, y - lastY);
                applyMatrix();
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Zero forces the next gesture's first event to re-anchor.
                lastPointerCount = 0;
                break;
        }
        // Consuming every event keeps the whole gesture coming to this view; without a bitmap,
        // touches are left to other views.
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawing after the children puts the mask and border on top of the image.
        super.dispatchDraw(canvas);
        // dim everything outside the frame, then outline the frame
        int w = getWidth();
        // The four rects split the outside into top and bottom bands of full width and left and
        // right pieces between them, so no area is dimmed twice.
        int h = getHeight();
        canvas.drawRect(0, 0, w, frame.top, maskPaint);
        canvas.drawRect(0, frame.bottom, w, h, maskPaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, maskPaint);
        canvas.drawRect(frame.right, frame.top, w, frame.bottom, maskPaint);
        canvas.drawRect(frame, borderPaint);
    }
}
