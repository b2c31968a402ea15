package com.garmeno.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Paint;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garmeno.AppRun;
import com.garmeno.AppTest;
import com.garmeno.R;
import com.garmeno.ui.home.HomeActivity;
import com.garmeno.ui.home.TabFourFragment;
import com.garmeno.ui.home.TabThreeFragment;
import com.garmeno.ui.home.TabTwoFragment;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/**
 * The 美容 / 美体 / 养生 tabs list the located city's projects of groups 10 / 20 / 30,
 * cheapest first, page by page, with pull-to-refresh.
 */
public class HomeTabsTest extends AppTest {

    @After
    public void tearDown() {
        System.clearProperty("location.latitude");
        System.clearProperty("location.longitude");
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text of real widths
    public void categoryTabsListNearbyProjectsPageByPage() {
        HomeActivity home = HomeRun.home("苏州市");
        TabLayout tabs = home.findViewById(R.id.tabs);
        assertEquals(Collections.emptyList(), AppRun.cut(tabs)); // 推荐 美容 美体 养生, each whole
        AppRun.tap(((ViewGroup) tabs.getChildAt(0)).getChildAt(1));
        View beauty = HomeRun.fragment(home, TabTwoFragment.class).getView();
        RecyclerView list = beauty.findViewById(R.id.recycler_view);
        // group 10 in 苏州: five projects, 小气泡清洁 (¥128) first
        assertTrue(AppRun.waitUntil(() -> list.getAdapter().getItemCount() == 5 && HomeRun.shows(beauty, "小气泡清洁")));
        AppRun.settle(); // the lists load twice at start, before and after the city is known
        list.scrollBy(0, 10000);
        assertTrue(AppRun.waitUntil(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast())));
        // pulled from 园区, the list starts again from its first page with the new distances
        System.setProperty("location.latitude", "31.3160");
        System.setProperty("location.longitude", "120.6700");
        list.scrollBy(0, -10000);
        HomeRun.pull(beauty.findViewById(R.id.swipeRefreshLayout));
        assertTrue(AppRun.waitUntil(() -> HomeRun.shows(beauty, "7.2km")));
        // scrolled through, the refreshed rows strike through a regular price only after an activity price
        for (int step = 0; step < 10; step++, list.scrollBy(0, list.getHeight() / 2)) {
            AppRun.waitUntil(() -> true);
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView activity = list.getChildAt(i).findViewById(R.id.tv_pro_price_one), regular = list.getChildAt(i).findViewById(R.id.tv_pro_price_two);
                assertTrue(activity == null || activity.length() > 0 || (regular.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) == 0);
            }
        }

        AppRun.tap(((ViewGroup) tabs.getChildAt(0)).getChildAt(2));
        View body = HomeRun.fragment(home, TabThreeFragment.class).getView();
        assertTrue(AppRun.waitUntil(() -> HomeRun.shows(body, "腋下脱毛")));
        AppRun.tap(((ViewGroup) tabs.getChildAt(0)).getChildAt(3));
        View health = HomeRun.fragment(home, TabFourFragment.class).getView();
        assertTrue(AppRun.waitUntil(() -> HomeRun.shows(health, "中药泡脚足疗")));
    }
}
