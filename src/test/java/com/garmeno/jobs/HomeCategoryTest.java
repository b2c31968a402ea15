/*
 * Drives the home screen under Robolectric through its category flow. With location permissions
 * denied, the sort entry only shows a toast and starts no category screen. With a city located,
 * the sort entry opens the list of all categories, and a category row opens that category's
 * project screen. On that screen, the sort popup reorders the rows and the area popup filters
 * them. Each check waits on adapter counts or row texts read through AppRun and HomeRun.
 */
package com.garmeno.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garmeno.AppRun;
import com.garmeno.AppTest;
import com.garmeno.R;
import com.garmeno.ui.home.AllCategoryActivity;
import com.garmeno.ui.home.CategoryProActivity;
import com.garmeno.ui.home.HomeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * All categories, then one category's projects in the located city, sorted and filtered
 * by area.
 */
public class HomeCategoryTest extends AppTest {

    @Test
    public void categoriesWaitForALocatedCity() {
        // The screen is opened straight from the launcher intent rather than through HomeRun.home,
        // so no permission is granted; the wait ends once the screen has asked for them.
        HomeActivity home = AppRun.open(HomeActivity.class, AppRun.launcher());
        AppRun.waitUntil(() -> shadowOf(home).getLastRequestedPermission() != null);
        // Passes one -1 (PERMISSION_DENIED) for each of the five entries of HomeRun.PERMISSIONS,
        // so no city can be located.
        home.onRequestPermissionsResult(100, HomeRun.PERMISSIONS, new int[]{-1, -1, -1, -1, -1}); // denied
        home.findViewById(R.id.linear_sort).performClick();
        assertEquals("请定位您所在的城市", ShadowToast.getTextOfLatestToast());
        // Drains every activity the screen has started. An intent without a component compares as
        // an empty class name, so only a started all-categories screen fails the loop.
        for (Intent started; (started = shadowOf(home).getNextStartedActivity()) != null; ) {
            assertNotEquals(AllCategoryActivity.class.getName(), started.getComponent() == null ? "" : started.getComponent().getClassName());
        }
    }

    @Test
    public void categoryProjectsAreSortedAndFilteredByArea() {
        // HomeRun.home grants the permissions and waits for the city label to read 苏州市, so the
        // category requests carry that city.
        HomeActivity home = HomeRun.home("苏州市");
        home.findViewById(R.id.linear_sort).performClick();
        AllCategoryActivity all = AppRun.started(home, AllCategoryActivity.class);
        RecyclerView categories = all.findViewById(R.id.recyclerView);
        // The wait's result is asserted, so a list that never reaches its nine categories fails
        // here rather than at the row lookup.
        assertTrue(AppRun.waitUntil(() -> categories.getAdapter().getItemCount() == 9));
        AppRun.click(AppRun.row(categories, "身体护理"));
        CategoryProActivity pro = AppRun.started(all, CategoryProActivity.class);
        // The project screen's title must carry the name of the tapped category row.
        assertEquals("身体护理", ((TextView) pro.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView list = pro.findViewById(R.id.recycler_view);
        // 2001 in 苏州: 全身精油SPA (姑苏区, rated 5, 88 orders), 肩颈舒缓护理 (工业园区, 95 orders)
        assertTrue(AppRun.waitUntil(() -> list.getAdapter().getItemCount() == 2 && AppRun.texts(list).indexOf("全身精油SPA") == 0));
        AppRun.settle(); // the screen searches twice as it opens: both answered before sorting
        list.scrollBy(0, 10000); // a load-more finds no second page; sorting starts at the first again
        // The toast shows that the empty second page was answered before the list is scrolled back
        // and sorted.
        assertTrue(AppRun.waitUntil(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast())));
        list.scrollBy(0, -10000);

        // The popup is read from the application shadow because it is not part of the activity's
        // view tree.
        pro.findViewById(R.id.ll_three).performClick();
        PopupWindow sort = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The third sort option orders by orders served: 肩颈舒缓护理 with 95 orders moves ahead of
        // 全身精油SPA with 88, and the option's text becomes the tab label.
        sort.getContentView().findViewById(R.id.ll_paixu_three).performClick();
        assertTrue(AppRun.waitUntil(() -> AppRun.texts(list).indexOf("肩颈舒缓护理") == 0));
        assertEquals("服务最多", ((TextView) pro.findViewById(R.id.tv3)).getText().toString());

        pro.findViewById(R.id.ll_one).performClick();
        PopupWindow areas = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        AppRun.waitUntil(() -> true);
        // Picking 姑苏区 in the left column keeps 全身精油SPA and drops 肩颈舒缓护理, which lies in 工业园区.
        AppRun.click(AppRun.row(areas.getContentView().findViewById(R.id.recyclerViewLeft), "姑苏区"));
        assertTrue(AppRun.waitUntil(() -> HomeRun.shows(list, "全身精油SPA") && !HomeRun.shows(list, "肩颈舒缓护理")));
        assertEquals("姑苏区", ((TextView) pro.findViewById(R.id.tv1)).getText().toString());
    }
}
