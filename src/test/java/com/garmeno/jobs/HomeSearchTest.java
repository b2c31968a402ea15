/*
 * Checks the two search screens against the located city. SearchActivityTwo is opened by tapping
 * the home search box, and SearchActivity is opened directly. Each screen switches between shops,
 * staff and projects through a type selector, and searches again whenever the keyword text
 * changes. A tapped row opens its detail screen, with the row's id or bean in the intent. The pick
 * and type helpers drive the two selectors, and type waits for its popup to close before the next
 * keyword is set.
 */
package com.garmeno.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garmeno.AppRun;
import com.garmeno.AppTest;
import com.garmeno.R;
import com.garmeno.logic.project.bean.ShopBean;
import com.garmeno.ui.home.HomeActivity;
import com.garmeno.ui.home.SearchActivity;
import com.garmeno.ui.home.SearchActivityTwo;
import com.garmeno.ui.project.ProjectDetailsActivity;
import com.garmeno.ui.project.ShopDetailsActivity;
import com.garmeno.ui.staff.StaffDetailsActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/**
 * Search the located city's shops, staff or projects by keyword, each opening its detail
 * screen.
 */
public class HomeSearchTest extends AppTest {

    @Test
    public void searchFindsShopsStaffAndProjectsByKeyword() {
        HomeActivity home = HomeRun.home("苏州市");
        ArrayList<View> box = new ArrayList<>(); // a tap on the box's hint opens the search
        // Collects the views whose text matches the box's text; the first match is tapped.
        home.getWindow().getDecorView().findViewsWithText(box, "搜索店铺、优美师、项目", View.FIND_VIEWS_WITH_TEXT);
        AppRun.tap(box.get(0));
        SearchActivityTwo search = AppRun.started(home, SearchActivityTwo.class);
        EditText keyword = search.findViewById(R.id.et_search);
        RecyclerView list = search.findViewById(R.id.recycler_view);

        keyword.setText("悦颜"); // 人民路店 in 苏州, not 新街口店 in 南京
        // Exactly one shop must match, the one in 苏州市.
        assertTrue(AppRun.waitUntil(() -> list.getAdapter().getItemCount() == 1 && HomeRun.shows(list, "悦颜美容会所(人民路店)")));
        AppRun.click(AppRun.row(list, "悦颜美容会所(人民路店)"));
        ShopDetailsActivity shop = AppRun.started(search, ShopDetailsActivity.class);
        // The shop detail screen receives the whole ShopBean, and its id identifies the tapped
        // shop.
        assertEquals("1", ((ShopBean) shop.getIntent().getSerializableExtra("shopBean")).getId());
        // The empty list is checked with no wait, so clearing the keyword must empty the list at
        // once.
        keyword.setText("");
        assertEquals(0, list.getAdapter().getItemCount());

        type(search, R.id.ll_staff);
        keyword.setText("林晓雨");
        assertTrue(AppRun.waitUntil(() -> HomeRun.shows(list, "林晓雨")));
        AppRun.click(AppRun.row(list, "林晓雨"));
        // The staff detail screen gets the staff id as a string extra.
        assertEquals("1", AppRun.started(search, StaffDetailsActivity.class).getIntent().getStringExtra("staffId"));

        type(search, R.id.ll_project);
        keyword.setText("脱毛");
        // Two projects match 脱毛, and 腋下脱毛, project id 9, must be one of them.
        assertTrue(AppRun.waitUntil(() -> list.getAdapter().getItemCount() == 2 && HomeRun.shows(list, "腋下脱毛")));
        AppRun.click(AppRun.row(list, "腋下脱毛"));
        assertEquals("9", AppRun.started(search, ProjectDetailsActivity.class).getIntent().getStringExtra("projectId"));
        list.scrollBy(0, 10000); // a load-more finds no second page; a new keyword starts at the first again
        assertTrue(AppRun.waitUntil(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast())));
        keyword.setText("清洁");
        // A new keyword must replace the rows rather than add to them, so 腋下脱毛 has to disappear.
        assertTrue(AppRun.waitUntil(() -> HomeRun.shows(list, "小气泡清洁") && !HomeRun.shows(list, "腋下脱毛")));
    }

    @Test
    public void theOlderSearchScreenFindsStaffAndProjectsByKeyword() {
        HomeRun.home("苏州市");
        // Started by its own explicit intent once home has located 苏州市, since the home search box
        // opens SearchActivityTwo.
        SearchActivity search = AppRun.open(SearchActivity.class, new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class));
        EditText keyword = search.findViewById(R.id.et_search);
        RecyclerView list = search.findViewById(R.id.recycler_view);

        pick(search, R.id.ll_staff);
        keyword.setText("林晓雨");
        assertTrue(AppRun.waitUntil(() -> HomeRun.shows(list, "林晓雨")));
        AppRun.click(AppRun.row(list, "林晓雨"));
        assertEquals("1", AppRun.started(search, StaffDetailsActivity.class).getIntent().getStringExtra("staffId"));

        pick(search, R.id.ll_project);
        keyword.setText("清洁"); // 深层清洁补水护理's regular price struck through after its activity price
        assertTrue(AppRun.waitUntil(() -> HomeRun.shows(list, "深层清洁补水护理")));
        keyword.setText("脱毛");
        assertTrue(AppRun.waitUntil(() -> list.getAdapter().getItemCount() == 2 && HomeRun.shows(list, "腋下脱毛")));
        for (int i = 0; i < 2; i++) { // neither has an activity price, whichever row they reuse
            // Masking the regular price's paint flags with STRIKE_THRU_TEXT_FLAG must give 0 on
            // both rows. A strike left over from the row that showed 深层清洁补水护理 would fail here.
            assertEquals(0, ((TextView) list.getChildAt(i).findViewById(R.id.tv_pro_price_two)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG);
        }
        AppRun.click(AppRun.row(list, "腋下脱毛"));
        assertEquals("9", AppRun.started(search, ProjectDetailsActivity.class).getIntent().getStringExtra("projectId"));
    }

    /**
     * On the older screen the type rows are found through the activity's own views, not through a
     * popup.
     */
    private static void pick(SearchActivity search, int row) {
        search.findViewById(R.id.ll_search_type).performClick();
        AppRun.waitUntil(() -> true);
        search.findViewById(row).performClick();
        AppRun.waitUntil(() -> true);
    }

    /**
     * The newer screen shows its types in a popup taken from the application shadow. Waiting for
     * it to close makes sure the choice has been applied before a keyword is set.
     */
    private static void type(SearchActivityTwo search, int row) {
        search.findViewById(R.id.ll_search_type).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(row).performClick();
        AppRun.waitUntil(() -> !pop.isShowing());
    }
}
