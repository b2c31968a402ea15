package com.garmeno.frame.ui.edittext;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garmeno.R;

/**
 * 带字数统计的多行输入框：输入框下方右侧显示“已输入/最大字数”，最大字数取布局的 android:maxLength（默认200），
 * 提示文字取 android:hint。show() 应用最大字数并显示计数。
 */
public class FJEditTextCount extends LinearLayout {
    private static final int DEFAULT_MAX_LENGTH = 200;
    private final EditText editText;
    private final TextView countText;
    private int maxLength = DEFAULT_MAX_LENGTH;

    public FJEditTextCount(Context context) {
        this(context, null);
    }

    public FJEditTextCount(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int padding = dp(10);
        if (getBackground() == null) {
            GradientDrawable border = new GradientDrawable();
            border.setColor(0xFFFFFFFF);
            border.setStroke(Math.max(1, dp(1) / 2), 0xFFE5E5E5);
            border.setCornerRadius(dp(4));
            setBackground(border);
        }
        setPadding(padding, padding, padding, padding);

        editText = new EditText(context);
        editText.setBackground(null);
        editText.setGravity(Gravity.TOP | Gravity.START);
        editText.setMinLines(5);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        editText.setPadding(0, 0, 0, 0);
        countText = new TextView(context);
        countText.setTextColor(0xFF999999);
        countText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        countText.setGravity(Gravity.END);
        countText.setVisibility(GONE);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FJEditTextCount);
            editText.setHint(a.getString(R.styleable.FJEditTextCount_android_hint));
            maxLength = a.getInt(R.styleable.FJEditTextCount_android_maxLength, DEFAULT_MAX_LENGTH);
            a.recycle();
        }
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(countText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateCount();
            }
        });
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private void updateCount() {
        countText.setText(editText.getText().length() + "/" + maxLength);
    }

    /**
     * 限制最大字数并显示计数
     */
    public void show() {
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        updateCount();
        countText.setVisibility(VISIBLE);
    }

    public Editable getText() {
        return editText.getText();
    }
}
