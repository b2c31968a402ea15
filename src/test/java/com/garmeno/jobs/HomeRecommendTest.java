/*
 * Checks the recommendations tab of the home screen for the located city. It covers the hot staff,
 * the hot projects with their distances and the three-page banner. It also covers the banner's
 * link opened in WebActivity, and the shortcuts that switch bottom tabs or open the shop list with
 * the city code. A pull to refresh must recompute the distances from a new position, which is set
 * through the location.latitude and location.longitude properties that tearDown clears.
 */
package com.garmeno.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.garmeno.AppRun;
import com.garmeno.AppTest;
import com.garmeno.R;
import com.garmeno.ui.appointment.AppointmentFragment;
import com.garmeno.ui.home.HomeActivity;
import com.garmeno.ui.home.HomeFragment;
import com.garmeno.ui.home.TabOneFragment;
import com.garmeno.ui.home.WebActivity;
import com.garmeno.ui.project.ShopListActivity;
import com.garmeno.ui.staff.StaffFragment;

import org.junit.After;
import org.junit.Test;

/**
 * The home tab's recommendations, its banner link, its shortcuts and its
 * pull-to-refresh, from the launcher.
 */
public class HomeRecommendTest extends AppTest {

    @After
    public void tearDown() {
        System.clearProperty("location.latitude");
        System.clearProperty("location.longitude");
    }

    @Test
    public void homeTabShowsBannerHotStaffAndHotProjectsOfTheLocatedCity() {
        HomeActivity home = HomeRun.home("苏州市");
        View tab = HomeRun.fragment(home, TabOneFragment.class).getView();
        // All four conditions are polled together, so the wait ends only once the staff, the
        // project, the distance and the three banner pages have all arrived.
        assertTrue(AppRun.waitUntil(() -> HomeRun.shows(tab, "郑国强") && HomeRun.shows(tab, "中药泡脚足疗")
                && HomeRun.shows(tab, "4.6km") && banner(home).getAdapter().getCount() == 3));
        assertEquals("苏州市", ((TextView) home.findViewById(R.id.tv_city)).getText().toString());
    }

    @Test
    public void tappingTheBannerOpensItsLinkInWebActivity() {
        HomeActivity home = HomeRun.home("苏州市");
        ViewPager pager = banner(home);
        assertTrue(AppRun.waitUntil(() -> pager.getChildCount() > 0));
        // The pager keeps neighbouring pages as children too; only the page whose left edge equals
        // the scroll offset is on screen, and only that one is tapped.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                pager.getChildAt(i).performClick();
            }
        }
        WebActivity web = AppRun.started(home, WebActivity.class);
        // The expected address is the server base from the garmeno.server property followed by the
        // first banner's share path.
        assertEquals(System.getProperty("garmeno.server") + "/share/banner/1",
                shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void shortcutsOpenTheBookingAndStaffTabsAndTheShopList() {
        HomeActivity home = HomeRun.home("苏州市");
        // The first shortcut switches the bottom tabs: the booking fragment becomes visible while
        // the home fragment stays attached but hidden.
        home.findViewById(R.id.image_one).performClick();
        AppRun.waitUntil(() -> true);
        assertTrue(HomeRun.fragment(home, AppointmentFragment.class).isVisible());
        assertTrue(HomeRun.fragment(home, HomeFragment.class).isHidden());
        // linear_one brings the home tab back before each of the next shortcuts is tapped.
        home.findViewById(R.id.linear_one).performClick();
        home.findViewById(R.id.ll_more_staff).performClick();
        AppRun.waitUntil(() -> true);
        assertTrue(HomeRun.fragment(home, StaffFragment.class).isVisible());
        home.findViewById(R.id.linear_one).performClick();
        home.findViewById(R.id.ll_more_pro).performClick();
        ShopListActivity shops = AppRun.started(home, ShopListActivity.class);
        // The shop list receives 苏州市's code, 320500, as its cityCode extra.
        assertEquals("320500", shops.getIntent().getStringExtra("cityCode"));
        RecyclerView list = shops.findViewById(R.id.recycler_view);
        assertTrue(AppRun.waitUntil(() -> list.getAdapter().getItemCount() == 5)); // the shops of 苏州
        home.findViewById(R.id.image_two).performClick();
        assertEquals("320500", AppRun.started(home, ShopListActivity.class).getIntent().getStringExtra("cityCode"));
    }

    @Test
    public void pullToRefreshTakesANewPosition() {
        HomeActivity home = HomeRun.home("苏州市");
        View tab = HomeRun.fragment(home, TabOneFragment.class).getView();
        assertTrue(AppRun.waitUntil(() -> HomeRun.shows(tab, "4.6km")));
        AppRun.settle(); // the lists load twice at start, before and after the city is known
        // 园区, 11 km from the shop of the first hot staff
        System.setProperty("location.latitude", "31.3160");
        System.setProperty("location.longitude", "120.6700");
        // HomeRun.pull drags the layout and then ends the spinner's animation by hand, which is
        // what starts the refresh.
        HomeRun.pull(tab.findViewById(R.id.swipeRefreshLayout));
        // Both conditions are required, so a stale row still showing 4.6km keeps the wait going.
        assertTrue(AppRun.waitUntil(() -> HomeRun.shows(tab, "11.4km") && !HomeRun.shows(tab, "4.6km")));
    }

    private static ViewPager banner(HomeActivity home) {
        // The banner's ViewPager is the first child of the convenientBanner view.
        return (ViewPager) ((ViewGroup) home.findViewById(R.id.convenientBanner)).getChildAt(0);
    }
}
