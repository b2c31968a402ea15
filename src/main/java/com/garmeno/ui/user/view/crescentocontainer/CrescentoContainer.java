package com.garmeno.ui.user.view.crescentocontainer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RelativeLayout;

/**
 * 功能：底边为弧形的容器（我的页面顶部头像区）。
 * Background and children are clipped to a shape whose bottom edge bulges down in a curve 30 dp
 * high.
 */
public class CrescentoContainer extends RelativeLayout {
    private final Path clipPath = new Path();
    private final float curvature;

    public CrescentoContainer(Context context) {
        this(context, null);
    }

    public CrescentoContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CrescentoContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        curvature = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics());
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
    }

    @Override
    public void draw(Canvas canvas) {
        int count = canvas.save();
        canvas.clipPath(clipPath);
        super.draw(canvas);
        canvas.restoreToCount(count);
    }
}
