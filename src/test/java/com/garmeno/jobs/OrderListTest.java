package com.garmeno.jobs;

import static com.garmeno.AppRun.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garmeno.AppRun;
import com.garmeno.AppTest;
import com.garmeno.R;
import com.garmeno.logic.user.model.UserInfoBean;
import com.garmeno.ui.home.HomeActivity;
import com.garmeno.ui.user.UserFragment;
import com.garmeno.ui.user.order.OrderListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.Callable;

import server.BackendData;

/**
 * The user tab's order counts, and the order list (all or one state, page by
 * page, with the unpaid orders' 15-minute countdown). Also the helpers the other Order*Test
 * classes share: booking an order on the stand-in and walking the screens.
 */
public class OrderListTest extends AppTest {

    @Test
    public void userTabCountsOrdersPerStateAndOpensOneState() throws Exception {
        UserInfoBean user = AppRun.newCustomer();
        book(user);
        String paid = book(user), done = book(user);
        BackendData.setOrderState(paid, "1");
        BackendData.setOrderState(done, "2");
        FragmentActivity home = AppRun.open(HomeActivity.class, AppRun.launcher());
        click(home.findViewById(R.id.linear_four));
        View tab = null;
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            tab = fragment instanceof UserFragment ? fragment.getView() : tab;
        }
        View userTab = tab;
        assertTrue(AppRun.waitUntil(() -> userTab.findViewById(R.id.tv_one).getVisibility() == View.VISIBLE));
        assertEquals(Arrays.asList("待付款", "1", "待处理", "1", "待评价", "1", "已完成", "取消/售后"),
                AppRun.texts(userTab.findViewById(R.id.linear_one)).subList(2, 10));

        Activity list = open(home, userTab.findViewById(R.id.r_three), OrderListActivity.class);
        View row = firstOrder(list);
        assertEquals("待评价", AppRun.texts(list.findViewById(R.id.tv_title)).get(0));
        assertEquals(1, ((RecyclerView) list.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        assertEquals(Arrays.asList("待评价", "全腿脱毛", "素颜美体工作室", "￥ 399", "x1", "查看详情", "去评价"), AppRun.texts(row).subList(1, 8));
    }

    @Test
    public void allOrdersComePageByPage() throws Exception {
        UserInfoBean user = AppRun.newCustomer();
        for (int i = 0; i < 11; i++) {
            book(user);
        }
        RecyclerView orders = orderList("").findViewById(R.id.recycler_view);
        row(orders, 0);
        assertEquals(10, orders.getAdapter().getItemCount());
        orders.scrollBy(0, 100000);
        // the second page's one order, and the load-more footer under it
        assertTrue(frames(() -> orders.getAdapter().getItemCount() == 12));
        orders.scrollBy(0, 100000);
        assertEquals("全腿脱毛", AppRun.texts(row(orders, orders.getChildCount() - 2)).get(2));
    }

    @Test
    public void unpaidOrderIsCancelledWhenItsCountdownRunsOut() throws Exception {
        UserInfoBean user = AppRun.newCustomer();
        String orderNo = book(user);
        View row = row(orderList("0").findViewById(R.id.recycler_view), 0);
        assertTrue(AppRun.texts(row).toString(), AppRun.texts(row).get(AppRun.texts(row).size() - 1).matches("去付款（还剩1[45]分\\d\\d）"));

        // the app's clock runs on past the window (the stand-in may date a burst of orders a few seconds ahead)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(16));
        assertTrue(AppRun.waitUntil(() -> "4".equals(AppRun.order(user, orderNo).getApproveStatus())));
        assertEquals("已取消", AppRun.texts(row).get(1));
    }

    // ------------------------------------------------------------------ shared by the Order*Test classes

    /** The order list as the user tab opens it: approveStatus "" for all orders, else one state. */
    static Activity orderList(String approveStatus) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderListActivity.class).putExtra("approveStatus", approveStatus);
        return AppRun.open(OrderListActivity.class, intent);
    }

    /** The first order row of a list screen, once loaded. */
    static View firstOrder(Activity list) {
        return row(list.findViewById(R.id.recycler_view), 0);
    }

    /** Taps button on from and shows the activity of type that the tap started. */
    static <T extends Activity> T open(Activity from, View button, Class<T> type) {
        click(button);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return AppRun.open(type, delivered(next));
    }

    /** The intent as another activity receives it: parcelled, so lists in it are copies. */
    static Intent delivered(Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    /** The shown row at index of a list, once laid out (frames are drawn as the clock moves on). */
    static View row(RecyclerView list, int index) {
        assertTrue(frames(() -> list.getChildCount() > index));
        return list.getChildAt(index);
    }

    /** Runs the main looper, moving its clock on a frame at a time, until condition holds (10 s). */
    static boolean frames(Callable<Boolean> condition) {
        return AppRun.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.call();
        });
    }

    /**
     * Books 全腿脱毛 (399, two slots; never a free first order) with 吴静怡 or 周欣妍; returns the
     * unpaid order's number.
     */
    static String book(UserInfoBean user) {
        return AppRun.book(user, "12", "", "8", "7");
    }
}
