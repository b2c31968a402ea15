/*
 * Drives ProjectListActivity under Robolectric from an intent built by hand that carries
 * coordinates and a city code. It then checks that the list fills a page at a time: ten rows
 * first, fifteen after scrolling to the end, and ten again after another sort is picked. Row names
 * are read with ShopListTest.column, and each condition is polled with AppRun.waitUntil because
 * the rows arrive after their replies.
 */
package com.garmeno.jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.garmeno.AppRun;
import com.garmeno.AppTest;
import com.garmeno.R;
import com.garmeno.ui.project.ProjectListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * ProjectListActivity, which no screen starts, started by an intent with the extras it
 * reads, lists the city's projects page by page.
 */
public class ProjectListTest extends AppTest {

    @Test
    public void projectListListsTheCitysProjectsPageByPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProjectListActivity.class);
        intent.putExtra("longitude", 120.5853);
        intent.putExtra("latitude", 31.2990);
        intent.putExtra("cityCode", "320500");
        ProjectListActivity screen = Robolectric.buildActivity(ProjectListActivity.class, intent).setup().visible().get();
        RecyclerView projects = screen.findViewById(R.id.recycler_view);
        // The adapter count is polled rather than read once, because the first page of ten only
        // lands after its reply.
        assertTrue(AppRun.waitUntil(() -> projects.getAdapter().getItemCount() == 10));
        // A 5000 px scroll runs past the end of the first page and asks for the next one; the
        // expected 15 rows mean that page adds five.
        projects.scrollBy(0, 5000);
        assertTrue(AppRun.waitUntil(() -> ShopListTest.column(projects, R.id.tv_pro_name).size() == 15));
        List<String> names = ShopListTest.column(projects, R.id.tv_pro_name);
        assertTrue(names.contains("深层清洁补水护理"));
        assertFalse(names.contains("玻尿酸补水")); // 南京

        // another sort starts again at the first page
        AppRun.click(screen.findViewById(R.id.ll_three));
        // The sort choices sit in the popup returned by getPop3; tapping the second one reloads
        // from page one, so the count drops from 15 back to 10.
        AppRun.click(screen.getPop3().getContentView().findViewById(R.id.ll_paixu_two));
        assertTrue(AppRun.waitUntil(() -> ShopListTest.column(projects, R.id.tv_pro_name).size() == 10));
    }
}
