/*
 * Round check box that toggles on click. onDraw paints a filled outColor disc with an inColor
 * outline, and adds a smaller inColor dot while checked. The click handler and onDraw share the
 * ischeked field, and each click notifies an optional OnCheckedChange listener.
 */
package com.garmeno.ui.user.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.garmeno.R;

/**
 * 功能：自定义选择框View
 **/

public class MySelectView extends View {
    private Boolean ischeked = false;
    private int outColor = Color.GRAY;
    private int inColor = Color.BLACK;

    private Paint paint;
    private OnCheckedChange onCheckedChange;


    public MySelectView(Context context) {
        this(context, null);
    }

    public MySelectView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MySelectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.MySelectView, defStyleAttr, 0);
        int index = typedArray.getIndexCount();
        for (int i = 0; i < index; i++) {
            int j = typedArray.getIndex(i);
            // getIndex gives the position in the MySelectView styleable array: 0 is the outer
            // color and 1 is the inner color. Absent attributes keep the field initializers.
            switch (j) {
                case 0: {
                    outColor = typedArray.getColor(j, Color.GRAY);
                    break;
                }
                case 1: {
                    inColor = typedArray.getColor(j, Color.BLACK);
                    break;
                }
            }
        }
        typedArray.recycle();
        // Setting a click listener also makes the view clickable. Each click flips the state and
        // redraws, then reports the new value, so the listener sees the state already applied.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ischeked) {
                    //如果为true那么重新赋值为false
                    ischeked = false;
                    invalidate();
                    if (onCheckedChange != null) {
                        onCheckedChange.onChecked(ischeked);
                    }
                } else {
                    ischeked = true;
                    invalidate();
                    if (onCheckedChange != null) {
                        onCheckedChange.onChecked(ischeked);
                    }
                }

            }
        });
        paint = new Paint();
        // Stroke width 1 is also subtracted from both circle radii in onDraw.
        paint.setStrokeWidth(1);
        paint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Log.i("dfdsfdsfds", "onDraw: " + getMeasuredHeight() + "---" + getMeasuredWidth());
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(outColor);
        // The radius is half the smaller side minus the stroke width. For example, a 48x40 view
        // gives center (24,20) and radius min(23,19) = 19. The STROKE pass below outlines that
        // same circle in inColor.
        canvas.drawCircle(getMeasuredWidth() / 2, getMeasuredHeight() / 2, Math.min((getMeasuredWidth() / 2 - paint.getStrokeWidth()), getMeasuredHeight() / 2 - paint.getStrokeWidth()), paint);
        paint.setColor(inColor);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(getMeasuredWidth() / 2, getMeasuredHeight() / 2, Math.min((getMeasuredWidth() / 2 - paint.getStrokeWidth()), getMeasuredHeight() / 2 - paint.getStrokeWidth()), paint);
        if (ischeked) {
            paint.setColor(inColor);
            paint.setStyle(Paint.Style.FILL);
            // The dot uses integer quarter sizes, so 48x40 gives min(12,10) = 10.
            canvas.drawCircle(getMeasuredWidth() / 2, getMeasuredHeight() / 2, Math.min(getMeasuredWidth() / 4, getMeasuredHeight() / 4), paint);
        }

    }

    public Boolean getIscheked() {
        return ischeked;
    }

    /**
     * Sets the state only. Neither invalidate nor the listener is called here, so the change shows
     * at the next redraw.
     */
    public void setIscheked(Boolean iscehed) {
        this.ischeked = iscehed;
    }

    public void setOnCheckedChange(OnCheckedChange onCheckedChange) {
        this.onCheckedChange = onCheckedChange;
    }

    /**
     * @value true 被选中
     */
    public interface OnCheckedChange {
        public void onChecked(Boolean value);
    }
}
