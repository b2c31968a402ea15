/*
 * Builds, in code, a vertical box with a multi-line EditText above a right-aligned counter
 * TextView. Every edit refreshes the counter text through afterTextChanged. Until show() is
 * called, the counter stays hidden and the input has no length limit. show() installs a
 * 200-character LengthFilter, refreshes the count and makes the counter visible.
 */
package com.garmeno.frame.ui.edittext;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 带字数统计的多行输入框：输入框下方右侧显示“已输入/最大字数”（200）。show() 应用最大字数并显示计数。
 */
public class FJEditTextCount extends LinearLayout {
    private static final int MAX_LENGTH = 200;
    private final EditText editText;
    private final TextView countText;

    public FJEditTextCount(Context context) {
        this(context, null);
    }

    public FJEditTextCount(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // 10dp on each side; dp() scales by display density, e.g. 10dp at density 3 gives 30px.
        int padding = dp(10);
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

        // Height 0 with weight 1 gives the editor all the height left after the counter is
        // measured.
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
        // Counts chars, the same unit LengthFilter limits, e.g. five chars shows "5/200".
        countText.setText(editText.getText().length() + "/" + MAX_LENGTH);
    }

    /**
     * 限制最大字数并显示计数
     */
    public void show() {
        // setFilters replaces the editor's whole filter array with just this length filter.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH)});
        updateCount();
        countText.setVisibility(VISIBLE);
    }

    public Editable getText() {
        return editText.getText();
    }
}
