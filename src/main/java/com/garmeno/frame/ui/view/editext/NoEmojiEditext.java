/*
 * Appends an InputFilter to the EditText's existing filters, so typed or pasted text loses each
 * character isEmoji matches while other filters keep working. The filter returns null when nothing
 * is removed, which Android takes as accepting the input unchanged, and otherwise a new string of
 * only the kept characters.
 */
package com.garmeno.frame.ui.view.editext;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 禁止输入表情符号的输入框：输入内容中的表情字符被过滤掉，其余字符保留
 */
public class NoEmojiEditext extends EditText {

    public NoEmojiEditext(Context context) {
        this(context, null);
    }

    public NoEmojiEditext(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public NoEmojiEditext(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Copying the existing filters keeps any already set, such as the length limit from
        // maxLength.
        InputFilter[] old = getFilters();
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = new EmojiFilter();
        setFilters(filters);
    }

    static boolean isEmoji(char c) {
        // Tests single UTF-16 units: both halves of a surrogate pair match, so every character
        // outside the Basic Multilingual Plane is dropped, emoji or not.
        return Character.isSurrogate(c)                // 补充平面字符（绝大多数表情）
                || (c >= 0x2600 && c <= 0x27BF)         // 杂项符号、装饰符号
                || (c >= 0x2B00 && c <= 0x2BFF)         // 箭头、星形等符号
                || c == 0x200D || c == 0xFE0F || c == 0x20E3; // 表情连接符、变体选择符、组合键帽
    }

    private static class EmojiFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            StringBuilder kept = null;
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (isEmoji(c)) {
                    if (kept == null) {
                        // The builder is created at the first match and seeded with the accepted
                        // characters before it; e.g. source "ab☀c" yields "abc".
                        kept = new StringBuilder(source.subSequence(start, i));
                    }
                } else if (kept != null) {
                    kept.append(c);
                }
            }
            // null 表示原样接受
            return kept;
        }
    }
}
