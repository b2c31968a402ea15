/*
 * Robolectric tests of the payment screen, opened from an unpaid order's tv_four button. setUp
 * books an order for a new customer and waits until the three payment-mode rows are laid out.
 * Paying at the shop moves the order to state "1" and opens that list. The two online modes leave
 * the order at "0".
 */
package com.garmeno.jobs;

import static com.garmeno.AppRun.click;
import static com.garmeno.AppRun.order;
import static com.garmeno.jobs.OrderListTest.book;
import static com.garmeno.jobs.OrderListTest.firstOrder;
import static com.garmeno.jobs.OrderListTest.open;
import static com.garmeno.jobs.OrderListTest.orderList;
import static com.garmeno.jobs.OrderListTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.garmeno.AppRun;
import com.garmeno.AppTest;
import com.garmeno.R;
import com.garmeno.logic.user.model.UserInfoBean;
import com.garmeno.ui.user.order.OrderListActivity;
import com.garmeno.ui.user.order.PayMoneyActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Paying an unpaid order from its row in the order list. */
public class OrderPayTest extends AppTest {

    private UserInfoBean user;
    private String orderNo;
    private Activity pay;
    private RecyclerView modes;

    @Before
    public void setUp() throws Exception {
        user = AppRun.newCustomer();
        orderNo = book(user);
        Activity list = orderList("0");
        // The started intent is handed over as a parcelled copy, as another activity would receive
        // it.
        pay = open(list, firstOrder(list).findViewById(R.id.tv_four), PayMoneyActivity.class);
        modes = pay.findViewById(R.id.recycler_view);
        // Waits for row 2, the last of the three modes, so a test can tap any mode at once.
        row(modes, 2);
    }

    @Test
    public void payingAtTheShopConfirmsTheOrder() {
        assertEquals(Arrays.asList("支付订单", "订单金额", "399", "选择支付方式", "支付宝", "微信支付", "到店支付", "确认支付"), AppRun.texts(pay));
        click(pay.findViewById(R.id.ll_sure_pay));
        // With no mode ticked, the confirm tap is refused with a toast.
        assertEquals("请选择付款方式", ShadowToast.getTextOfLatestToast());

        // Mode rows follow the listed order: 0 支付宝, 1 微信支付, 2 到店支付.
        click(row(modes, 2).findViewById(R.id.smooth_checkbox));
        click(pay.findViewById(R.id.ll_sure_pay));
        assertTrue(AppRun.waitUntil(() -> pay.isFinishing()));
        assertEquals("预约成功，请到店支付", ShadowToast.getTextOfLatestToast());
        // After finishing, the screen starts the order list filtered to state "1".
        Intent next = shadowOf(pay).getNextStartedActivity();
        assertEquals(OrderListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("approveStatus"));
        assertEquals("1", order(user, orderNo).getApproveStatus());
    }

    @Test
    public void alipayAndWechatLeaveTheOrderUnpaid() {
        click(row(modes, 0).findViewById(R.id.smooth_checkbox));
        click(pay.findViewById(R.id.ll_sure_pay));
        // The failure toast comes asynchronously, so it is awaited before the state is read.
        assertTrue(AppRun.waitUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("0", order(user, orderNo).getApproveStatus());

        // WeChat isn't installed: its SDK sends nothing, and the screen stays
        click(row(modes, 1).findViewById(R.id.smooth_checkbox));
        click(pay.findViewById(R.id.ll_sure_pay));
        // The progress dialog for the second attempt; its closing marks that attempt's end.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(AppRun.waitUntil(() -> !progress.isShowing()));
        assertFalse(pay.isFinishing());
        assertEquals("0", order(user, orderNo).getApproveStatus());
    }
}
