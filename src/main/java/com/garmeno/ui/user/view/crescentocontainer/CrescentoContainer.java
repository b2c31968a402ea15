package com.garmeno.ui.user.view.crescentocontainer;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RelativeLayout;

import com.garmeno.R;

/**
 * 功能：底边为弧形的容器（我的页面顶部头像区）。
 * Background and children are clipped to a shape whose bottom edge bulges down in a curve of
 * crescentoCurvature height. When gradient colours are given, a gradient from GradientProvider is
 * laid over the content in crescentoGradientDirection.
 */
public class CrescentoContainer extends RelativeLayout {
    private final Path clipPath = new Path();
    private final Paint gradientPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float curvature;
    private final int gradientStartColor;
    private final int gradientEndColor;
    private final int gradientDirection;

    public CrescentoContainer(Context context) {
        this(context, null);
    }

    public CrescentoContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CrescentoContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CrescentoContainer, defStyleAttr, 0);
        curvature = a.getDimension(R.styleable.CrescentoContainer_crescentoCurvature,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics()));
        gradientStartColor = a.getColor(R.styleable.CrescentoContainer_crescentoGradientStartColor, 0);
        gradientEndColor = a.getColor(R.styleable.CrescentoContainer_crescentoGradientEndColor, 0);
        gradientDirection = a.getInt(R.styleable.CrescentoContainer_crescentoGradientDirection, 0);
        a.recycle();
        // draw() must run even without a background, so the clip also covers the children
        setWillNotDraw(false);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float side = Math.max(0, h - curvature);
        clipPath.reset();
        clipPath.moveTo(0, 0);
        clipPath.lineTo(w, 0);
        clipPath.lineTo(w, side);
        // the curve's lowest point, halfway along, touches the view's bottom edge
        clipPath.quadTo(w / 2f, h + curvature, 0, side);
        clipPath.close();
        if (gradientStartColor != 0 || gradientEndColor != 0) {
            gradientPaint.setShader(GradientProvider.getShader(gradientStartColor, gradientEndColor, gradientDirection, w, h));
        }
    }

    @Override
    public void draw(Canvas canvas) {
        int count = canvas.save();
        canvas.clipPath(clipPath);
        super.draw(canvas);
        if (gradientPaint.getShader() != null) {
            canvas.drawPath(clipPath, gradientPaint);
        }
        canvas.restoreToCount(count);
    }
}
