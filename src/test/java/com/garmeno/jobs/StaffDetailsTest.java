/*
 * Opens a staff member's StaffDetailsActivity from the staff tab through
 * StaffListTest.openStaffTab. It checks the profile and the two lists paged inside its ViewPager,
 * and follows one of the services through ProjectDetailsActivity to AppointmentStaffActivity. page
 * reaches each tab's list through the pager adapter's fragment, so that fragment's view must
 * already exist when it is read. Each started screen is built by hand from the intent the previous
 * one recorded.
 */
package com.garmeno.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garmeno.AppRun;
import com.garmeno.AppTest;
import com.garmeno.R;
import com.garmeno.ui.appointment.AppointmentStaffActivity;
import com.garmeno.ui.home.HomeActivity;
import com.garmeno.ui.project.ProjectDetailsActivity;
import com.garmeno.ui.staff.StaffDetailsActivity;
import com.garmeno.ui.staff.adapter.StaffFragmentPagerAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/**
 * A staff page opened from the staff tab (profile, shop, services, reviews page
 * by page), and one of the staff member's services booked with that staff member.
 */
public class StaffDetailsTest extends AppTest {

    /**
     * Taps 林晓雨 (staff 1 of the seed) on the staff tab and opens her page.
     */
    private static Activity openStaffPage() {
        // A one-element array lets openStaffTab hand back the home activity it creates, alongside
        // the tab view it returns.
        HomeActivity[] home = new HomeActivity[1];
        View tab = StaffListTest.openStaffTab(home);
        RecyclerView list = tab.findViewById(R.id.recycler_view);
        // names reads the shown rows top down, so the name's index in that list is also its child
        // position in the RecyclerView.
        int row = StaffListTest.names(tab).indexOf("林晓雨");
        list.getChildAt(row).performClick();
        Intent intent = shadowOf(home[0]).getNextStartedActivity();
        return Robolectric.buildActivity(StaffDetailsActivity.class, intent).setup().visible().get();
    }

    private static RecyclerView page(Activity details, int index) {
        ViewPager pager = details.findViewById(R.id.vp);
        // getItem returns the pager's fragment at that position, and that fragment's view holds
        // the list.
        return (RecyclerView) ((StaffFragmentPagerAdapter) pager.getAdapter()).getItem(index)
                .getView().findViewById(R.id.recycler_view);
    }

    @Test
    @Config(qualifiers = "w320dp-h400dp")
    public void staffPageShowsProfileShopServicesAndReviewsPageByPage() {
        Activity details = openStaffPage();
        assertTrue(AppRun.waitUntil(() -> AppRun.texts(details).containsAll(Arrays.asList("林晓雨", "服务过268次",
                "悦颜美容会所(人民路店)", "江苏省苏州市姑苏区人民路128号", "光子嫩肤管理"))));

        // Services and reviews each come a page at a time; the next page is asked with the date
        // of the last row shown, and holds no more here.
        RecyclerView services = page(details, 0);
        services.scrollBy(0, 20000);
        assertTrue(AppRun.waitUntil(() -> AppRun.texts(services).contains("深层清洁补水护理")
                && details.getString(R.string.no_more_data).equals(ShadowToast.getTextOfLatestToast())));
        // Three services and one footer row make up the adapter's count.
        assertEquals(3 + 1, services.getAdapter().getItemCount());

        ((TabLayout) details.findViewById(R.id.tabs)).getTabAt(1).select();
        RecyclerView reviews = page(details, 1);
        assertTrue(AppRun.waitUntil(() -> AppRun.texts(reviews).containsAll(Arrays.asList("晴天", "手法很专业，皮肤水润了很多。"))));
        // Clearing the toast left by the services list means the next check can only pass on the
        // reviews list's own no-more-data toast.
        ShadowToast.reset();
        reviews.scrollBy(0, 20000);
        assertTrue(AppRun.waitUntil(() -> AppRun.texts(reviews).containsAll(Arrays.asList("匿名", "环境不错，眼周明显紧致。"))
                && details.getString(R.string.no_more_data).equals(ShadowToast.getTextOfLatestToast())));
        // Two reviews plus the footer.
        assertEquals(2 + 1, reviews.getAdapter().getItemCount());
    }

    @Test
    public void staffServiceIsBookedWithThatStaffMember() throws Exception {
        Activity details = openStaffPage();
        assertTrue(AppRun.waitUntil(() -> AppRun.texts(page(details, 0)).contains("光子嫩肤管理")));
        AppRun.newCustomer();
        // Child 0 is the 光子嫩肤管理 row polled just above; tapping it records the project screen's
        // intent.
        page(details, 0).getChildAt(0).performClick();
        Activity project = Robolectric.buildActivity(ProjectDetailsActivity.class, shadowOf(details).getNextStartedActivity())
                .setup().visible().get();
        assertTrue(AppRun.waitUntil(() -> AppRun.texts(project).containsAll(Arrays.asList("光子嫩肤管理", "科医人"))));
        project.findViewById(R.id.btn_confirm).performClick();
        Intent booking = shadowOf(project).getNextStartedActivity();
        // Booking from a project reached through a staff page goes to the staff booking screen;
        // that screen then shows the staff member, the service and its price.
        assertEquals(AppointmentStaffActivity.class.getName(), booking.getComponent().getClassName());
        Activity appointment = Robolectric.buildActivity(AppointmentStaffActivity.class, booking).setup().visible().get();
        assertTrue(AppRun.waitUntil(() -> AppRun.texts(appointment).containsAll(Arrays.asList("林晓雨", "光子嫩肤管理", "¥580"))));
    }
}
