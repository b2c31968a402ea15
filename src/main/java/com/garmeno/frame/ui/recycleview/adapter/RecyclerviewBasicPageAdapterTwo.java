/*
 * An abstract RecyclerView adapter that places an optional header at position 0, subclass-bound
 * data rows after it, and an optional footer at the last position. It runs paged loading together
 * with a PullLoadMoreRecyclerView. Each request's result goes through addDataSource or
 * addDataSourceTwo: on page 1 the list is filled or replaced and DataStateListener gets a code,
 * and on later pages rows are appended or the footer switches to its no-more state. The footer's
 * look is picked at bind time from footerState. Tapping the failed footer advances page and
 * restarts loading through the shared pMRecyclerView.
 */
package com.garmeno.frame.ui.recycleview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.garmeno.R;
import com.garmeno.frame.model.InfoResult;
import com.garmeno.frame.ui.recycleview.PullLoadMoreRecyclerView;
import com.garmeno.frame.ui.recycleview.adapter.viewholder.FooterHolder;
import com.garmeno.frame.ui.recycleview.adapter.viewholder.HeaderHolder;
import com.garmeno.frame.ui.recycleview.base.ViewHolder;
import com.garmeno.frame.ui.recycleview.listener.DataStateListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明:列表带刷新和加载的Adapter(主要新增各种情况下footer的自定义布局显示）
 * <p/>
 * 功能:显示列表数据，分页加载数据
 */
public abstract class RecyclerviewBasicPageAdapterTwo<T> extends RecyclerView.Adapter<ViewHolder> {
    /**
     * item显示类型
     */
    public static final int TYPE_HEADER = 1;//头部
    /**
     * getItemViewType returns only these three values, and onCreateViewHolder switches on them to
     * choose a layout.
     */
    public static final int TYPE_FOOTER = 2;//底部
    public static final int TYPE_NORMAL = 0;//内容

    /**
     * Holds whichever footer holder was last created or bound; both onCreateViewHolder and
     * onBindViewHolder reassign it.
     */
    private FooterHolder footerHolder;

    private HeaderHolder headerHolder;

    /**
     * Each flag adds one row to getItemCount and shifts positions; with the header shown, data
     * index equals adapter position minus one.
     */
    public boolean isShowFooter = false;//是否显示缺省的Footer
    public boolean isShowHeader = false;//是否显示缺省的Header
    protected Context context;
    protected LayoutInflater inflater;
    /**
     * setDataSource can replace this list with the caller's own list, or with null, which several
     * methods check before use.
     */
    protected List<T> datas = new ArrayList<T>();//数据

    protected int layoutId;//item布局ID

    /**
     * addDataSource treats page 1 as a refresh and any other value as a next-page load;
     * setLoadMore raises it and a failed next-page load lowers it back.
     */
    public int page = 1; // 当前分页加载的页数

    public Toast toast = null;

    private MyColickListener myColickListener;//footer中右边的点击事件

    /**
     * Codes read when the footer is bound: 1 shows loading, 2 shows failure with tap-to-retry, 3
     * shows no more data.
     */
    private int footerState = 1;//默认为正在加载中

    public FooterStateListener footerStateListener;//footer状态监听

    /**
     * Only matters in footer state 3, where it selects the second footer layout with the
     * right-hand button.
     */
    private boolean isOtherType = false;//已无更多时是否显示带右侧点击按钮的footer布局

    public PullLoadMoreRecyclerView pMRecyclerView;

    /**
     * Leaves pMRecyclerView and dataStateListener unset; they must be assigned through their
     * public fields before addDataSource, addDataSourceTwo, setShowFooter or the retry tap run,
     * since those use them directly.
     */
    public RecyclerviewBasicPageAdapterTwo(Context context, int layoutId) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.layoutId = layoutId;
    }

    public RecyclerviewBasicPageAdapterTwo(Context context, int layoutId, PullLoadMoreRecyclerView pullLoadMoreRecyclerView, DataStateListener dataStateListener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.layoutId = layoutId;
        this.pMRecyclerView = pullLoadMoreRecyclerView;
        this.dataStateListener = dataStateListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The header is inflated once and cached, so every request for it gets the same holder
        // instance; each footer request gets a new holder.
        ViewHolder holder = null;
        if (viewType == TYPE_HEADER) {//缺省的Header
            if (headerHolder == null) {
                headerHolder = HeaderHolder.createViewHolder(context, parent, R.layout.header_layout);
            }
            holder = headerHolder;
        } else if (viewType == TYPE_FOOTER) {//缺省的Footer
            footerHolder = FooterHolder.createViewHolder(context, parent, R.layout.footer_layout);
            holder = footerHolder;
        } else if (viewType == TYPE_NORMAL) {
            holder = ViewHolder.createViewHolder(context, parent, layoutId);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Footer binding works on footerHolder, which is first set to the holder passed in.
        int type = getItemViewType(position);
        if (type == TYPE_FOOTER) {
            footerHolder = (FooterHolder) holder;
            TextView textView = footerHolder.getView(R.id.loadMoreText);
            ProgressBar progressBar = footerHolder.getView(R.id.loadMoreProgressBar);
            LinearLayout loadMoreLayout = footerHolder.getView(R.id.loadMoreLayout);
            LinearLayout loadMoreLayoutTwo = footerHolder.getView(R.id.loadMoreLayout_two);
            TextView loadMoreLayoutTwoRight = footerHolder.getView(R.id.loadMoreLayout_two_right);
            // The footer's two layouts are toggled so only one is visible; state 1 shows the
            // standard row with the spinner.
            if (footerState == 1) {//加载更多中
                loadMoreLayout.setVisibility(View.VISIBLE);
                loadMoreLayoutTwo.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                textView.setText(R.string.load_more_going);

            } else if (footerState == 2) {//加载失败
                loadMoreLayout.setVisibility(View.VISIBLE);
                loadMoreLayoutTwo.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                textView.setText(R.string.load_more_failure);

                loadMoreLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {//点击重新加载事件
                        // The page is incremented before onLoadMore runs, so a request started
                        // from that callback can read the next page number; the footer is put back
                        // to loading both here and in pMRecyclerView so the two states agree.
                        setLoadMore();
                        footerState = 1;
                        notifyDataSetChanged();
                        pMRecyclerView.setFooterState(1);
                        pMRecyclerView.setPushRefreshing(true);
                        pMRecyclerView.getPullLoadMoreListener().onLoadMore();
                        pMRecyclerView.loadMore();
                    }
                });
            } else if (footerState == 3) {//已无更多
                // Hides the standard row and shows the second layout; its right button forwards
                // taps to myColickListener only when one has been set.
                if (isOtherType) {
                    progressBar.setVisibility(View.GONE);
                    textView.setText(R.string.no_more_data);
                    loadMoreLayout.setVisibility(View.GONE);
                    loadMoreLayoutTwo.setVisibility(View.VISIBLE);
                    //右侧按钮点击事件
                    loadMoreLayoutTwoRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(myColickListener != null){
                                myColickListener.myOnClick(view);
                            }
                        }
                    });
                } else {
                    loadMoreLayout.setVisibility(View.VISIBLE);
                    loadMoreLayoutTwo.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    textView.setText(R.string.no_more_data);
                }
            }
        }

        if (type == TYPE_NORMAL) {
            // Example: with the header shown, adapter position 3 maps to datas index 2; convert
            // still receives the adapter position, not the data index.
            int dataPos = isShowHeader ? position - 1 : position;
            if (datas != null && datas.size() > 0) {
                // Rows whose index is beyond the list are left unbound rather than read out of
                // range.
                if (dataPos < datas.size()) {
                    convert(holder, datas.get(dataPos), position);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Example: 5 data rows with header and footer shown gives 7 positions, 0 to 6.
        int count = (datas == null ? 0 : datas.size());
        if (isShowFooter) {
            count++;
        }
        if (isShowHeader) {
            count++;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int headPos = 0;
        // The footer always takes the last position; with 5 rows, header and footer, that is 6,
        // and with an empty list and only the footer shown it is 0.
        int footerPos = getItemCount() - 1;
        if (headPos == position && isShowHeader) {
            return TYPE_HEADER;
        }
        if (footerPos == position && isShowFooter) {
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    public abstract void convert(ViewHolder holder, T bean, int position);

    /**
     * 添加数据
     */
    public final void addDataSource(List<T> data, InfoResult infoResult) {
        // refreshFinish is called first so the pull-to-refresh indicator stops whatever the
        // outcome; the branch then depends on whether rows were already shown.
        if (getPage() == 1) {
            pMRecyclerView.refreshFinish();
            if (datas != null && datas.size() != 0) {
                // getStateResult must not return null here, since equals is called on it.
                String resultState = infoResult.getStateResult();
                if (resultState.equals(String.valueOf(-1000))) {//网络连接失败
                    dataStateListener.onDataState(1);
                } else {
                    boolean isSuccess = infoResult.isSuccess();
                    if (isSuccess) {//网络请求成功
                        // On success the old rows are replaced; an empty result clears the list
                        // and reports code 2. A non-network failure in this branch keeps the old
                        // rows and reports nothing.
                        if (data != null && data.size() > 0) {
                            this.datas.clear();
                            this.datas.addAll(data);
                            notifyDataSetChanged();
                        } else {
                            this.datas.clear();
                            notifyDataSetChanged();
                            dataStateListener.onDataState(2);
                        }
                    }
                }
            } else {
                String resultState = infoResult.getStateResult();
                if (resultState.equals(String.valueOf(-1000))) {//网络连接失败
                    dataStateListener.onDataState(1);
                } else {
                    boolean isSuccess = infoResult.isSuccess();
                    if (isSuccess) {
                        if (data != null && data.size() > 0) {
                            // This is the only call that checks dataStateListener for null; the
                            // other calls in this method assume it is set.
                            if (dataStateListener != null) {
                                dataStateListener.onDataState(4);
                            }
                            this.datas.addAll(data);
                            notifyDataSetChanged();
                        } else {
                            dataStateListener.onDataState(2);
                        }
                    } else {
                        // With no rows yet, the codes sent are 1 for the connection failure value,
                        // 4 before appending data, 2 for an empty result and 3 for a failed
                        // request.
                        dataStateListener.onDataState(3);
                    }
                }
            }
        } else {
            // Once pMRecyclerView's footer is in state 3, later next-page results are dropped
            // without touching the list or page.
            if (pMRecyclerView.getFooterState() != 3) {
                pMRecyclerView.setMoreData();
                boolean isSuccess = infoResult.isSuccess();
                if (isSuccess) {
                    // An empty successful page ends paging: the footer goes to state 3 on both
                    // sides, a toast is shown and footerStateListener gets 3.
                    if (data == null || data.size() == 0) {
                        pMRecyclerView.setFooterState(3);
                        pMRecyclerView.setNoMoreData();
                        footerState = 3;
                        notifyDataSetChanged();
                        showToast(context.getString(R.string.no_more_data));
                        if (footerStateListener != null) {
                            footerStateListener.footerListener(footerState);
                        }
                    } else {
                        this.datas.addAll(data);
                        notifyDataSetChanged();
                    }
                } else {
                    // Lowering page lets the next setLoadMore request the same page again;
                    // example: loading page 3 fails, page becomes 2, the next setLoadMore asks for
                    // 3 again. footerState is not changed here.
                    page--;
                    notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * 添加数据
     */
    public final void addDataSourceTwo(List<T> data, InfoResult infoResult) {
        // Works like the next-page branch of addDataSource, but for any page value, without the
        // footer-state-3 guard, and it also stops the refresh indicator.
        pMRecyclerView.refreshFinish();
        pMRecyclerView.setMoreData();
        boolean isSuccess = infoResult.isSuccess();
        if (isSuccess) {
            if (data == null || data.size() == 0) {
                pMRecyclerView.setFooterState(3);
                pMRecyclerView.setNoMoreData();
                footerState = 3;
                notifyDataSetChanged();
                showToast(context.getString(R.string.no_more_data));
                if (footerStateListener != null) {
                    footerStateListener.footerListener(footerState);
                }
            } else {
                this.datas.addAll(data);
                notifyDataSetChanged();
            }
        } else {
            page--;
            notifyDataSetChanged();
        }
    }

    /**
     * 添加一个item
     */
    public void addItem(T bean) {
        if (bean == null || datas == null) return;

        // Both branches insert at the end, index datas.size(); the notified position is the data
        // index, which matches the adapter position only when no header is shown.
        int position = 0;
        if (datas.size() == 0) {
            datas.add(position, bean);
            notifyItemInserted(position);
        } else {
            position = datas.size();
            datas.add(position, bean);
            notifyItemInserted(position);
        }
    }

    /**
     * 移除item
     */
    public void removeItem(T bean) {
        if (bean == null || datas == null || datas.size() == 0) return;
        // indexOf matches by equals, so only the first equal element is removed.
        int position = datas.indexOf(bean);
        if (position < 0) return;
        datas.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * 刷新某个item
     */
    public void notifyItem(int position) {
        notifyItemChanged(position);
    }

    /**
     * 交换两个item
     */
    public void moveItemMove(int fromPos, int toPos) {
        if (datas == null || datas.size() == 0) return;
        // Both indices must lie within datas or get throws; adjacent rows are reported as a move,
        // and any other pair, such as 2 and 5, as two separate changes.
        T fromBean = datas.get(fromPos);
        T toBean = datas.get(toPos);
        datas.set(fromPos, toBean);
        datas.set(toPos, fromBean);
        if (Math.abs(fromPos - toPos) == 1) {
            notifyItemMoved(fromPos, toPos);
        } else {
            notifyItemChanged(fromPos);
            notifyItemChanged(toPos);
        }
    }

    /**
     * 大量item改变
     */
    public void notifyItemLotSizeChange(int positionStart, int itemCount) {
        notifyItemRangeChanged(positionStart, itemCount);
    }

    /**
     * 增加大量的Item
     */
    public void addLotSizeItem(List<T> datass) {
        if (datass == null || datass.size() <= 0) return;
        if (datas == null) return;

        // Example: with 4 rows, adding 3 notifies an insertion of 3 items starting at position 4.
        int positionStart = 0;
        if (datas.size() == 0) {
            datas.addAll(datass);
            notifyItemRangeInserted(positionStart, datas.size());
        } else {
            positionStart = datas.size();
            datas.addAll(datass);
            notifyItemRangeInserted(positionStart, datass.size());
        }
    }

    /**
     * 移除大量item
     */
    public void notifyItemRangeRemove(int positionStart, int itemCount) {
        if (datas == null || datas.size() == 0) return;
        // The observer is told first, then rows are removed at positionStart once per item because
        // later rows shift left; example: start 2, count 3 removes original indices 2, 3 and 4.
        notifyItemRangeRemoved(positionStart, itemCount);
        if (itemCount > 0 && positionStart >= 0) {
            for (int i = 0; i < itemCount; i++) {
                datas.remove(positionStart);
            }
        }
    }

    public void reset() {
        this.page = 1;
    }

    public void showToast(String message) {
        // One Toast is reused, so a new message replaces the text of the one on screen instead of
        // queueing.
        if (toast == null) {
            toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        } else {
            toast.setText(message);
        }
        toast.show();
    }

    public void setLoadMore() {
        // Only moves the counter; the caller must start the request for the new page itself.
        page = page + 1;
    }

    public DataStateListener dataStateListener;

    public void setDataSource(List<T> datas) {
        // Keeps the caller's list reference, so later add and remove calls here change that same
        // list.
        this.datas = datas;
        notifyDataSetChanged();
    }

    public List<T> getDataSource() {
        return datas;
    }

    public int getPage() {
        return page;
    }

    public void resetPage() {
        this.page = 1;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public boolean isShowFooter() {
        return isShowFooter;
    }

    public void setShowFooter(boolean showFooter) {
        isShowFooter = showFooter;
        if (isShowFooter) {//显示footer时滚动到底部
            // The target is computed after the flag is set, so it includes the footer row; no
            // notify is sent, so the row appears on the next layout pass.
            pMRecyclerView.getRecyclerView().scrollToPosition(getItemCount() - 1);
        }
    }

    public boolean isShowHeader() {
        return isShowHeader;
    }

    public void setShowHeader(boolean showHeader) {
        isShowHeader = showHeader;
    }

    public int getFooterState() {
        return footerState;
    }

    public void setFooterState(int footerState) {
        // Does not notify; the new footer look appears only when the footer is next bound.
        this.footerState = footerState;
    }

    public void setMyColickListener(MyColickListener myColickListener) {
        this.myColickListener = myColickListener;
    }

    public interface MyColickListener {
        void myOnClick(View view);
    }

    public void setOtherType(boolean otherType) {
        // Read only in footer state 3, at bind time.
        isOtherType = otherType;
    }

    public FooterStateListener getFooterStateListener() {
        return footerStateListener;
    }

    public void setFooterStateListener(FooterStateListener footerStateListener) {
        this.footerStateListener = footerStateListener;
    }

    public interface FooterStateListener {
        void footerListener(int footerState);
    }
}
