package com.garmeno.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garmeno.AppDroid;
import com.garmeno.AppRun;
import com.garmeno.AppTest;
import com.garmeno.R;
import com.garmeno.ui.home.HomeActivity;
import com.garmeno.ui.staff.StaffFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The staff tab of the city the app located at start (苏州市), filtered by area, range
 * and sort, page by page.
 */
@Config(qualifiers = "w360dp-h1600dp")
public class StaffListTest extends AppTest {

    /**
     * Starts the app from its launcher with the permissions granted, waits for the located city
     * and taps the staff tab; returns the tab's view once its first page is shown.
     */
    static View openStaffTab(HomeActivity[] home) {
        home[0] = HomeRun.home(null);
        assertTrue(AppRun.waitUntil(() -> "320500".equals(AppDroid.getInstance().getCityID())));
        home[0].findViewById(R.id.linear_two).performClick();
        View[] root = new View[1];
        assertTrue(AppRun.waitUntil(() -> {
            for (Fragment f : home[0].getSupportFragmentManager().getFragments()) {
                if (f instanceof StaffFragment && f.getView() != null) {
                    root[0] = f.getView();
                }
            }
            return root[0] != null && !names(root[0]).isEmpty();
        }));
        return root[0];
    }

    /**
     * The staff names in the shown rows of the list, top down.
     */
    static List<String> names(View root) {
        RecyclerView list = root.findViewById(R.id.recycler_view);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_staff_name);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    private static void waitForNames(View root, String... expected) {
        AppRun.waitUntil(() -> names(root).equals(Arrays.asList(expected)));
        assertEquals(Arrays.asList(expected), names(root));
    }

    @Test
    public void staffTabListsTheCitysStaffByAreaRangeAndSortPageByPage() {
        HomeActivity[] home = new HomeActivity[1];
        View root = openStaffTab(home);
        Application app = RuntimeEnvironment.getApplication();
        RecyclerView list = root.findViewById(R.id.recycler_view);

        // Scrolling to the end asks for page 2: the city's ten staff all came on page 1.
        list.scrollBy(0, 20000);
        assertTrue(AppRun.waitUntil(() -> app.getString(R.string.no_more_data).equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(10 + 1, list.getAdapter().getItemCount()); // and the footer

        root.findViewById(R.id.ll_three).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.ll_paixu_three).performClick();
        list.scrollToPosition(0);
        waitForNames(root, "郑国强", "冯建华", "林晓雨", "王雅婷", "刘佳怡", "周欣妍", "陈思琪", "孙婉清");
        assertEquals("服务最多", ((TextView) root.findViewById(R.id.tv3)).getText().toString());

        root.findViewById(R.id.ll_one).performClick();
        PopupWindow areas = shadowOf(app).getLatestPopupWindow();
        shadowOf(Looper.getMainLooper()).idle();
        AppRun.click(AppRun.row(areas.getContentView().findViewById(R.id.recyclerViewLeft), "吴中区"));
        waitForNames(root, "郑国强", "冯建华", "刘佳怡", "孙婉清");

        root.findViewById(R.id.ll_one).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AppRun.click(AppRun.row(areas.getContentView().findViewById(R.id.recyclerViewLeft), "附近"));
        shadowOf(Looper.getMainLooper()).idle();
        AppRun.click(AppRun.row(areas.getContentView().findViewById(R.id.recyclerViewRight), "1km"));
        waitForNames(root, "林晓雨", "陈思琪");
        assertEquals("1km", ((TextView) root.findViewById(R.id.tv1)).getText().toString());
    }
}
