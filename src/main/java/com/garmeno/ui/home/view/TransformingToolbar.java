/*
 * A Toolbar subclass with no behaviour of its own. Its three constructors forward to the platform
 * ones so the view can be built in code or inflated from XML with attributes and a style.
 */
package com.garmeno.ui.home.view;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;

/**
 * 首页顶部的 Toolbar，布局中以 R.id.toolbar 绑定，内容（城市、搜索框、分类）由布局给出。
 */
public class TransformingToolbar extends Toolbar {

    public TransformingToolbar(Context context) {
        super(context);
    }

    public TransformingToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TransformingToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
