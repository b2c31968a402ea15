/*
 * Robolectric tests of the order detail screen. setUp books a fresh unpaid order for a new
 * customer. Each test opens that order's detail from an order list filtered by approveStatus and
 * acts on it. It then checks both the screen's texts and the order as BackendData stores it.
 * Screens open through the OrderListTest helpers, which tap a button, hand over a parcelled copy
 * of the started intent and wait for asynchronous loads.
 */
package com.garmeno.jobs;

import static com.garmeno.AppRun.click;
import static com.garmeno.AppRun.order;
import static com.garmeno.jobs.OrderListTest.book;
import static com.garmeno.jobs.OrderListTest.delivered;
import static com.garmeno.jobs.OrderListTest.firstOrder;
import static com.garmeno.jobs.OrderListTest.open;
import static com.garmeno.jobs.OrderListTest.orderList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.garmeno.AppRun;
import com.garmeno.AppTest;
import com.garmeno.R;
import com.garmeno.logic.user.model.UserInfoBean;
import com.garmeno.ui.user.order.OrderDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import server.BackendData;

/**
 * An order's detail opened from the order list; cancelling it, its payment
 * code, calling its beautician, and sharing the red packet.
 */
public class OrderDetailTest extends AppTest {

    private UserInfoBean user;
    /**
     * Number of the order booked in setUp; it is used to find the order on screen and to read it
     * back through AppRun.order.
     */
    private String orderNo;

    @Before
    public void setUp() throws Exception {
        user = AppRun.newCustomer();
        orderNo = book(user);
    }

    @Test
    public void unpaidOrderShowsItsDetailAndIsCancelled() {
        // approveStatus "0" is the unpaid list, as the 待付款 label asserted below shows.
        Activity list = orderList("0");
        Activity order = open(list, firstOrder(list).findViewById(R.id.card_view), OrderDetailActivity.class);
        // The detail loads asynchronously; the order number appearing means the data has arrived,
        // so the texts can be read at once.
        assertTrue(AppRun.waitUntil(() -> AppRun.texts(order).contains(orderNo)));
        assertTrue(AppRun.texts(order).containsAll(Arrays.asList("待付款", "素颜美体工作室", "全腿脱毛", "60分钟/次", "¥ 399", "吴静怡", "13900000008", "取消订单")));

        click(order.findViewById(R.id.tv_cancel_order));
        // The cancel request completes after the tap returns, so the toast is awaited before the
        // stored state is read.
        assertTrue(AppRun.waitUntil(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast())));
        // The backend stores "4" for a cancelled order, matching the 已取消 label on screen.
        assertEquals("4", order(user, orderNo).getApproveStatus());
        // Index 1 of the screen's texts is the state label, which read 待付款 before the cancel.
        assertEquals("已取消", AppRun.texts(order).get(1));
        // the unpaid list the detail came from drops the order
        assertEquals(0, ((RecyclerView) list.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void unpaidOrderReloadedCountsDownAgainAndShowsCancelledAtZero() {
        // Dates the order so only 6 s of its 15-minute window remain: created = now − 900000 ms +
        // 6000 ms, i.e. 894 s ago.
        BackendData.setOrderCreated(orderNo, System.currentTimeMillis() - 15 * 60 * 1000 + 6000);
        Activity list = orderList("0");
        click(firstOrder(list).findViewById(R.id.card_view));
        // The parcelled copy is kept so the same intent can be delivered twice, at creation and
        // again through newIntent.
        Intent detail = delivered(shadowOf(list).getNextStartedActivity());
        // Built here rather than through AppRun.open so the controller stays at hand for
        // newIntent.
        ActivityController<OrderDetailActivity> screen = Robolectric.buildActivity(OrderDetailActivity.class, detail).setup().visible();
        Activity order = screen.get();
        assertTrue(AppRun.waitUntil(() -> AppRun.texts(order).contains(orderNo)));
        // Redelivering the intent makes the screen load the order again; its countdown, with about
        // 6 s left, reaches zero and the label turns to 已取消.
        screen.newIntent(detail);
        assertTrue(AppRun.waitUntil(() -> AppRun.texts(order).contains("已取消")));
        assertFalse(order.findViewById(R.id.ll_wait_pay_money).isShown());
    }

    @Test
    public void paidOrderShowsItsPaymentCodeAndCallsTheBeautician() throws Exception {
        Activity order = paidOrderDetail();
        ConnectivityManager network = (ConnectivityManager) order.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo connected = network.getActiveNetworkInfo();
        // The current network is saved first so it can be restored; with no active network the
        // first payment-code tap must fail.
        shadowOf(network).setActiveNetworkInfo(null);
        click(order.findViewById(R.id.tv_my_payment_code));
        // The progress dialog shown by the tap; its closing marks the end of the failed attempt.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(AppRun.waitUntil(() -> !progress.isShowing()));
        assertEquals(order.getString(R.string.network_unavailable), ShadowToast.getTextOfLatestToast());
        // With the network back, the second tap reaches the backend and opens the payment-code
        // dialog.
        shadowOf(network).setActiveNetworkInfo(connected);
        click(order.findViewById(R.id.tv_my_payment_code));
        assertTrue(AppRun.waitUntil(() -> AppRun.dialogTexts().contains("我的消费码")));

        // ACTION_CALL requires CALL_PHONE, so the permission is granted before the call icon is
        // tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(order.findViewById(R.id.iv_call));
        AlertDialog call = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(AppRun.texts(call.getWindow().getDecorView()).contains("确认呼叫美容师（13900000008）吗？"));
        click(call.getButton(DialogInterface.BUTTON_POSITIVE));
        // Confirming starts ACTION_CALL with a tel: URI of the beautician's number.
        Intent dial = shadowOf(order).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:13900000008", dial.getDataString());
    }

    @Test
    public void redPacketIsSharedWithTheShareDataOfTheOrder() throws Exception {
        // Registering a package under this name with the shadow package manager makes that share
        // platform look installed.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        Activity order = paidOrderDetail();
        click(order.findViewById(R.id.iv_red_packet));
        Dialog redPacket = ShadowDialog.getLatestDialog();
        assertTrue(AppRun.texts(redPacket.getWindow().getDecorView()).contains("恭喜获得红包"));

        // a tap before the order's share data has arrived asks for it again and opens no board
        assertTrue(AppRun.waitUntil(() -> ShopListTest.field(order, "shareRedPacketBean") != null));
        click(redPacket.findViewById(R.id.iv_send_to_friend));
        // Waits until the share board, an AlertDialog, has become the latest dialog.
        assertTrue(AppRun.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog));
        AlertDialog board = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(Arrays.asList("分享到", "QQ", "QQ空间", "微信", "微信朋友圈", "取消"), AppRun.texts(board.getWindow().getDecorView()));
        ListView platforms = board.getListView();
        // Position 2 is the third platform row, 微信, which matches the WEIXIN toast.
        platforms.performItemClick(platforms.getChildAt(2), 2, 2);
        assertEquals("WEIXIN 分享成功啦", ShadowToast.getTextOfLatestToast());
    }

    /** The detail of the order, paid at the shop ("1"), opened from the 待处理 list. */
    private Activity paidOrderDetail() throws Exception {
        // Sets state "1" directly in the backend, skipping the payment screen, then opens the
        // matching list.
        BackendData.setOrderState(orderNo, "1");
        Activity list = orderList("1");
        Activity order = open(list, firstOrder(list).findViewById(R.id.tv_three), OrderDetailActivity.class);
        assertTrue(AppRun.waitUntil(() -> AppRun.texts(order).contains("待处理")));
        return order;
    }
}
