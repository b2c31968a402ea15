/*
 * Contract for a view holder: createView builds the item view and UpdateUI binds one position's
 * data to it.
 */
package com.garmeno.frame.ui.view.convenientbanner.holder;

import android.content.Context;
import android.view.View;

/**
 * 创建HolderView及数据刷新
 */
public interface Holder<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
