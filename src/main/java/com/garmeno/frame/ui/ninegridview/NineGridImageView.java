/*
 * Lays out up to nine images as equal square cells in a three-column grid. setImagesData trims the
 * list, rebuilds the children and asks the adapter to bind each one. onMeasure derives the cell
 * size from the width and row count, and onLayout places children by index with a 4dp gap.
 * ImageViews are created once per position and reused, and their clicks go back to the adapter
 * with the current data. An adapter must be set before data, or the view hides itself.
 */
package com.garmeno.frame.ui.ninegridview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 九宫格图片：最多显示9张，方形单元格，固定3列。
 */
public class NineGridImageView<T> extends ViewGroup {
    public static final int STYLE_GRID = 0;
    private static final int MAX_SIZE = 9;
    private static final int COLUMN_COUNT = 3;
    private final int gap;
    private NineGridImageViewAdapter<T> adapter;
    private List<T> imagesData = new ArrayList<>();
    private final List<ImageView> imageViews = new ArrayList<>();
    private int rowCount;
    private int cellSize;

    public NineGridImageView(Context context) {
        this(context, null);
    }

    public NineGridImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A 4dp gap between cells, in pixels.
        gap = (int) (4 * getResources().getDisplayMetrics().density);
    }

    public void setAdapter(NineGridImageViewAdapter<T> adapter) {
        this.adapter = adapter;
    }

    /**
     * @param lists     图片数据，超过9张只显示前9张
     * @param showStyle STYLE_GRID（唯一的显示方式）
     */
    public void setImagesData(List<T> lists, int showStyle) {
        // Children are detached, but the views stay in imageViews for reuse.
        removeAllViews();
        // A new list on each call; click handlers read this field, so they report the latest data.
        imagesData = new ArrayList<>();
        if (lists == null || lists.isEmpty() || adapter == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // Keeps at most nine items, e.g. 12 images keep positions 0 to 8.
        imagesData.addAll(lists.subList(0, Math.min(MAX_SIZE, lists.size())));
        int size = imagesData.size();
        // Ceiling division: 4 images give (4+2)/3 = 2 rows, and 9 give 3.
        rowCount = (size + COLUMN_COUNT - 1) / COLUMN_COUNT;
        for (int i = 0; i < size; i++) {
            ImageView imageView = getImageView(i);
            addView(imageView, generateDefaultLayoutParams());
            adapter.onDisplayImage(getContext(), imageView, imagesData.get(i));
        }
        requestLayout();
    }

    private ImageView getImageView(final int position) {
        if (position < imageViews.size()) {
            return imageViews.get(position);
        }
        // Views are built on demand; the captured position stays correct because each view is
        // always reused at the same index.
        final ImageView imageView = adapter.generateImageView(getContext());
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads imagesData when the click happens, so it sees the list from the latest
                // setImagesData.
                adapter.onItemImageClick(getContext(), imageView, position, imagesData);
            }
        });
        imageViews.add(imageView);
        return imageView;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int contentWidth = width - getPaddingLeft() - getPaddingRight();
        int height = getPaddingTop() + getPaddingBottom();
        if (!imagesData.isEmpty()) {
            // Three cells share the width left after two gaps, e.g. 300px of content with a 12px
            // gap gives (300-24)/3 = 92px cells.
            cellSize = (contentWidth - gap * (COLUMN_COUNT - 1)) / COLUMN_COUNT;
            // For 2 rows of 92px with a 12px gap this adds 92*2+12 = 196, on top of the vertical
            // padding.
            height += cellSize * rowCount + gap * (rowCount - 1);
            int cellSpec = MeasureSpec.makeMeasureSpec(cellSize, MeasureSpec.EXACTLY);
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).measure(cellSpec, cellSpec);
            }
        }
        // The spec width is used whatever its mode; with no images the height is just the padding.
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            int row = i / COLUMN_COUNT;
            int column = i % COLUMN_COUNT;
            // Child i goes to row i/3 and column i%3, e.g. child 4 lands in row 1, column 1.
            int left = getPaddingLeft() + column * (cellSize + gap);
            int top = getPaddingTop() + row * (cellSize + gap);
            getChildAt(i).layout(left, top, left + cellSize, top + cellSize);
        }
    }
}
