/*
 * Item decoration that reserves one density-scaled strip on the right and bottom of every item and
 * paints a gray bar in each. getItemOffsets makes the space, and onDraw fills it before the items
 * are drawn.
 */
package com.garmeno.frame.ui.recycleview.divider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格/列表分割线：每个条目右侧和底部各留一条细线
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int dividerSize;

    public DividerGridItemDecoration(Context context) {
        paint.setColor(0xFFE5E5E5);
        // About 1dp in pixels and never less than 1, e.g. 3 at density 3 and 1 at density 0.75.
        dividerSize = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The same offset applies to every item, including the last row and column.
        outRect.set(0, 0, dividerSize, dividerSize);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Margins are added, so the lines sit outside each item's full margin box.
            int left = child.getLeft() - lp.leftMargin;
            int top = child.getTop() - lp.topMargin;
            int right = child.getRight() + lp.rightMargin;
            int bottom = child.getBottom() + lp.bottomMargin;
            // 底部横线（含右下角）和右侧竖线
            c.drawRect(left, bottom, right + dividerSize, bottom + dividerSize, paint);
            // The right bar spans only the item's height; the bottom bar already covers the
            // corner.
            c.drawRect(right, top, right + dividerSize, bottom, paint);
        }
    }
}
