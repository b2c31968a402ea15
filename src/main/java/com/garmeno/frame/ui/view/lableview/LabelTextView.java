/*
 * Draws the normal TextView content first. When label_text is non-empty, it then fills a right
 * triangle in the top-right corner and draws white 9sp text rotated 45 degrees inside it. The
 * label text and colour come only from XML attributes read once in the constructor; a default
 * colour applies when label_bg_color is absent.
 */
package com.garmeno.frame.ui.view.lableview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.garmeno.R;

/**
 * 右上角带三角标签的TextView：标签文字和颜色由布局属性 label_text / label_bg_color 指定
 */
public class LabelTextView extends TextView {
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private String labelText;

    public LabelTextView(Context context) {
        this(context, null);
    }

    public LabelTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int labelColor = 0xFFFF4F8B;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LabelTextView);
            labelText = a.getString(R.styleable.LabelTextView_label_text);
            labelColor = a.getColor(R.styleable.LabelTextView_label_bg_color, labelColor);
            a.recycle();
        }
        labelPaint.setColor(labelColor);
        labelTextPaint.setColor(0xFFFFFFFF);
        labelTextPaint.setTextAlign(Paint.Align.CENTER);
        labelTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 9,
                getResources().getDisplayMetrics()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (labelText == null || labelText.length() == 0) {
            return;
        }
        int w = getWidth();
        // The legs are 60% of the shorter side; e.g. a 200x100 view gives a 60px triangle with
        // corners (140,0), (200,0) and (200,60).
        float size = Math.min(w, getHeight()) * 0.6f;
        path.reset();
        path.moveTo(w - size, 0);
        path.lineTo(w, 0);
        path.lineTo(w, size);
        path.close();
        canvas.drawPath(path, labelPaint);
        // 文字沿三角形斜边方向旋转45度
        canvas.save();
        // (w - size/2, size/2) is the midpoint of the hypotenuse; the baseline is raised size/8
        // from it so the rotated text leans into the triangle towards the corner.
        canvas.rotate(45, w - size / 2, size / 2);
        canvas.drawText(labelText, w - size / 2, size / 2 - size / 8, labelTextPaint);
        canvas.restore();
    }
}
