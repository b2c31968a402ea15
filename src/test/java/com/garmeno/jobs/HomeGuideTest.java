/*
 * Simulates a first start by removing the guide preference, then checks that home finishes at once
 * in favour of the first-run guide. Three left swipes move the guide's pager from page 0 to page
 * 3, and after each swipe only the dot of the current page is black. The fourth page's button
 * starts home and finishes the guide. A second launch then keeps home open, which shows the first
 * run was recorded.
 */
package com.garmeno.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

import com.garmeno.AppRun;
import com.garmeno.AppTest;
import com.garmeno.R;
import com.garmeno.ui.home.HomeActivity;
import com.garmeno.ui.user.guide.FourFragment;
import com.garmeno.ui.user.guide.GuideActivity;
import com.garmeno.utils.Constants;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The first start shows the first-run guide, which pages through its four pages and whose
 * last page leaves for the app; the next start opens home.
 */
public class HomeGuideTest extends AppTest {

    @Test
    public void firstStartShowsTheGuideThenHome() {
        // commit writes synchronously, so the HomeActivity opened next already reads the removed
        // flag.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().remove(Constants.GUIDE).commit();
        HomeActivity first = AppRun.open(HomeActivity.class, AppRun.launcher());
        assertTrue(first.isFinishing());
        GuideActivity guide = AppRun.started(first, GuideActivity.class);
        ViewPager pager = guide.findViewById(R.id.pager);
        int[] dots = {R.id.iv_one, R.id.iv_two, R.id.iv_three, R.id.iv_four};
        // For example, at page 2 dots[2] must come from black_point, and dots[0], dots[1] and
        // dots[3] from gray_point.
        for (int page = 1; page < 4; page++) {
            swipeLeft(pager);
            assertEquals(page, pager.getCurrentItem());
            for (int i = 0; i < 4; i++) {
                int expected = i == page ? R.drawable.black_point : R.drawable.gray_point;
                assertEquals(expected, shadowOf(guide.findViewById(dots[i]).getBackground()).getCreatedFromResId());
            }
        }
        // The fourth page is found as a FourFragment among the guide's fragments, including nested
        // ones.
        View last = HomeRun.fragment(guide, FourFragment.class).getView();
        assertTrue(HomeRun.shows(last, "立即体验"));
        last.findViewById(R.id.btn_start).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
        assertFalse(AppRun.open(HomeActivity.class, AppRun.launcher()).isFinishing());
    }

    /**
     * Drags at mid height from 10 pixels inside the right edge to x = 10, in five equal moves 10
     * ms apart, far enough to turn one page. For a 480-pixel pager, right is 470 and the moves
     * land at 378, 286, 194, 102 and 10.
     */
    private static void swipeLeft(View pager) {
        float y = pager.getHeight() / 2f;
        float right = pager.getWidth() - 10;
        pager.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, right, y, 0));
        for (int i = 1; i <= 5; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(0, i * 10, MotionEvent.ACTION_MOVE, right - i * (right - 10) / 5, y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(0, 60, MotionEvent.ACTION_UP, 10, y, 0));
        AppRun.waitUntil(() -> true);
    }
}
