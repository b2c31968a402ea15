/*
 * Gives every cell the same inset on all sides so two neighbouring cells are one space apart.
 */
package com.garmeno.ui.user.order.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 功能：图片网格的间距，每个格子四周各留半个间距，相邻格子之间正好一个间距。
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private int space;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int half = space / 2;
        // The second half is space - half so odd values stay exact: space 7 gives 3 on top and
        // left and 4 on bottom and right, and 3 + 4 = 7 between cells.
        outRect.set(half, half, space - half, space - half);
    }
}
