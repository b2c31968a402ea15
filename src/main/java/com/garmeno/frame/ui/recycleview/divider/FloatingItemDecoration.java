/*
 * Draws a grouped RecyclerView list in which keys maps the adapter position of a group's head item
 * to that group's title. getItemOffsets reserves space for each item: a title-height gap above a
 * group head or a divider gap above other items, and in a horizontal LinearLayoutManager a gap to
 * the right instead. onDraw paints a title bar or divider into that reserved space. onDrawOver
 * then pins the title of the group that holds the first visible child at the top, pushing it up as
 * the next title arrives. Offsets and drawing both read isVertical and keys, so the two stay in
 * step only if keys is set before layout.
 */
package com.garmeno.frame.ui.recycleview.divider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * 分组列表的分割线和悬浮标题：keys 为每组第一个条目的位置和组名，
 * 组首条目上方画标题栏，列表顶部始终悬浮当前组的标题，组内条目之间画分割线。
 */
public class FloatingItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint dividerPaint = new Paint();
    private final Paint titleBgPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Pixel gap to the right of each item, used only when the list is horizontal.
     */
    private final int dividerWidth;
    /**
     * Pixel gap above each item that does not head a group, in vertical lists.
     */
    private final int dividerHeight;
    private final int textPaddingLeft;
    /**
     * Shared by the in-list title bar and the pinned title; defaults to 30dp.
     */
    private int mTitleHeight;
    /**
     * Never null: setKeys swaps null for an empty map, so containsKey and keySet need no checks.
     */
    private Map<Integer, String> keys = new HashMap<>();

    /**
     * @param dividerColor    分割线颜色
     * @param dividerWidthDp  横向列表的分割线宽度(dp)
     * @param dividerHeightDp 纵向列表的分割线高度(dp)
     */
    public FloatingItemDecoration(Context context, int dividerColor, float dividerWidthDp, float dividerHeightDp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel, e.g. 1dp at density 2.75 gives
        // 3.25, so 3px.
        dividerWidth = (int) (dividerWidthDp * density + 0.5f);
        dividerHeight = (int) (dividerHeightDp * density + 0.5f);
        textPaddingLeft = (int) (16 * density + 0.5f);
        mTitleHeight = (int) (30 * density + 0.5f);
        dividerPaint.setColor(dividerColor);
        titleBgPaint.setColor(0xFFF2F2F2);
        textPaint.setColor(0xFF666666);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                context.getResources().getDisplayMetrics()));
    }

    /**
     * The decoration does not invalidate itself here, so existing items keep their old offsets
     * until the list is laid out again.
     */
    public void setKeys(Map<Integer, String> keys) {
        this.keys = keys != null ? keys : new HashMap<Integer, String>();
    }

    /**
     * Both getItemOffsets and drawTitle read this value, so a relayout is needed before existing
     * items pick up the new height.
     */
    public void setmTitleHeight(int titleHeight) {
        this.mTitleHeight = titleHeight;
    }

    /**
     * Any layout manager that is not a LinearLayoutManager, null included, counts as vertical.
     */
    private boolean isVertical(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        return !(lm instanceof LinearLayoutManager)
                || ((LinearLayoutManager) lm).getOrientation() == LinearLayoutManager.VERTICAL;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // This can be NO_POSITION (-1) for a view that is being removed; such a view gets the
        // divider offset unless keys holds -1.
        int position = parent.getChildAdapterPosition(view);
        if (!isVertical(parent)) {
            outRect.set(0, 0, dividerWidth, 0);
        } else if (keys.containsKey(position)) {
            // Title space sits above the group head, matching where onDraw draws it at
            // child.getTop() - mTitleHeight.
            outRect.set(0, mTitleHeight, 0, 0);
        } else {
            outRect.set(0, dividerHeight, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        boolean vertical = isVertical(parent);
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        // Only attached children are walked, so the drawing cost follows the number of visible
        // items, not the adapter size.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (!vertical) {
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + dividerWidth, child.getBottom(), dividerPaint);
            } else if (keys.containsKey(position)) {
                // The bar fills exactly the mTitleHeight gap that getItemOffsets reserved above
                // this child.
                drawTitle(c, left, right, child.getTop() - mTitleHeight, keys.get(position));
            } else {
                c.drawRect(left, child.getTop() - dividerHeight, right, child.getTop(), dividerPaint);
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (!isVertical(parent) || keys.isEmpty() || parent.getChildCount() == 0) {
            return;
        }
        View first = parent.getChildAt(0);
        int firstPosition = parent.getChildAdapterPosition(first);
        // The pinned title belongs to the group that owns the first child, even when that child is
        // mid-group; positions before the smallest key give null, and nothing is pinned.
        String title = titleOf(firstPosition);
        if (title == null) {
            return;
        }
        int top = parent.getPaddingTop();
        // 下一组的标题到达顶部时把当前悬浮标题推上去
        if (parent.getChildCount() > 1) {
            View second = parent.getChildAt(1);
            if (keys.containsKey(parent.getChildAdapterPosition(second))) {
                int nextTitleTop = second.getTop() - mTitleHeight;
                // Only the second child is checked. Example: title height 30, top padding 0,
                // second child top at 50 gives a next title top of 20, so the pinned top is min(0,
                // 20 - 30) = -10 and the bar slides 10px up.
                top = Math.min(top, nextTitleTop - mTitleHeight);
            }
        }
        drawTitle(c, parent.getPaddingLeft(), parent.getWidth() - parent.getPaddingRight(), top, title);
    }

    /**
     * 某位置所在组的标题：不大于该位置的最大key
     */
    private String titleOf(int position) {
        // Linear scan for the largest key not above position: with keys {0, 5, 9} and position 7,
        // best ends at 5. Starting at -1 makes a position below every key return null.
        int best = -1;
        for (Integer key : keys.keySet()) {
            if (key <= position && key > best) {
                best = key;
            }
        }
        return best >= 0 ? keys.get(best) : null;
    }

    private void drawTitle(Canvas c, int left, int right, int top, String title) {
        c.drawRect(left, top, right, top + mTitleHeight, titleBgPaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // fm.top is negative and fm.bottom positive, so this centres the text box vertically; e.g.
        // height 90, top -40, bottom 10 gives a baseline at top + 60, with the glyphs spanning 20
        // to 70.
        float baseline = top + (mTitleHeight - fm.bottom - fm.top) / 2f;
        c.drawText(title, left + textPaddingLeft, baseline, textPaint);
    }
}
