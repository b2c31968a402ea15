/*
 * Runs bookings end to end through the app's screens against the test backend: the quick-rebook
 * lists, the project and staff booking flows that create orders to pay, and the first-order rule
 * that makes a cheap first order free and charges a dearer one. Customers come from AppRun; where
 * the next order must be charged, they get a used first order and are put into the session. The
 * step helpers open a project page, pick staff or a project, wait for the time slots to reload and
 * tap the first run of free slots. Each test then compares the order stored on the backend with
 * what the screens showed.
 */
package com.garmeno.jobs;

import static com.garmeno.AppRun.click;
import static com.garmeno.AppRun.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garmeno.AppDroid;
import com.garmeno.AppRun;
import com.garmeno.AppTest;
import com.garmeno.R;
import com.garmeno.logic.order.bean.OrderBean;
import com.garmeno.logic.user.logic.UserLogic;
import com.garmeno.logic.user.model.UserInfoBean;
import com.garmeno.ui.appointment.AppointmentProjectActivity;
import com.garmeno.ui.appointment.AppointmentStaffActivity;
import com.garmeno.ui.appointment.FastProjectFragment;
import com.garmeno.ui.appointment.FastStaffFragment;
import com.garmeno.ui.appointment.SelectProjectActivity;
import com.garmeno.ui.appointment.SelectStaffActivity;
import com.garmeno.ui.home.HomeActivity;
import com.garmeno.ui.project.ProjectDetailsActivity;
import com.garmeno.ui.staff.StaffDetailsActivity;
import com.garmeno.ui.user.LoginActivity;
import com.garmeno.ui.user.RedPacketActivity;
import com.garmeno.ui.user.order.OrderDetailActivity;
import com.garmeno.ui.user.order.PayMoneyActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Quick rebook, booking a project, booking a staff member, the free
 * first order, run through the app's screens against the stand-in.
 */
public class BookingTest extends AppTest {

    @Test
    public void quickRebookListsTheProjectsAndStaffOfEarlierOrders() throws Exception {
        // Quick rebook lists the projects and staff of earlier orders, so the customer needs one.
        customerWithFirstOrderUsed();
        HomeActivity home = AppRun.open(HomeActivity.class, AppRun.launcher());
        click(home.findViewById(R.id.linear_three));
        assertTrue(AppRun.waitUntil(() -> AppRun.texts(home).contains("眼周淡纹护理")));
        // row picks the list row showing this text; the intent it starts must carry the project id
        // of that earlier order.
        click(row(HomeRun.fragment(home, FastProjectFragment.class).getView().findViewById(R.id.recycler_view), "眼周淡纹护理"));
        // "19" is the project booked in customerWithFirstOrderUsed.
        assertEquals("19", AppRun.started(home, AppointmentProjectActivity.class).getIntent().getStringExtra("projectId"));
        click(home.findViewById(R.id.linear2));
        assertTrue(AppRun.waitUntil(() -> AppRun.texts(home).contains("韩雪")));
        click(row(HomeRun.fragment(home, FastStaffFragment.class).getView().findViewById(R.id.recycler_view), "韩雪"));
        // "13" is the staff id of that same earlier order.
        assertEquals("13", AppRun.started(home, AppointmentStaffActivity.class).getIntent().getStringExtra("staffId"));
    }

    @Test
    public void quickRebookTabLeadsToLoginWhenLoggedOut() {
        HomeActivity home = AppRun.open(HomeActivity.class, AppRun.launcher());
        click(home.findViewById(R.id.linear_three));
        // With no user in the session, the tab starts the login screen instead of loading lists.
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bookingAProjectSavesTheOrderAndOpensThePayScreen() throws Exception {
        UserInfoBean user = customerWithFirstOrderUsed();
        // Project "3" opened at shop "1".
        Activity booking = booking("3", "1", "光子嫩肤管理");
        // The packet count is loaded asynchronously; waiting for it means the screen is ready to
        // confirm.
        assertTrue(AppRun.waitUntil(() -> AppRun.texts(booking).contains("2张可用")));
        click(booking.findViewById(R.id.btn_confirm));
        // Confirming without staff only raises an alert; alert() also dismisses it, so later
        // dialog checks see only new dialogs.
        assertEquals("请选择美容师", alert());

        Activity select = pickStaff(booking, "林晓雨");
        // The project needs a run of three free slots; the first slot's position is kept for the
        // taken check at the end.
        int first = pickRun(booking, select, 3);
        String start = slotTime(booking, first);

        click(booking.findViewById(R.id.ll_red_packet));
        Activity packets = AppRun.started(booking, RedPacketActivity.class);
        assertTrue(AppRun.waitUntil(() -> AppRun.texts(packets).contains("护理专享红包")));
        // The tap must reach the card view inside the row, not the row itself.
        click(row(packets.findViewById(R.id.recycler_view), "护理专享红包").findViewById(R.id.card_view_red_packet));
        AppRun.returnResult(booking, packets);
        // The total shown after the packet is applied; the pay screen and the order must agree
        // with it.
        assertTrue(AppRun.texts(booking).contains("¥530.00"));

        click(booking.findViewById(R.id.btn_confirm));
        Activity pay = AppRun.started(booking, PayMoneyActivity.class);
        assertEquals("¥530.00", pay.getIntent().getStringExtra("totalPrice"));
        OrderBean order = AppRun.order(user, pay.getIntent().getStringExtra("orderNo"));
        // The charged order is stored with status "0", whereas the free first order below gets
        // "1".
        assertEquals("0", order.getApproveStatus());
        // The pay screen's text is formatted as "¥530.00", while the order stores the bare amount.
        assertEquals("530", order.getOrderPrice());
        assertEquals("光子嫩肤管理", order.getProjectName());
        assertEquals("林晓雨", order.getPersonnelName());
        assertTrue(order.getMakeTime(), order.getMakeTime().contains(start));

        // the day's slots, loaded again, show the booked run as taken
        slotsAfter(booking, () -> click(itemView(booking, R.id.recyclerViewPeriod, 1)));
        // Both ends of the three-slot run, first and first + 2, now show the taken mark.
        assertTrue(taken(booking, first) && taken(booking, first + 2));
    }

    @Test
    public void bookingAStaffMemberSavesTheOrderAndOpensThePayScreen() throws Exception {
        UserInfoBean user = customerWithFirstOrderUsed();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StaffDetailsActivity.class);
        intent.putExtra("staffId", "3");
        // The staff page is opened directly with only a staffId extra, the way the app's lists
        // start it.
        Activity details = Robolectric.buildActivity(StaffDetailsActivity.class, intent).setup().visible().get();
        assertTrue(AppRun.waitUntil(() -> AppRun.texts(details).contains("王雅婷")));
        click(details.findViewById(R.id.btn_confirm));
        Activity booking = AppRun.started(details, AppointmentStaffActivity.class);
        // Waits for both the shop name and the 09:00 slot, so the booking screen has loaded its
        // shop and the day's slots.
        assertTrue(AppRun.waitUntil(() -> AppRun.texts(booking).contains("沁心SPA养生馆(平江店)")
                && AppRun.texts(booking).contains("09:00")));
        click(booking.findViewById(R.id.btn_confirm));
        // Confirming without a project raises the alert for the missing project.
        assertEquals("请选择项目", alert());

        click(booking.findViewById(R.id.linear_staff));
        Activity select = AppRun.started(booking, SelectProjectActivity.class);
        assertTrue(AppRun.waitUntil(() -> AppRun.texts(select).contains("艾灸暖宫调理")));
        click(row(select.findViewById(R.id.recycler_view), "艾灸暖宫调理"));
        click(select.findViewById(R.id.tv_right));
        // This project needs two consecutive free slots.
        String start = slotTime(booking, pickRun(booking, select, 2));
        ((TextView) booking.findViewById(R.id.et_phone)).setText("13712345678");

        click(booking.findViewById(R.id.btn_confirm));
        Activity pay = AppRun.started(booking, PayMoneyActivity.class);
        // The staff flow's total has no decimals, unlike the project flow's "¥530.00".
        assertEquals("¥238", pay.getIntent().getStringExtra("totalPrice"));
        OrderBean order = AppRun.order(user, pay.getIntent().getStringExtra("orderNo"));
        assertEquals("0", order.getApproveStatus());
        assertEquals("238", order.getOrderPrice());
        assertEquals("艾灸暖宫调理", order.getProjectName());
        assertEquals("王雅婷", order.getPersonnelName());
        // The phone typed on the booking screen is stored as the order's reservation phone.
        assertEquals("13712345678", order.getReservePhone());
        assertTrue(order.getMakeTime(), order.getMakeTime().contains(start));
    }

    @Test
    public void firstOrderUnderThePriceRuleIsFreeAndOpensTheOrderDetail() throws Exception {
        UserInfoBean user = AppRun.newCustomer();
        Activity booking = booking("8", "3", "小气泡清洁");
        // A first order whose project price is below the rule's limit is shown as free before any
        // staff is picked.
        assertTrue(AppRun.waitUntil(() -> AppRun.texts(booking).contains("¥0元(首单项目单价低于300元免单)")));
        Activity select = pickStaff(booking, "孙婉清");
        pickRun(booking, select, 1);

        click(booking.findViewById(R.id.btn_confirm));
        Activity detail = AppRun.started(booking, OrderDetailActivity.class);
        // A free order skips payment: the booking screen closes and the order detail opens
        // instead.
        assertTrue(booking.isFinishing());
        // The session's first-order flag turns "0" once the free order is made, so the next order
        // is charged.
        assertEquals("0", AppDroid.getInstance().getUserInfoBean().getOneOrder());
        OrderBean order = AppRun.order(user, detail.getIntent().getStringExtra("orderNo"));
        // The free order is stored with status "1", price "0" and the free-first-order discount
        // type.
        assertEquals("1", order.getApproveStatus());
        assertEquals("0", order.getOrderPrice());
        assertEquals("首单免单", order.getDiscountsType());
        assertTrue(AppRun.waitUntil(() -> AppRun.texts(detail).contains("首单免单")));
    }

    @Test
    public void firstOrderAboveThePriceRuleIsChargedAtTheSlotOfTheDayLastTapped() throws Exception {
        UserInfoBean user = AppRun.newCustomer();
        Activity booking = booking("3", "1", "光子嫩肤管理");
        Activity select = pickStaff(booking, "林晓雨");
        pickRun(booking, select, 3);

        // another day drops the slot picked on the first
        slotsAfter(booking, () -> click(itemView(booking, R.id.recyclerViewPeriod, 2)));
        click(booking.findViewById(R.id.btn_confirm));
        // Changing the day cleared the earlier pick, so confirming asks for a time again.
        assertEquals("请选择预约时间", alert());
        // Picks a three-slot run on the newly shown day (period position 2).
        String start = slotTime(booking, tapRun(booking, 3));

        click(booking.findViewById(R.id.btn_confirm));
        Activity pay = AppRun.started(booking, PayMoneyActivity.class);
        // The first-order flag is used up even though this order was charged at full price.
        assertEquals("0", AppDroid.getInstance().getUserInfoBean().getOneOrder());
        OrderBean order = AppRun.order(user, pay.getIntent().getStringExtra("orderNo"));
        assertEquals("0", order.getApproveStatus());
        // The full price is charged, since this project is above the free-order limit.
        assertEquals("580", order.getOrderPrice());
        assertTrue(order.getMakeTime(), order.getMakeTime().contains(start));
        // The make time must contain the date text of the period-2 item, the day last tapped, not
        // the one picked first.
        assertTrue(order.getMakeTime(), order.getMakeTime().contains(((TextView) itemView(booking, R.id.recyclerViewPeriod, 2)
                .findViewById(R.id.tv_date)).getText()));
    }

    // ---- steps

    /** A project's page opened with its shop, and its booking button tapped: the booking screen. */
    private static Activity booking(String projectId, String shopId, String name) {
        // The project page needs both a project and a shop id; the booking screen it starts works
        // from them.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProjectDetailsActivity.class);
        intent.putExtra("projectId", projectId);
        intent.putExtra("shopId", shopId);
        Activity details = Robolectric.buildActivity(ProjectDetailsActivity.class, intent).setup().visible().get();
        // Waits for the project name, so the page has loaded before its booking button is tapped.
        assertTrue(AppRun.waitUntil(() -> AppRun.texts(details).contains(name)));
        click(details.findViewById(R.id.btn_confirm));
        return AppRun.started(details, AppointmentProjectActivity.class);
    }

    /** The staff picker opened from booking, staff chosen and confirmed; returns the picker. */
    private static Activity pickStaff(Activity booking, String staff) {
        // The picker is started from the booking screen, and its result goes back there only when
        // pickRun returns it.
        click(booking.findViewById(R.id.linear_staff));
        Activity select = AppRun.started(booking, SelectStaffActivity.class);
        assertTrue(AppRun.waitUntil(() -> AppRun.texts(select).contains(staff)));
        click(row(select.findViewById(R.id.recycler_view), staff));
        // The title bar's right action confirms the choice; the picker is returned unfinished so
        // pickRun can hand its result back.
        click(select.findViewById(R.id.tv_right));
        return select;
    }

    /**
     * Reads the latest dialog's message and dismisses it, so the next confirm shows a fresh one.
     */
    private static String alert() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        dialog.dismiss();
        return message;
    }

    private static View itemView(Activity activity, int list, int position) {
        // The holder is null when the row is not laid out; the assertion names the position
        // instead of failing with a NullPointerException.
        RecyclerView.ViewHolder holder = ((RecyclerView) activity.findViewById(list)).findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    private static boolean taken(Activity booking, int slot) {
        // A slot counts as taken when its tv_time_two mark is visible.
        return itemView(booking, R.id.recyclerViewTime, slot).findViewById(R.id.tv_time_two).getVisibility() == View.VISIBLE;
    }

    private static String slotTime(Activity booking, int slot) {
        // The slot's start time comes from tv_time_three, the text that is visible on free slots.
        return ((TextView) itemView(booking, R.id.recyclerViewTime, slot).findViewById(R.id.tv_time_three)).getText().toString();
    }

    /**
     * Hands the picked staff member or project back (today's slots load), picks tomorrow and taps
     * the first slot that starts a free run of length slots; returns its position.
     */
    private static int pickRun(Activity booking, Activity picker, int length) {
        // Returning the pick loads today's slots; waiting for that load keeps it from arriving
        // after tomorrow's and replacing them.
        slotsAfter(booking, () -> AppRun.returnResult(booking, picker));
        // Period position 1 is tomorrow; a second wait makes sure its slots, not today's, are
        // shown.
        slotsAfter(booking, () -> click(itemView(booking, R.id.recyclerViewPeriod, 1)));
        return tapRun(booking, length);
    }

    /** Taps the first slot of the shown day that starts a free run of length slots; returns its position. */
    private static int tapRun(Activity booking, int length) {
        // The bound keeps a whole run inside the list, e.g. 10 slots and a length of 3 try first =
        // 0 to 7.
        for (int first = 0; first + length <= ((RecyclerView) booking.findViewById(R.id.recyclerViewTime)).getAdapter().getItemCount(); first++) {
            int free = 0;
            // Counts consecutive slots whose time text is visible, stopping at the first slot
            // without it.
            while (free < length && itemView(booking, R.id.recyclerViewTime, first + free)
                    .findViewById(R.id.tv_time_three).getVisibility() == View.VISIBLE) {
                free++;
            }
            // Only a run of the full length is tapped, so a partly free stretch is skipped and the
            // next start is tried.
            if (free == length) {
                click(itemView(booking, R.id.recyclerViewTime, first));
                return first;
            }
        }
        throw new AssertionError("no free run of " + length);
    }

    /** Runs action and waits until the slots it asks for have arrived. */
    private static void slotsAfter(Activity booking, Runnable action) {
        RecyclerView slots = booking.findViewById(R.id.recyclerViewTime);
        int[] loads = {0};
        // Counts full-change notifications only; item-range notifications from the adapter are not
        // counted.
        RecyclerView.AdapterDataObserver counter = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                loads[0]++;
            }
        };
        // Registered before the action runs, so a notification sent during the action itself is
        // not missed.
        slots.getAdapter().registerAdapterDataObserver(counter);
        action.run();
        // Both a notification and laid-out rows are required, since rows are only bound after a
        // layout pass that follows the change.
        assertTrue(AppRun.waitUntil(() -> loads[0] > 0 && slots.getChildCount() > 0));
        // Unregistered so later loads do not keep counting into this finished wait.
        slots.getAdapter().unregisterAdapterDataObserver(counter);
    }

    // ---- the stand-in, through the app's logic classes

    /**
     * A fresh customer whose first order (韩雪's 眼周淡纹护理) is used, reloaded as the user tab
     * does, so the next order is charged.
     */
    private static UserInfoBean customerWithFirstOrderUsed() throws Exception {
        UserInfoBean user = AppRun.newCustomer();
        // Books project "19" with staff "13" and no packet, using up the free first order; quick
        // rebook expects this project and staff.
        AppRun.book(user, "19", "", "13");
        // Reloads the customer through the app's UserLogic, as the user tab does, so the
        // first-order flag comes from the backend.
        UserInfoBean reloaded = AppRun.call(l -> new UserLogic(l).getCustomerNew(3, user.getId()));
        assertEquals("0", reloaded.getOneOrder());
        // The reloaded user goes into the session, so the booking screens see the first order as
        // used and charge the next one.
        AppDroid.getInstance().setUserInfoBean(reloaded);
        return reloaded;
    }
}
