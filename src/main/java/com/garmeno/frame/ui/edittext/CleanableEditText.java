/*
 * Adds a clear button to an EditText by placing a drawable in the right compound-drawable slot.
 * Focus changes and text changes both decide whether that slot holds the icon. A touch release
 * inside the icon's horizontal span empties the text. The hasFocus field keeps the last focus
 * state, so text changes made without focus do not show the icon.
 */
package com.garmeno.frame.ui.edittext;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * 带清除按钮的输入框：获得焦点且有内容时右侧显示清除图标，点击图标清空内容
 */
public class CleanableEditText extends EditText implements View.OnFocusChangeListener, TextWatcher {
    private Drawable clearDrawable;
    private boolean hasFocus;

    public CleanableEditText(Context context) {
        this(context, null);
    }

    public CleanableEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public CleanableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Index 2 is the right drawable; one set in XML is reused, otherwise a platform icon is
        // used.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        }
        // The icon is a square 1.2 times the text size; e.g. 14px text gives 16.8, truncated to a
        // 16px square.
        int size = (int) (getTextSize() * 1.2f);
        clearDrawable.setBounds(0, 0, size, size);
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // This checks the current right drawable rather than clearDrawable, so taps clear the text
        // only while the icon is shown.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            int right = getWidth() - getPaddingRight();
            // Only x is tested: any release between the icon's left edge and the view's right edge
            // counts, whatever the y.
            boolean touchable = event.getX() > right - clearDrawable.getBounds().width() && event.getX() < getWidth();
            if (touchable) {
                setText("");
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.hasFocus = hasFocus;
        // This also covers gaining focus with text already present, where onTextChanged would not
        // fire.
        setClearIconVisible(hasFocus && getText().length() > 0);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        // Left, top and bottom drawables are kept; only the right slot is swapped.
        setCompoundDrawables(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Without focus the icon is left as it is; onFocusChange already hid it on blur.
        if (hasFocus) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
