/*
 * Shows a paging banner: a ViewPager whose pages come from the supplied holder creator, plus a row
 * of indicator dots at the bottom centre that follows the selected page. setPages installs a new
 * adapter and rebuilds the dots when indicator images were given earlier. Auto-turning runs
 * through turnTask, which advances one page, wrapping from the last to the first, and reposts
 * itself while turning is true. Once startTurning has been called, touches pause turning on down
 * and restart it on up or cancel. Detaching drops the pending task and attaching reposts it.
 */
package com.garmeno.frame.ui.view.convenientbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garmeno.frame.ui.view.convenientbanner.holder.CBViewHolderCreator;
import com.garmeno.frame.ui.view.convenientbanner.holder.Holder;
import com.garmeno.frame.ui.view.convenientbanner.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：第一个子View是ViewPager（每页由 CBViewHolderCreator 创建的 Holder 生成），
 * 底部居中是页码指示点。startTurning 后按间隔自动翻到下一页，最后一页之后回到第一页；手指按住时暂停。
 */
public class ConvenientBanner<T> extends FrameLayout {
    private final ViewPager viewPager;
    private final LinearLayout indicatorLayout;
    private final List<ImageView> indicators = new ArrayList<>();
    /**
     * Never null; setPages swaps null for an empty list.
     */
    private List<T> datas = new ArrayList<>();
    private CBViewHolderCreator holderCreator;
    private OnItemClickListener onItemClickListener;
    /**
     * Two drawable ids: index 0 unselected, index 1 selected. They are kept so setPages can
     * rebuild the dots for new data.
     */
    private int[] pageIndicatorId;
    private long autoTurningTime;
    /**
     * True while a turnTask post is meant to be pending; cleared by stopTurning.
     */
    private boolean turning;
    /**
     * Set by the first startTurning and never cleared, so releasing a touch resumes turning even
     * after a pause.
     */
    private boolean canTurn;

    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            // With zero or one item the task is not reposted, so the loop ends until startTurning
            // is called again.
            if (turning && datas.size() > 1) {
                // With 4 items, page 3 goes to (3 + 1) % 4 = 0 and scrolls smoothly back to the
                // first page.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % datas.size(), true);
                postDelayed(this, autoTurningTime);
            }
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorLayout = new LinearLayout(context);
        indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        indicatorLayout.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = dp(10);
        addView(indicatorLayout, lp);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the dots in step with both swipes and auto-turns.
                updateIndicators(position);
            }
        });
    }

    private int dp(float value) {
        // Rounds to the nearest pixel, e.g. 3dp at density 1.5 gives 4.5 + 0.5 = 5px.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 设置页面：每页用 holderCreator 新建一个 Holder 生成并绑定
     */
    public ConvenientBanner setPages(CBViewHolderCreator holderCreator, List<T> datas) {
        this.holderCreator = holderCreator;
        this.datas = datas != null ? datas : new ArrayList<T>();
        // A new adapter is made on each call, so pages are recreated, not updated.
        viewPager.setAdapter(new BannerPagerAdapter());
        // Because of this check, the dots come out right whether setPageIndicator is called before
        // or after setPages.
        if (pageIndicatorId != null) {
            setPageIndicator(pageIndicatorId);
        }
        return this;
    }

    /**
     * 设置指示点图片：{未选中, 选中}
     */
    public ConvenientBanner setPageIndicator(int[] pageIndicatorId) {
        this.pageIndicatorId = pageIndicatorId;
        indicatorLayout.removeAllViews();
        indicators.clear();
        // With one page or none, no dots are built, though the ids are still stored for later
        // setPages calls.
        if (datas.size() <= 1) {
            return this;
        }
        for (int i = 0; i < datas.size(); i++) {
            ImageView point = new ImageView(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = dp(3);
            lp.rightMargin = dp(3);
            indicatorLayout.addView(point, lp);
            indicators.add(point);
        }
        updateIndicators(viewPager.getCurrentItem());
        return this;
    }

    private void updateIndicators(int position) {
        // Both ids are needed; with fewer, the dots are left without images.
        if (pageIndicatorId == null || pageIndicatorId.length < 2) {
            return;
        }
        for (int i = 0; i < indicators.size(); i++) {
            indicators.get(i).setImageResource(i == position ? pageIndicatorId[1] : pageIndicatorId[0]);
        }
    }

    /**
     * 开始自动翻页
     */
    public ConvenientBanner startTurning(long autoTurningTime) {
        // Cancelling first stops repeated calls from stacking two turn loops.
        stopTurning();
        this.autoTurningTime = autoTurningTime;
        canTurn = true;
        turning = true;
        // The first turn happens one full interval after the call, not at once.
        postDelayed(turnTask, autoTurningTime);
        return this;
    }

    private void stopTurning() {
        turning = false;
        removeCallbacks(turnTask);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Release restarts with a full interval, so the page does not flip right after the
            // finger lifts.
            if (canTurn) {
                startTurning(autoTurningTime);
            }
        } else if (action == MotionEvent.ACTION_DOWN) {
            if (canTurn) {
                stopTurning();
            }
        }
        // The event is still dispatched, so the ViewPager can handle the swipe.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Only the callback is removed and turning is left as it was, so onAttachedToWindow can
        // resume the loop.
        removeCallbacks(turnTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (turning) {
            removeCallbacks(turnTask);
            postDelayed(turnTask, autoTurningTime);
        }
    }

    private class BannerPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(ViewGroup container, final int position) {
            // A new holder is made for each instantiated page; the unchecked cast relies on the
            // creator returning holders for T.
            Holder<T> holder = (Holder<T>) holderCreator.createHolder();
            View view = holder.createView(getContext());
            holder.UpdateUI(getContext(), position, datas.get(position));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // position is captured when the page is built; it indexes datas because
                        // getCount returns datas.size().
                        onItemClickListener.onItemClick(position);
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
