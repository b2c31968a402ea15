/*
 * Abstract base for list adapters whose rows come from a List<T>, with an optional header row at
 * position 0 and an optional footer row after the data; subclasses fill data rows in convert. The
 * operatorTxT mode decides how addDataSource merges a result. In "down" mode it replaces or fills
 * the list and reports a data state code to the DataStateListener. In "up" mode it appends a page
 * or switches the footer to failure or no-more-data. The adapter keeps its own footerState and
 * isShowFooter and also writes them onto the PullLoadMoreRecyclerView passed to the four-argument
 * constructor. addDataSource, setShowFooter and the footer retry tap use that view and that
 * listener, so they need that constructor.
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

public abstract class RecyclerviewBasicPageAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
  public boolean isShowFooter = false;
  public boolean isShowHeader = false;
  protected Context context;
  protected List<T> datas = new ArrayList<>();
  protected LayoutInflater inflater;
  protected int layoutId;
  /**
   * "down" means results replace the list, and "up" means they are appended as a page. It stays
   * "up" after setLoadMore until reset runs, which the view's swipe handler does.
   */
  public String operatorTxT = "down";
  /**
   * Only set by callers and cleared by reset; nothing in this class reads it.
   */
  public String timestamp = "";
  public  PullLoadMoreRecyclerView pMRecyclerView;
  /**
   * One Toast is reused, so a new message replaces the text of the one on screen.
   */
  public Toast toast = null;
  public  DataStateListener dataStateListener;
  /**
   * Header and footer holders are created once and returned for every later request of that type,
   * so a single instance of each is ever bound.
   */
  private HeaderHolder headerHolder;
  private FooterHolder footerHolder;
  private int footerState = 1;
  /**
   * 正常模式
   */
  public static final int TYPE_NORMAL = 0;
  /**
   * header类型
   */
  public static final int TYPE_HEADER = 1;
  /**
   * footer类型
   */
  public static final int TYPE_FOOTER = 2;


  public RecyclerviewBasicPageAdapter(Context context, int layoutId) {
    this.context = context;
    inflater = LayoutInflater.from(context);
    this.layoutId = layoutId;
  }

  public RecyclerviewBasicPageAdapter(Context context, int layoutId, PullLoadMoreRecyclerView
      pullLoadMoreRecyclerView, DataStateListener dataStateListener) {
    this.context = context;
    inflater = LayoutInflater.from(context);
    this.layoutId = layoutId;
    this.pMRecyclerView = pullLoadMoreRecyclerView;
    this.dataStateListener = dataStateListener;
  }

  /**
   * Returns null for any view type other than the three constants.
   */
  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    ViewHolder holder = null;
    if (viewType == TYPE_HEADER) {//头部
      if (headerHolder == null) {
        headerHolder = HeaderHolder.createViewHolder(context, parent, R.layout.header_layout);
      }
      holder = headerHolder;

    } else if (viewType == TYPE_FOOTER) {//尾部
      if (footerHolder == null) {
        footerHolder = FooterHolder.createViewHolder(context, parent, R.layout.footer_layout);
      }
      holder = footerHolder;
    } else if (viewType == TYPE_NORMAL) { //正常view

      holder = ViewHolder.createViewHolder(context, parent, layoutId);
    }
    return holder;
  }


  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    int type = getItemViewType(position);

    // Uses the cached footerHolder rather than the holder argument; the two are the same object
    // because onCreateViewHolder always returns the cached one.
    if (type == TYPE_FOOTER) {
      TextView textView = footerHolder.getView(R.id.loadMoreText);
      ProgressBar progressBar = footerHolder.getView(R.id.loadMoreProgressBar);
      LinearLayout loadMoreLayout = footerHolder.getView(R.id.loadMoreLayout);
      if (footerState == 1) {
        progressBar.setVisibility(View.VISIBLE);
        textView.setText(R.string.load_more_going);//正在加载更多数据...
      } else if (footerState == 2) {
        progressBar.setVisibility(View.GONE);
        textView.setText(R.string.load_more_failure);//加载更多失败
        // The retry tap switches to "up", marks loading in both places and calls onLoadMore
        // directly. The loadMore call that follows then finds footer state 1 with a page pending,
        // so it only disables pull and sends no second request.
        loadMoreLayout.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            setLoadMore();
            footerState = 1;
            notifyDataSetChanged();
            pMRecyclerView.setFooterState(1);
            pMRecyclerView.setPushRefreshing(true);
            pMRecyclerView.getPullLoadMoreListener().onLoadMore();
            pMRecyclerView.loadMore();
          }
        });
      } else if (footerState == 3) {
        progressBar.setVisibility(View.GONE);
        textView.setText(R.string.no_more_data);//无更多数据
      }
    }
    if (type == TYPE_NORMAL) {
      // A shown header takes position 0, so data shifts by one; for example, position 3 binds
      // datas[2]. Positions outside the list skip convert.
      int index = isShowHeader ? position - 1 : position;
      if (datas != null && datas.size() > 0 && index >= 0 && index < datas.size()) {
        convert(holder, datas.get(index), position);
      }
    }

  }


  public abstract void convert(ViewHolder holder, T item, int position);

  @Override
  public int getItemCount() {
    // For example, 10 items with a header and a footer give 12 rows, and the footer sits at
    // position 11.
    int count = (datas != null ? datas.size() : 0);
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
    int headPosition = 0;
    int footerPosition = getItemCount() - 1;

    // The header check runs first, so with no data and both rows shown, position 0 is the header
    // and position 1 is the footer.
    if (headPosition == position && isShowHeader) {
      return TYPE_HEADER;
    } else if (footerPosition == position && isShowFooter) {
      return TYPE_FOOTER;
    } else {
      return TYPE_NORMAL;
    }
  }


  public final void addDataSource(List<T> infos, InfoResult infoResult) {
    if (getOperatorTxT().equals("down")) {//下拉刷新

      // The spinner is stopped before the result is looked at, whatever the outcome.
      pMRecyclerView.refreshFinish();
      if (datas != null && (datas.size() != 0)) {
        String state = infoResult.getStateResult();
        // A state result of -1000 reports data state 1 and leaves the list untouched, whether or
        // not rows already exist.
        if (state.equals(String.valueOf(-1000))) {
          dataStateListener.onDataState(1);
        } else {
          // When rows already exist, a failed result keeps the old rows and reports nothing. A
          // successful one replaces them, and a null infos leaves the list empty.
          boolean flag = infoResult.isSuccess();
          if (flag) {
            datas.clear();
            if (infos != null) {
              datas.addAll(infos);
            }
            notifyDataSetChanged();
          }
        }
      } else {
        String state = infoResult.getStateResult();
        if (state.equals(String.valueOf(-1000))) {
          dataStateListener.onDataState(1);
        } else {
          boolean flag = infoResult.isSuccess();
          if (flag) {
            // On the first load, success with rows reports 4, success with no rows reports 2, and
            // failure reports 3.
            if (infos != null && infos.size() > 0) {//如果返回数据不为空
              dataStateListener.onDataState(4);
              datas.addAll(infos);
              notifyDataSetChanged();
            } else {//执行服务获取失败返回数据为空两种状态。
              dataStateListener.onDataState(2);
            }
          } else {
            dataStateListener.onDataState(3);
          }
        }
      }
    } else { //这是上拉加载更多
      // Once the view is in no-more-data state, later page results are dropped without being read.
      if (pMRecyclerView.getFooterState() != 3) {
        // Clears the pending flag and re-enables pull before checking the result; a failed page
        // shows the failure footer, whose tap asks for the page again.
        pMRecyclerView.setMoreData();
        boolean flag = infoResult.isSuccess();//是否成功
        if (flag) {//成功
          if (infos == null || infos.size() == 0) {//数据为空
            // Both the view and the adapter move to code 3 so the footer shows no-more-data and
            // further pages are ignored.
            pMRecyclerView.setFooterState(3);
            pMRecyclerView.setNoMoreData();
            footerState = 3;
            notifyDataSetChanged();
            showToast(context.getString(R.string.no_more_data));
          } else {//如果获取到数据
            datas.addAll(infos);
            notifyDataSetChanged();
          }
        } else {
          // Only the view's footer flag is set here; the adapter's own isShowFooter is left as the
          // view's loadMore last set it.
          pMRecyclerView.setShowFooter(true);
          pMRecyclerView.setFooterState(2);
          footerState = 2;
          notifyDataSetChanged();
        }
      }
    }
  }

  /**
   * 添加一个元素
   */
  public void addItem(T t) {
    if (t != null && datas != null) {
      if (datas.size() == 0) {
        datas.add(0, t);
        notifyItemInserted(0);
      } else {
        int postion = datas.size();
        datas.add(postion, t);
        notifyItemInserted(postion);
      }
    }
  }

  /**
   * 删除一个元素
   */
  public void removeItem(T t) {
    // indexOf matches with equals, so only the first equal element is removed.
    if (t != null && datas != null && datas.size() != 0) {
      int postion = datas.indexOf(t);
      if (postion >= 0) {
        datas.remove(postion);
        notifyItemRemoved(postion);
      }
    }
  }


  /**
   * 更新一个元素
   */
  public void notifyItem(int postion) {
    notifyItemChanged(postion);
  }

  /**
   * 替换两个元素
   */
  public void moveItemMove(int fromPostion, int toPostion) {
    // Swaps the two entries in place; an index outside the list throws from get.
    if (datas != null && datas.size() != 0) {
      T t = datas.get(fromPostion);
      T t2 = datas.get(toPostion);
      datas.set(fromPostion, t2);
      datas.set(toPostion, t);
      notifyItemMoved(fromPostion, toPostion);
    }
  }


  /**
   * 更新多个元素
   */
  public void notifyItemLotSizeChange(int positionStart, int itemCount) {
    notifyItemRangeChanged(positionStart, itemCount);
  }

  /**
   * 添加多个元素
   */
  public void addLotSizeItem(List<T> beans) {

    // For example, 5 existing items plus 3 new ones notify an insert of 3 rows at position 5.
    if (beans != null && beans.size() > 0 && datas != null) {
      if (datas.size() == 0) {
        datas.addAll(beans);
        notifyItemRangeInserted(0, datas.size());
      } else {
        int positionStart = datas.size();
        datas.addAll(beans);
        notifyItemRangeInserted(positionStart, beans.size());
      }
    }
  }

  /**
   * 范围删除
   */
  public void notifyItemRangeRemove(int positionStart, int itemCount) {
    if (datas != null && datas.size() != 0) {
      notifyItemRangeRemoved(positionStart, itemCount);
      // Removing at the same index repeatedly takes out a contiguous run; for example, start 2 and
      // count 3 removes the former indices 2, 3 and 4.
      if (itemCount > 0 && positionStart >= 0) {
        for (int i = 0; i < itemCount; i++) {
          datas.remove(positionStart);
        }
      }
    }
  }


  public void reset() {
    operatorTxT = "down";
    timestamp = "";
  }


  public void showToast(String msg) {
    if (toast == null) {
      toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
    } else {
      toast.setText(msg);
    }
    toast.show();
  }


  public void setLoadMore() {
    operatorTxT = "up";
  }

  public String getTimestamp() {
    return timestamp;
  }

  public void setTimestamp(String timestamp) {
    this.timestamp = timestamp;
  }

  /**
   * The adapter keeps the caller's list object itself, so later changes the caller makes to that
   * list show up here.
   */
  public void setDataSource(List<T> datas) {
    this.datas = datas;
    notifyDataSetChanged();
  }

  public List<T> getDataSource() {
    return datas;
  }

  public String getOperatorTxT() {
    return operatorTxT;
  }

  public void setOperatorTxT(String operatorTxT) {
    this.operatorTxT = operatorTxT;
  }

  public boolean isShowFooter() {
    return isShowFooter;
  }

  /**
   * When shown, the list scrolls to the last row so the footer is visible; this needs the view
   * from the four-argument constructor.
   */
  public void setShowFooter(boolean showFooter) {
    isShowFooter = showFooter;
    if (isShowFooter) {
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

  /**
   * Does not notify; callers call notifyDataSetChanged after changing it.
   */
  public void setFooterState(int footerState) {
    this.footerState = footerState;
  }
}
