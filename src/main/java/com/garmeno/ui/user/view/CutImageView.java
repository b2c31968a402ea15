/*
 * ImageView that overlays a translucent black mask and a rectangular frame that can be dragged.
 * The constructor reads the frame size, line color and line width from XML. onMeasure shrinks the
 * frame to fit and centers it. onTouchEvent shifts it by each move's displacement, and onDraw
 * paints the mask and frame in an offscreen layer. The shared state is rect.
 */
package com.garmeno.ui.user.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.garmeno.R;
import com.garmeno.utils.screen.DensityUtil;

/**
 * 功能：自定义裁剪ImageView
 **/

public class CutImageView extends ImageView {


    /**
     * Shared by the mask and frame passes, so onDraw resets its color, style, alpha and xfermode
     * on every draw.
     */
    private Paint paint;
    private int lineColor;
    private int lineWidth;
    private int cutWidth;
    private int cutHeight;
    private int photoWidth;
    private int photoHeight;
    /**
     * Frame bounds in view pixels. onMeasure centers it and drags offset it.
     */
    Rect rect;
    float downX;
    float downY;


    public CutImageView(Context context) {
        this(context, null);
    }

    public CutImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CutImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CutImageView, defStyleAttr, 0);
        int index = typedArray.getIndexCount();
        for (int i = 0; i < index; i++) {
            int j = typedArray.getIndex(i);
            // getIndex returns the attribute's position in the CutImageView styleable array, so
            // cases 0 to 3 follow that array's order. An attribute missing from the XML leaves its
            // field at zero.
            switch (j) {
                case 0: {
                    cutWidth = typedArray.getDimensionPixelOffset(j, 400);
                    break;
                }
                case 1: {
                    cutHeight = typedArray.getDimensionPixelSize(j, 400);
                    break;
                }
                case 2: {
                    lineColor = typedArray.getColor(j, Color.WHITE);
                    break;
                }
                case 3: {
                    lineWidth = typedArray.getLayoutDimension(j, 10);
                    break;
                }
            }
        }
        typedArray.recycle();
        //初始化画笔
        paint = new Paint();
        rect = new Rect();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        photoWidth = getMeasuredWidth();
        photoHeight = getMeasuredHeight();
        // The fields themselves are overwritten, so a larger size is not restored if the view
        // later grows.
        if (cutWidth > photoWidth) {
            cutWidth = photoWidth;
        }
        if (cutHeight > photoHeight) {
            cutHeight = photoHeight;
        }
        Log.i("sdfdfdfd", "onMeasure: " + photoWidth + "----" + photoHeight);
        Log.i("sdfdfdfd", "onMeasure: " + cutWidth + "----" + cutHeight);
        Log.i("sdfdfdfd", "onMeasure: " + DensityUtil.getInstance().dpToPx(cutWidth) + "----" + DensityUtil.getInstance().dpToPx(cutHeight));
        // For example, a 1000x800 view with a 400x400 frame gives left 300 and top 200, so rect is
        // (300,200,700,600). Each measure pass resets any earlier drag.
        int left = photoWidth / 2 - cutWidth / 2;
        int top = photoHeight / 2 - cutHeight / 2;
        rect.set(left, top, left + cutWidth, top + cutHeight);


    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                downX = event.getX();
                downY = event.getY();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                int temp = event.getHistorySize();
                //按与上一个历史点的位移移动裁剪框
                if (temp > 0) {
                    // For example, a newest historical x of 100.0 and a current x of 112.7 shift
                    // the box 12 px after the int cast. A MOVE with no batched history shifts
                    // nothing.
                    int x = (int) (event.getX() - event.getHistoricalX(temp - 1));
                    int y = (int) (event.getY() - event.getHistoricalY(temp - 1));
                    rect.offset(x, y);
                    invalidate();
                }
                break;
            }
        }

        // Returning true claims the gesture, so MOVE events keep arriving after DOWN.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawing into an offscreen layer makes SRC_OUT combine only with the mask drawn here.
        // restoreToCount then composites the layer over the image.
        int layId = canvas.saveLayer(0, 0, getMeasuredWidth(), getMeasuredHeight(), null, Canvas.ALL_SAVE_FLAG);
        //绘制遮罩层,挖空之前，先绘制一个可以操作的供图片挖空的区域。
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL);
        // Alpha 66 of 255 is about 26% opacity. This call must come after setColor, because
        // setColor replaces the alpha.
        paint.setAlpha(66);
        canvas.drawRect(0, 0, getMeasuredWidth(), getMeasuredHeight(), paint);
        // With SRC_OUT, the stroke's color is scaled by one minus the mask alpha beneath it, and
        // the mask under the stroke is dropped.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        paint.setColor(lineColor);
        paint.setStrokeWidth(lineWidth);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(rect, paint);
        // Resets the xfermode so the next frame's mask fill on the shared paint draws normally.
        paint.setXfermode(null);
        canvas.restoreToCount(layId);
    }

    private int checkWith(int x) {
        final int CurrentX = rect.centerX() + x;
        int result = CurrentX;
        if (CurrentX < 0) {
            result = 0;
        } else if (CurrentX > (photoWidth - cutWidth)
        ) {
            result = photoWidth - cutWidth;
        }

        return result;
    }

    private int checkHeight(int y) {
        final int CurrentY = rect.centerY() + y;
        int result = CurrentY;
        if (CurrentY < 0) {
            result = 0;
        } else if (CurrentY > (photoHeight - cutHeight)
        ) {
            result = photoHeight - cutHeight;
        }

        return result;
    }
}
