/*
 * Wires a caller-supplied SwipeRefreshLayout and RecyclerView into a pull-to-refresh and paged
 * load-more control, forwarding both gestures to a PullLoadMoreListener. The control keeps its own
 * flags: whether a refresh or a load-more page is pending, whether the footer is shown, and a
 * footer state code. It copies the footer state onto whichever of the two page adapter types it
 * holds, so the footer row shows loading, failure or no-more-data. The adapter's addDataSource
 * reports each result back through refreshFinish, setMoreData and setNoMoreData. init must run
 * before setAdapter, setLayoutManager or setPullRefreshEnable, because those use the views it
 * stores.
 */
package com.garmeno.frame.ui.recycleview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.garmeno.R;
import com.garmeno.frame.ui.recycleview.adapter.RecyclerviewBasicPageAdapter;
import com.garmeno.frame.ui.recycleview.adapter.RecyclerviewBasicPageAdapterTwo;
import com.garmeno.frame.ui.recycleview.anim.adapters.SlideInLeftAnimationAdapter;
import com.garmeno.frame.ui.recycleview.anim.animators.SlideInLeftAnimator;
import com.garmeno.utils.NetworkUtils;

public class PullLoadMoreRecyclerView<T> extends LinearLayout {

  private RecyclerView recyclerView;
  private SwipeRefreshLayout swipeRefreshLayout;
  private RecyclerView.LayoutManager layoutManager;
  /**
   * Starts true, so the swipe handler ignores pulls until refreshFinish, reset or
   * setRefreshing(false) clears it.
   */
  private boolean isRefreshing = true;
  /**
   * True while a load-more page has been asked for and no result has come back yet; setMoreData,
   * setNoMoreData, reset and a refresh clear it.
   */
  private boolean isPushRefreshing = false;
  /**
   * Footer codes shared with the adapters: 1 shows the progress bar with the loading text, 2 shows
   * the failure text with a tap-to-retry listener, 3 shows the no-more-data text.
   */
  private int footerState = 1;
  /**
   * 是否显示加载更多
   */
  public boolean isShowFooter = false;
  private boolean isShowHeader = false;
  public boolean pullRefreshEnable = true;
  public boolean pushRefreshEnable = true;
  private Context context;
  public PullLoadMoreListener pullLoadMoreListener;
  /**
   * Either adapter, or both, may be set, and every state change below is applied to each one that
   * is non-null.
   */
  private RecyclerviewBasicPageAdapter adapter = null;
  private RecyclerviewBasicPageAdapterTwo adapterTwo = null;


  public PullLoadMoreRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context);
  }

  public PullLoadMoreRecyclerView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public PullLoadMoreRecyclerView(Context context) {
    this(context, null);
  }

  private void initView(Context context) {
    this.context = context;
  }

  /**
   * A vertical LinearLayoutManager is set directly here and is not stored in layoutManager; only
   * setLayoutManager fills that field.
   */
  public void init(final RecyclerView recyclerView, final SwipeRefreshLayout swipeRefreshLayout) {
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.swipeRefreshLayout.setColorSchemeResources(R.color.black2,
        R.color.black2, R.color.black2);
    this.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    this.recyclerView.setHasFixedSize(true);
    this.recyclerView.setItemAnimator(new DefaultItemAnimator());
    this.recyclerView.addOnScrollListener(new RecyclerViewOnScroll(this));
    this.recyclerView.setOnTouchListener(new onTouchRecyclerView());
    // Replaces the DefaultItemAnimator set a few lines above, so the slide-in animator is the one
    // in effect.
    recyclerView.setItemAnimator(new SlideInLeftAnimator());
    this.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        // Ignores a pull while a refresh is already pending; otherwise it clears all paging state
        // so the next load-more starts from a hidden footer.
        if(!isRefreshing){
          isRefreshing = true;
          isPushRefreshing = false;
          footerState = 1;
          isShowFooter = false;
          isShowHeader = false;
          // With no listener the flags are still reset, but isRefreshing stays true, so later
          // pulls do nothing until refreshFinish or reset.
          if(pullLoadMoreListener!= null){
            if (adapter!=null){
              // The adapter's reset puts its mode back to "down" and empties its timestamp, so the
              // next addDataSource replaces the list instead of appending to it.
              adapter.reset();
              adapter.notifyDataSetChanged();
            }
            if(adapterTwo!= null){
              adapterTwo.reset();
              adapterTwo.notifyDataSetChanged();
            }
            pullLoadMoreListener.onRefresh();
          }
        }
      }
    });
  }

  public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
    this.layoutManager = layoutManager;
    recyclerView.setLayoutManager(layoutManager);
  }

  public RecyclerView getRecyclerView() {
    return recyclerView;
  }


  /**
   * Chooses its step from isShowFooter and footerState. When the footer is hidden, it shows the
   * footer and either requests a page or shows the failure footer. When the footer shows state 1,
   * it either waits on a pending page or requests one. State 2 only re-enables pull, because a
   * retry comes from tapping the footer. State 3 does nothing.
   */
  public void loadMore() {
    if(pullLoadMoreListener != null){
      if(isShowFooter){
        if (footerState == 1){
          // A page is already in flight, so only pull is held off and no second request is sent.
          if(isPushRefreshing()){
            setPullRefreshEnable(false);
          }else{
            // Unlike the hidden-footer branch, this request leaves isPushRefreshing false.
            if (NetworkUtils.getInstance().isNetworkConnected()){
              setPullRefreshEnable(false);
              if (adapter!=null){
                adapter.setLoadMore();
              }
              if(adapterTwo!=null){
                adapterTwo.setLoadMore();
              }
              pullLoadMoreListener.onLoadMore();
            }else{
              setPullRefreshEnable(true);
              // With no network, no request is sent; the failure footer (code 2) is shown instead
              // and pull is re-enabled.
              footerState = 2;
              isPushRefreshing = false;
              if(adapter!=null){
                adapter.setFooterState(2);
                adapter.setShowFooter(true);
                adapter.notifyDataSetChanged();
              }
              if(adapterTwo!=null){
                adapterTwo.setFooterState(2);
                adapterTwo.setShowFooter(true);
                adapterTwo.notifyDataSetChanged();
              }
            }
          }
        }else if(footerState == 2){
          setPullRefreshEnable(true);
        }
      }else{
        // After each successful page, setMoreData hides the footer again, so the next call after a
        // result also takes this branch.
        isShowFooter = true;
        if(NetworkUtils.getInstance().isNetworkConnected()){
          setPullRefreshEnable(false);
          footerState = 1;
          // Marks the page as pending so that repeated calls before the result arrives stop at the
          // check in the footer-shown branch.
          isPushRefreshing = true;
          if (adapter != null){
            adapter.setLoadMore();
            adapter.setFooterState(1);
            adapter.setShowFooter(true);
            adapter.notifyDataSetChanged();
          }
          if(adapterTwo!=null){
            adapterTwo.setLoadMore();
            adapterTwo.setFooterState(1);
            adapterTwo.setShowFooter(true);
            adapterTwo.notifyDataSetChanged();
          }
          pullLoadMoreListener.onLoadMore();
        }else{
          setPullRefreshEnable(true);
          footerState = 2;
          isPushRefreshing = false;
          if(adapter!=null){
            adapter.setFooterState(2);
            adapter.setShowFooter(true);
            adapter.notifyDataSetChanged();
          }
          if(adapterTwo!=null){
            adapterTwo.setFooterState(2);
            adapterTwo.setShowFooter(true);
            adapterTwo.notifyDataSetChanged();
          }
        }
      }
    }
  }


  /**
   * Unlike the swipe handler, it clears isRefreshing and leaves the adapters and the pull-enabled
   * setting untouched.
   */
  public void reset() {
    isRefreshing = false;
    isPushRefreshing = false;
    footerState = 1;
    isShowFooter = false;
    isShowHeader = false;
  }


  /**
   * Code 3 makes later loadMore calls do nothing and makes addDataSource ignore further load-more
   * results until a refresh or reset sets it back to 1.
   */
  public void setNoMoreData() {
    footerState = 3;
    isPushRefreshing = false;
    setPullRefreshEnable(true);
  }

  /**
   * Hiding the footer sends the next loadMore through the branch that shows it and requests the
   * next page.
   */
  public void setMoreData() {
    isShowFooter = false;
    footerState = 1;
    isPushRefreshing = false;
    setPullRefreshEnable(true);
  }

  /**
   * Stops the spinner and clears the flag that blocks new pulls; it is called by addDataSource at
   * the start of every "down" result.
   */
  public void refreshFinish() {
    if(swipeRefreshLayout!= null){
      swipeRefreshLayout.setRefreshing(false);
    }
    isRefreshing = false;
  }


  public void setOnPullLoadMoreListener(PullLoadMoreListener listener) {
    pullLoadMoreListener = listener;
  }


  /**
   * The RecyclerView gets a SlideInLeftAnimationAdapter wrapper around the adapter, while the
   * unwrapped adapter is kept here for the state calls.
   */
  public void setAdapter(RecyclerviewBasicPageAdapter adapter) {
    this.adapter = adapter;
    this.recyclerView.setAdapter(new SlideInLeftAnimationAdapter(this.adapter));
  }

  /**
   * Setting one adapter type does not clear the other field, so both keep receiving footer updates
   * if both were ever set.
   */
  public void setAdapterTwo(RecyclerviewBasicPageAdapterTwo adapter) {
    this.adapterTwo = adapter;
    this.recyclerView.setAdapter(new SlideInLeftAnimationAdapter(adapterTwo));
  }

  public int getFooterState() {
    return footerState;
  }

  public void setFooterState(int footerState) {
    this.footerState = footerState;
  }

  public boolean isPullRefreshEnable() {
    return pullRefreshEnable;
  }

  /**
   * Turning the swipe layout off keeps a refresh from starting while a load-more page is pending;
   * this needs init to have run.
   */
  public void setPullRefreshEnable(boolean pullRefreshEnable) {
    this.pullRefreshEnable = pullRefreshEnable;
    if(pullRefreshEnable){
      swipeRefreshLayout.setEnabled(true);
    }else {
      swipeRefreshLayout.setEnabled(false);
    }
  }

  public boolean isPushRefreshEnable() {
    return pushRefreshEnable;
  }

  public void setPushRefreshEnable(boolean pushRefreshEnable) {
    this.pushRefreshEnable = pushRefreshEnable;
  }

  public boolean isRefreshing() {
    return isRefreshing;
  }

  public void setRefreshing(boolean refreshing) {
    isRefreshing = refreshing;
  }

  public boolean isPushRefreshing() {
    return isPushRefreshing;
  }

  public void setPushRefreshing(boolean pushRefreshing) {
    isPushRefreshing = pushRefreshing;
  }

  public PullLoadMoreListener getPullLoadMoreListener() {
    return pullLoadMoreListener;
  }

  public void setPullLoadMoreListener(PullLoadMoreListener pullLoadMoreListener) {
    this.pullLoadMoreListener = pullLoadMoreListener;
  }

  public boolean isShowFooter() {
    return isShowFooter;
  }

  public void setShowFooter(boolean showFooter) {
    isShowFooter = showFooter;
  }

  public interface PullLoadMoreListener {

    /**
     * 加载更多
     */
    void onLoadMore();

    /**
     * 下拉刷新
     */
    void onRefresh();

  }


  /**
   * Returning false leaves every touch to the RecyclerView's own scrolling.
   */
  public class onTouchRecyclerView implements View.OnTouchListener {

    @Override
    public boolean onTouch(View v, MotionEvent event) {
      return false;
    }

  }


}
