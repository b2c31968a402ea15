package com.garmeno.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.garmeno.logic.order.bean.OrderBean;
import com.garmeno.logic.order.bean.OrderGroupNum;
import com.garmeno.logic.order.bean.OrderNoBean;
import com.garmeno.logic.order.bean.PayBean;
import com.garmeno.logic.order.bean.PayModeBean;
import com.garmeno.logic.order.bean.QrBean;
import com.garmeno.logic.order.bean.RedPacketBean;
import com.garmeno.logic.order.bean.ShareRedPacketBean;
import com.garmeno.logic.order.logic.OrderLogic;
import com.garmeno.logic.project.bean.ReservePeriodBean;
import com.garmeno.logic.project.bean.ReserveTimeBean;
import com.garmeno.logic.project.logic.ProjectLogic;
import com.garmeno.logic.user.model.UserInfoBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OrderLogicTest {

    /**
     * Staff member 韩雪 and her project 眼周淡纹护理 (218, 45 minutes = two slots), which no other
     * seeded order uses.
     */
    private static final String STAFF = "13";
    private static final String PROJECT = "19";

    private final ResultCatcher catcher = new ResultCatcher();
    private final OrderLogic logic = new OrderLogic(catcher);

    @Before
    public void startBackend() {
        TestBackend.start();
    }

    @Test
    public void ordersOfTheSeededCustomer() {
        logic.getOrderList(1, "1", "", "", "down", "10");
        List<OrderBean> orders = catcher.payload(1);
        OrderBean paid = null;
        for (OrderBean order : orders) {
            assertTrue(order.getCreateDate(), order.getCreateDate().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
            if (order.getApproveStatus().equals("1")) {
                paid = order;
            }
        }
        assertNotNull(paid);

        logic.getOrderDetail(2, "1", paid.getOrderNo());
        OrderBean detail = catcher.payload(2);
        assertEquals(paid.getOrderNo(), detail.getOrderNo());
        assertNotNull(detail.getShopAddress());
        assertNotNull(detail.getPersonnelPhone());
        assertNotNull(detail.getUnitPrice());

        logic.getPayQRCode(3, "1", paid.getOrderNo());
        QrBean qr = catcher.payload(3);
        assertNotNull(qr.getQrPath());

        logic.getOrderGroupNum(4, "1");
        OrderGroupNum counts = catcher.payload(4);
        assertEquals("1", counts.getStay());

        logic.getRedPacketList(5, "1", "", "", "1", "10");
        List<RedPacketBean> packets = catcher.payload(5);
        assertFalse(packets.isEmpty());
        Double.parseDouble(packets.get(0).getSubtractPrice());

        logic.shareRedPacket(6, paid.getOrderNo());
        ShareRedPacketBean share = catcher.payload(6);
        assertNotNull(share.getShareUrl());

        logic.getPayMode(7, "4");
        List<PayModeBean> modes = catcher.payload(7);
        assertEquals("alipay", modes.get(0).getValue());
    }

    @Test
    public void bookingPaymentAndCancelling() throws Exception {
        UserInfoBean user = TestBackend.newCustomer("pass");
        String[] slots = freeSlots(2);

        // a new customer's first order at 218 is free, so it is confirmed at once
        String free = book(user, slots[0], slots[1]);
        assertEquals("1", detail(user, free).getApproveStatus());
        String second = book(user, slots[2], slots[3]);
        assertEquals("0", detail(user, second).getApproveStatus());

        logic.submitPaymentMobile(3, user.getId(), second, "alipay");
        PayBean pay = catcher.payload(3);
        assertTrue(pay.getAlipayResult(), pay.getAlipayResult().contains("&sign="));

        logic.submitPaymentMobile(4, user.getId(), second, "offline");
        assertEquals(second, ((OrderNoBean) catcher.payload(4)).getData());
        assertEquals("1", detail(user, second).getApproveStatus());

        logic.cancelOrder(5, user.getId(), free);
        catcher.payload(5);
        assertEquals("4", detail(user, free).getApproveStatus());
    }

    @Test
    public void evaluationUploadsItsPictures() throws Exception {
        UserInfoBean user = TestBackend.newCustomer("pass");
        String[] slots = freeSlots(1);
        String orderNo = book(user, slots[0], slots[1]);
        TestBackend.setOrderState(orderNo, "2");

        File picture = File.createTempFile("evaluate", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        logic.releaseEvaluate(1, orderNo, user.getId(), STAFF, PROJECT, "很好", null, "0", "5", "5", "5", "5",
                Collections.singletonList(picture));
        catcher.payload(1);
        assertEquals("3", detail(user, orderNo).getApproveStatus());
    }

    private String book(UserInfoBean user, String start, String lastSlot) {
        logic.orderSave(2, PROJECT, STAFF, user.getId(), "", "", start, lastSlot, "0", user.getName(), user.getPhone(), "");
        OrderNoBean orderNo = catcher.payload(2);
        assertFalse(orderNo.getData().isEmpty());
        return orderNo.getData();
    }

    private OrderBean detail(UserInfoBean user, String orderNo) {
        logic.getOrderDetail(9, user.getId(), orderNo);
        return catcher.payload(9);
    }

    /**
     * Start and last-slot times ("yyyy-MM-dd HH:mm:ss") of the given number of two-slot bookings
     * with STAFF on the last bookable day, side by side.
     */
    private static String[] freeSlots(int bookings) {
        ResultCatcher projectCatcher = new ResultCatcher();
        ProjectLogic projectLogic = new ProjectLogic(projectCatcher);
        projectLogic.getReservePeriodList(1);
        List<ReservePeriodBean> days = projectCatcher.payload(1);
        String day = days.get(days.size() - 1).getDateTime();
        projectLogic.getReserveTimeList(2, STAFF, day);
        List<ReserveTimeBean> slots = projectCatcher.payload(2);
        String[] times = new String[bookings * 2];
        int found = 0;
        for (int i = 0; i + 1 < slots.size() && found < times.length; i++) {
            if (free(slots.get(i)) && free(slots.get(i + 1))) {
                times[found++] = day + " " + slots.get(i).getTime() + ":00";
                times[found++] = day + " " + slots.get(i + 1).getTime() + ":00";
                i++;
            }
        }
        assertEquals(times.length, found);
        return times;
    }

    private static boolean free(ReserveTimeBean slot) {
        return slot.getIfEnd().equals("0") && slot.getIfReserve().equals("0");
    }
}
