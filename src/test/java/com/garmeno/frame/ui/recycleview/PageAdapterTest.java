/*
 * Builds a PullLoadMoreRecyclerView around a real RecyclerView inside a SwipeRefreshLayout and
 * checks how its two page adapters page. The cursor adapter switches between a "down" refresh and
 * an "up" load-more and keeps a timestamp cursor, while RecyclerviewBasicPageAdapterTwo counts
 * page numbers. Each test attaches an adapter and feeds it pages through addDataSource with an
 * InfoResult. Pull and scroll gestures are simulated, the data states reported for first pages are
 * recorded, and the screen's load-more and refresh requests are counted. As the assertions show,
 * footer state 1 means loading, 2 means failure and 3 means no more data.
 */
package com.garmeno.frame.ui.recycleview;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garmeno.R;
import com.garmeno.frame.model.InfoResult;
import com.garmeno.frame.ui.recycleview.adapter.RecyclerviewBasicPageAdapter;
import com.garmeno.frame.ui.recycleview.adapter.RecyclerviewBasicPageAdapterTwo;
import com.garmeno.frame.ui.recycleview.base.ViewHolder;
import com.garmeno.frame.ui.recycleview.listener.DataStateListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Paging rules of PullLoadMoreRecyclerView with its two page adapters: refresh/load-more modes,
 * the data states reported for the first page and the footer states.
 */
@RunWith(RobolectricTestRunner.class)
public class PageAdapterTest {
    private Context context;
    private PullLoadMoreRecyclerView pull;
    private SwipeRefreshLayout swipe;
    private RecyclerView recyclerView;
    /**
     * Each data state the adapters report, in order: 4 for a first page with rows, 2 for an empty
     * successful first page, 1 for state -1000 and 3 for a failure.
     */
    private final List<Integer> states = new ArrayList<>();
    /**
     * Counts how often the view asked the screen for the next page. It stays unchanged while a
     * load is pending, after paging has ended, or when there is no network.
     */
    private int loadMoreCalls;
    private int refreshCalls;
    private final DataStateListener stateListener = new DataStateListener() {
        @Override
        public void onDataState(int state) {
            states.add(state);
        }
    };

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Each test gets a fresh view, swipe layout and list, so the counters and footer state
        // start clean; init links the list and swipe layout to the view before any adapter is set.
        pull = new PullLoadMoreRecyclerView(context);
        swipe = new SwipeRefreshLayout(context);
        recyclerView = new RecyclerView(context);
        swipe.addView(recyclerView);
        pull.init(recyclerView, swipe);
        pull.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMoreCalls++;
            }

            @Override
            public void onRefresh() {
                refreshCalls++;
            }
        });
    }

    /**
     * Builds the result a page request would return: state "-1000" is what the logic reports for
     * no network, and "0" is a failure code.
     */
    private static InfoResult result(boolean success, String state) {
        InfoResult r = new InfoResult();
        r.setSuccess(success);
        r.setStateResult(state);
        return r;
    }

    private static InfoResult ok() {
        return result(true, "1");
    }

    private RecyclerviewBasicPageAdapter<String> cursorAdapter() {
        // convert is empty because the tests check data and footer state, not row contents. The
        // adapter gets the view and the state listener so it can report to both.
        RecyclerviewBasicPageAdapter<String> adapter = new RecyclerviewBasicPageAdapter<String>(context,
                android.R.layout.simple_list_item_1, pull, stateListener) {
            @Override
            public void convert(ViewHolder holder, String item, int position) {
            }
        };
        // The two adapter kinds are attached through different setters: setAdapter here and
        // setAdapterTwo below.
        pull.setAdapter(adapter);
        return adapter;
    }

    private RecyclerviewBasicPageAdapterTwo<String> pageAdapter() {
        RecyclerviewBasicPageAdapterTwo<String> adapter = new RecyclerviewBasicPageAdapterTwo<String>(context,
                android.R.layout.simple_list_item_1, pull, stateListener) {
            @Override
            public void convert(ViewHolder holder, String bean, int position) {
            }
        };
        pull.setAdapterTwo(adapter);
        return adapter;
    }

    /**
     * The pull gesture: SwipeRefreshLayout hands it to the listener PullLoadMoreRecyclerView set.
     */
    private void pullToRefresh() throws Exception {
        // mListener is a private field of SwipeRefreshLayout; reading it by reflection calls the
        // very listener the view installed, with no touch gesture to fake. This depends on the
        // support library keeping that field name.
        Field field = SwipeRefreshLayout.class.getDeclaredField("mListener");
        field.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) field.get(swipe)).onRefresh();
    }

    /**
     * The list scrolled down with its last row on screen.
     */
    private void scrollToEnd() {
        // A layout of 480 by 4000 pixels lets every row fit, so the last row is on screen when
        // onScrolled reports a downward scroll of 10 pixels.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 480, 4000);
        new RecyclerViewOnScroll(pull).onScrolled(recyclerView, 0, 10);
    }

    private void setNetwork(boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only the offline case changes anything: a null active network is seen as no connection,
        // and passing true keeps the default network.
        if (!connected) {
            shadowOf(cm).setActiveNetworkInfo(null);
        }
    }

    @Test
    public void cursorPagingRefreshesDownAndLoadsMoreUpUntilAnEmptyPage() throws Exception {
        RecyclerviewBasicPageAdapter<String> adapter = cursorAdapter();
        // A fresh cursor adapter starts in refresh mode.
        assertEquals("down", adapter.getOperatorTxT());
        adapter.addDataSource(Arrays.asList("a", "b"), ok());
        // A first page of two rows reports state 4 exactly once.
        assertEquals(Collections.singletonList(4), states);
        assertEquals(Arrays.asList("a", "b"), adapter.getDataSource());

        // load more: "up", footer shown in loading state, the screen asked for the next page
        scrollToEnd();
        assertEquals("up", adapter.getOperatorTxT());
        assertEquals(1, loadMoreCalls);
        // While loading, the footer is an extra row after the data: two rows plus the footer make
        // 3 items, with the footer at position 2.
        assertTrue(adapter.isShowFooter());
        assertEquals(3, adapter.getItemCount());
        assertEquals(RecyclerviewBasicPageAdapter.TYPE_FOOTER, adapter.getItemViewType(2));
        // a second scroll while the page is pending asks for nothing
        scrollToEnd();
        assertEquals(1, loadMoreCalls);

        // The next page is appended rather than replacing the list, and the footer is hidden once
        // it arrives.
        adapter.addDataSource(Collections.singletonList("c"), ok());
        assertEquals(Arrays.asList("a", "b", "c"), adapter.getDataSource());
        assertFalse(pull.isShowFooter());

        // an empty page ends paging: footer "no more data", later pages and scrolls ignored
        scrollToEnd();
        assertEquals(2, loadMoreCalls);
        // An empty successful page in load-more mode sets footer state 3 on both the adapter and
        // the view, and shows the no_more_data toast.
        adapter.addDataSource(new ArrayList<String>(), ok());
        assertEquals(3, adapter.getFooterState());
        assertEquals(3, pull.getFooterState());
        assertEquals(context.getString(R.string.no_more_data), ShadowToast.getTextOfLatestToast());
        // A page that arrives after paging has ended is dropped, so the size stays at 3.
        adapter.addDataSource(Collections.singletonList("late"), ok());
        assertEquals(3, adapter.getDataSource().size());
        scrollToEnd();
        assertEquals(2, loadMoreCalls);

        // pull to refresh: back to "down" with no cursor, the first page replaces the list
        adapter.setTimestamp("2018-01-01 10:00:00");
        pullToRefresh();
        assertEquals(1, refreshCalls);
        assertEquals("down", adapter.getOperatorTxT());
        assertEquals("", adapter.getTimestamp());
        adapter.addDataSource(Arrays.asList("x", "y"), ok());
        assertEquals(Arrays.asList("x", "y"), adapter.getDataSource());
        // a failed refresh keeps what is shown
        pullToRefresh();
        // A null list with a failed result during refresh keeps the old rows; refreshCalls shows
        // the second pull still reached the screen.
        adapter.addDataSource(null, result(false, "0"));
        assertEquals(Arrays.asList("x", "y"), adapter.getDataSource());
        assertEquals(2, refreshCalls);
    }

    @Test
    public void firstPageReportsNoNetworkEmptyFailureOrData() {
        // Each result is given as an empty page to a new adapter of each kind, so every call is a
        // first page. The equal pairs of states show both kinds map results alike: -1000 to 1,
        // empty success to 2, failure to 3.
        InfoResult[] results = {result(false, "-1000"), ok(), result(false, "0")};
        for (InfoResult r : results) {
            cursorAdapter().addDataSource(new ArrayList<String>(), r);
            pageAdapter().addDataSource(new ArrayList<String>(), r);
        }
        assertEquals(Arrays.asList(1, 1, 2, 2, 3, 3), states);
    }

    @Test
    public void pageCountingStepsBackAfterAFailedPageAndRestartsOnRefresh() throws Exception {
        RecyclerviewBasicPageAdapterTwo<String> adapter = pageAdapter();
        adapter.addDataSource(Arrays.asList("a", "b"), ok());
        // The first page is page 1.
        assertEquals(1, adapter.getPage());

        // loadMore counts the page up before any reply arrives. A failed reply then steps it back
        // to 1, so the retry asks for page 2 again instead of skipping it.
        pull.loadMore();
        assertEquals(2, adapter.getPage());
        adapter.addDataSource(null, result(false, "0"));
        assertEquals(1, adapter.getPage());
        // the same page is asked for again
        pull.loadMore();
        assertEquals(2, adapter.getPage());
        adapter.addDataSource(Collections.singletonList("c"), ok());
        assertEquals(Arrays.asList("a", "b", "c"), adapter.getDataSource());

        pull.loadMore();
        assertEquals(3, adapter.getPage());
        // An empty page 3 ends paging with footer state 3.
        adapter.addDataSource(new ArrayList<String>(), ok());
        assertEquals(3, adapter.getFooterState());

        pullToRefresh();
        // Refresh restarts counting at page 1, whatever page had been reached.
        assertEquals(1, adapter.getPage());
        // an empty first page after a refresh clears the list and reports "empty"
        adapter.addDataSource(new ArrayList<String>(), ok());
        assertTrue(adapter.getDataSource().isEmpty());
        // Only first pages report states: 4 from the opening page and 2 from the empty refresh
        // page; load-more pages add none.
        assertEquals(Arrays.asList(4, 2), states);
    }

    @Test
    public void footerShowsFailureWithoutNetworkAndRetriesOnTap() {
        RecyclerviewBasicPageAdapter<String> adapter = cursorAdapter();
        adapter.addDataSource(Arrays.asList("a", "b"), ok());
        // With no network, loadMore does not ask the screen for a page and puts the footer in
        // failure state 2.
        setNetwork(false);
        pull.loadMore();
        assertEquals(0, loadMoreCalls);
        assertEquals(2, adapter.getFooterState());

        FrameLayout parent = new FrameLayout(context);
        // The footer is the last item, so its position is the item count minus one.
        int footer = adapter.getItemCount() - 1;
        // Creating and binding the footer holder directly renders it without a layout pass.
        ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(footer));
        adapter.onBindViewHolder(holder, footer);
        TextView text = holder.getView(R.id.loadMoreText);
        ProgressBar progress = holder.getView(R.id.loadMoreProgressBar);
        // In failure state the footer shows the load_more_failure text and hides the progress bar.
        assertEquals(context.getString(R.string.load_more_failure), text.getText().toString());
        assertEquals(View.GONE, progress.getVisibility());

        // Tapping the footer retries: the screen is asked for a page and the view's footer moves
        // to loading state 1.
        holder.getView(R.id.loadMoreLayout).performClick();
        assertEquals(1, loadMoreCalls);
        assertEquals(1, pull.getFooterState());

        // The tap is only checked on the view's state, so the adapter's own footer state is set by
        // hand before rebinding. The same holder then shows load_more_going with the progress bar
        // visible.
        adapter.setFooterState(1);
        adapter.onBindViewHolder(holder, footer);
        assertEquals(context.getString(R.string.load_more_going), text.getText().toString());
        assertEquals(View.VISIBLE, progress.getVisibility());
    }
}
