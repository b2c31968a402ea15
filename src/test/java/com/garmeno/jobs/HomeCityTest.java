/*
 * Checks how the home screen settles on its city. It covers the permission request made at start,
 * and the jump to the city picker when the located city is not one of the app's. It also covers
 * the picker's ways of choosing: its current-city button, its hot-city buttons, and its list with
 * the A–Z side bar. Each choice must reload home with that city's staff, show the name in the city
 * label and store the city code in AppDroid. The located place is steered through the
 * location.province and location.city system properties, which tearDown clears.
 */
package com.garmeno.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garmeno.AppDroid;
import com.garmeno.AppRun;
import com.garmeno.AppTest;
import com.garmeno.R;
import com.garmeno.ui.home.HomeActivity;
import com.garmeno.ui.home.SelectCityActivity;
import com.garmeno.ui.home.TabOneFragment;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

import java.util.Arrays;

/**
 * The city located at start, the picker when the located city is not one of the
 * app's, and a city picked by hot button, by list or by the A–Z side bar.
 */
public class HomeCityTest extends AppTest {

    @After
    public void tearDown() {
        System.clearProperty("location.province");
        System.clearProperty("location.city");
    }

    @Test
    public void atStartThePermissionsAreAskedAndTheLocatedCityIsShown() {
        HomeActivity home = AppRun.open(HomeActivity.class, AppRun.launcher());
        assertTrue(AppRun.waitUntil(() -> shadowOf(home).getLastRequestedPermission() != null));
        PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        // The request must use code 100 and list exactly the entries of HomeRun.PERMISSIONS in the
        // same order, since the two lists are compared element by element.
        assertEquals(100, asked.requestCode);
        assertEquals(Arrays.asList(HomeRun.PERMISSIONS), Arrays.asList(asked.requestedPermissions));
        // The shadow grant is made first, so permission checks the screen makes agree with the
        // result array passed next.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(HomeRun.PERMISSIONS);
        // A new int array holds zeros, and 0 is PERMISSION_GRANTED, so every entry reads as
        // granted.
        int[] granted = new int[HomeRun.PERMISSIONS.length];
        home.onRequestPermissionsResult(100, HomeRun.PERMISSIONS, granted);
        TextView city = home.findViewById(R.id.tv_city);
        assertTrue(AppRun.waitUntil(() -> "苏州市".equals(city.getText().toString())));
        assertEquals("320500", AppDroid.getInstance().getCityID());
    }

    @Test
    public void aCityOutsideTheAppsListOpensThePickerWhoseChoiceReloadsHome() {
        // 成都市 is outside the app's cities, so home must open the picker instead of showing the
        // city.
        System.setProperty("location.province", "四川省");
        System.setProperty("location.city", "成都市");
        // With null, HomeRun.home does not wait for the city label, which never shows 成都市.
        HomeActivity home = HomeRun.home(null);
        SelectCityActivity select = AppRun.started(home, SelectCityActivity.class);
        assertEquals("成都市", select.getIntent().getStringExtra("city"));
        RecyclerView cities = select.findViewById(R.id.recyclerViewCommon);
        assertTrue(AppRun.waitUntil(() -> cities.getAdapter().getItemCount() == 5));
        AppRun.click(AppRun.row(cities, "南京市"));
        // Choosing a row finishes the picker at once, and home then reloads for 南京市, city code
        // 320100.
        assertTrue(select.isFinishing());
        View tab = HomeRun.fragment(home, TabOneFragment.class).getView();
        assertTrue(AppRun.waitUntil(() -> HomeRun.shows(tab, "何诗涵"))); // the staff of 南京
        assertEquals("南京市", ((TextView) home.findViewById(R.id.tv_city)).getText().toString());
        assertEquals("320100", AppDroid.getInstance().getCityID());
    }

    @Test
    public void theCurrentCityButtonLocatesTheDeviceAndPicksItsCity() {
        HomeActivity home = HomeRun.home("苏州市");
        // This is set only after home shows 苏州市, so only the locate started from the picker sees
        // 无锡市.
        System.setProperty("location.city", "无锡市");
        home.findViewById(R.id.tv_city).performClick();
        SelectCityActivity select = AppRun.started(home, SelectCityActivity.class);
        RecyclerView cities = select.findViewById(R.id.recyclerViewCommon);
        assertTrue(AppRun.waitUntil(() -> cities.getAdapter().getItemCount() == 5));
        TextView current = select.findViewById(R.id.btn_current_city);
        current.performClick();
        assertTrue(AppRun.waitUntil(() -> "无锡市".equals(current.getText().toString())));
        current.performClick();
        TextView city = home.findViewById(R.id.tv_city);
        assertTrue(AppRun.waitUntil(() -> "无锡市".equals(city.getText().toString())));
        assertEquals("320200", AppDroid.getInstance().getCityID());
    }

    @Test
    public void aCityPickedByHotButtonOrSideBarReloadsHome() {
        HomeActivity home = HomeRun.home("苏州市");
        View tab = HomeRun.fragment(home, TabOneFragment.class).getView();
        TextView city = home.findViewById(R.id.tv_city);

        city.performClick();
        SelectCityActivity select = AppRun.started(home, SelectCityActivity.class);
        LinearLayout hot = select.findViewById(R.id.ll_hot_city);
        assertTrue(AppRun.waitUntil(() -> hot.getChildCount() == 2)); // 苏州 南京 杭州 / 上海
        ((ViewGroup) ((ViewGroup) hot.getChildAt(0)).getChildAt(2)).getChildAt(0).performClick();
        assertTrue(AppRun.waitUntil(() -> HomeRun.shows(tab, "韩雪"))); // the staff of 杭州
        assertEquals("杭州市", city.getText().toString());

        SystemClock.sleep(1000); // the city label takes one tap a second
        city.performClick();
        select = AppRun.started(home, SelectCityActivity.class);
        RecyclerView cities = select.findViewById(R.id.recyclerViewCommon);
        assertTrue(AppRun.waitUntil(() -> cities.getAdapter().getItemCount() == 5));
        View bar = select.findViewById(R.id.side_bar);
        // S is the 19th letter, index 18, so y is the middle of the 19th of 26 equal slots. For a
        // 520-pixel bar, 520 × 18.5 / 26 = 370.
        float y = bar.getHeight() * (18 + 0.5f) / 26; // S
        // A down and then an up at the bar's right edge, both at y, select the letter, which
        // scrolls the list so its S cities come first.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, bar.getWidth() - 1, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, bar.getWidth() - 1, y, 0));
        AppRun.waitUntil(() -> true);
        assertEquals("苏州市", AppRun.texts(cities).get(0)); // S: 苏州市, 上海市
        // Picking a row from the list reloads home with 上海市, just as a hot-city button did for
        // 杭州市.
        AppRun.click(AppRun.row(cities, "上海市"));
        assertTrue(AppRun.waitUntil(() -> HomeRun.shows(tab, "许若彤"))); // the staff of 上海
        assertEquals("上海市", city.getText().toString());
    }
}
