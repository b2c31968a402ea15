/*
 * Scroll listener that calls PullLoadMoreRecyclerView.loadMore when a downward scroll brings the
 * last item into view. It finds the last visible position for linear, grid and staggered layout
 * managers. It then checks the owner's state, so loading starts only when push loading is enabled,
 * no refresh is running and the footer is not in state 3.
 */
package com.garmeno.frame.ui.recycleview;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

/**
 * 滚动到最后一个条目时触发PullLoadMoreRecyclerView的加载更多
 */
public class RecyclerViewOnScroll extends RecyclerView.OnScrollListener {
    private PullLoadMoreRecyclerView pullLoadMoreRecyclerView;

    public RecyclerViewOnScroll(PullLoadMoreRecyclerView pullLoadMoreRecyclerView) {
        this.pullLoadMoreRecyclerView = pullLoadMoreRecyclerView;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // dy <= 0 covers upward scrolls and passes with no vertical movement, so loading only
        // follows scrolling down.
        if (layoutManager == null || dy <= 0) {
            return;
        }
        // With any other layout manager lastItem stays -1, so the check below never passes.
        int lastItem = -1;
        if (layoutManager instanceof LinearLayoutManager) {//GridLayoutManager也是LinearLayoutManager
            lastItem = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            // Staggered layouts report one last position per span, and null lets the manager
            // allocate the array; the largest is kept, e.g. {8, 9} gives 9.
            int[] positions = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
            for (int position : positions) {
                lastItem = Math.max(lastItem, position);
            }
        }
        int totalItemCount = layoutManager.getItemCount();
        // 下拉刷新进行中、或已无更多数据(footer状态3)时不加载更多
        if (pullLoadMoreRecyclerView.isPushRefreshEnable() && !pullLoadMoreRecyclerView.isRefreshing()
                && pullLoadMoreRecyclerView.getFooterState() != 3
                && totalItemCount > 0 && lastItem >= totalItemCount - 1) {
            pullLoadMoreRecyclerView.loadMore();
        }
    }
}
