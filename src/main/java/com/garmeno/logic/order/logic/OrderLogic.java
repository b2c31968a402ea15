/*
 * Starts the order-related HTTP calls: listing and detail lookup, order creation, cancellation,
 * payment modes and submission, reviews with files, grouped counts and red packets. Each method
 * puts its arguments into a HashMap under fixed keys and picks a URL from Constants. Every method
 * except releaseEvaluate turns the map into a body with toBody(map, null) and posts it with
 * sendRequestForPost. Each request gets a parser that turns the reply into typed objects, and
 * registers this object as its callback. No state is kept between calls, so the methods can be
 * called in any order.
 */
package com.garmeno.logic.order.logic;

import com.garmeno.frame.logic.BaseOkHttpLogic;
import com.garmeno.frame.net.OkHttpAsyncRequest;
import com.garmeno.frame.parser.SimpleJsonParser;
import com.garmeno.logic.order.parser.OderDetailsParser;
import com.garmeno.logic.order.parser.OderNoParser;
import com.garmeno.logic.order.parser.OrderGroupNumParser;
import com.garmeno.logic.order.parser.OrderParser;
import com.garmeno.logic.order.parser.PayModeListParser;
import com.garmeno.logic.order.parser.PayParser;
import com.garmeno.logic.order.parser.QrParser;
import com.garmeno.logic.order.parser.RedPacketListParser;
import com.garmeno.logic.order.parser.ShareRedPacketParser;
import com.garmeno.utils.Constants;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderLogic extends BaseOkHttpLogic {

    /**
     * The subscriber goes straight to the base class; each request below registers this OrderLogic
     * as its callback.
     */
    public OrderLogic(Object subscriber) {
        super(subscriber);
    }

    /**
     * Paging here uses timestamp, operationType and pageSize, all passed as strings exactly as
     * given; OrderParser turns the reply's data array into a list of OrderBean.
     */
    public void getOrderList(int tag, String customerId, String approveStatus, String timestamp, String operationType, String pageSize) {
        String url = Constants.GET_ORDER_LIST;
        Map<String, String> map = new HashMap<>();
        map.put("customerId", customerId);
        map.put("approveStatus", approveStatus);
        map.put("timestamp", timestamp);
        map.put("operationType", operationType);
        map.put("pageSize", pageSize);
        // HashMap accepts null values, so a null argument is still put under its key and handed to
        // toBody.
        final String body = toBody(map, null);
        // OrderLogic.this makes this object the callback, and the same tag goes to both the
        // request and sendRequestForPost.
        OkHttpAsyncRequest request = new OkHttpAsyncRequest(tag, url, new OrderParser(), OrderLogic.this);
        sendRequestForPost(tag, request, url, body, true, true);
    }

    /**
     * Looks up one order by customer and order number; OderDetailsParser reads the reply.
     */
    public void getOrderDetail(int tag, String customerId, String orderNo) {
        String url = Constants.GET_ORDER_DETAILS;
        Map<String, String> map = new HashMap<>();
        map.put("customerId", customerId);
        map.put("orderNo", orderNo);
        final String body = toBody(map, null);
        OkHttpAsyncRequest request = new OkHttpAsyncRequest(tag, url, new OderDetailsParser(), OrderLogic.this);
        sendRequestForPost(tag, request, url, body, true, true);
    }

    /**
     * Sends the same two keys as getOrderDetail, but QrParser reads the reply.
     */
    public void getPayQRCode(int tag, String customerId, String orderNo) {
        String url = Constants.GET_PAY_QR_CODE;
        Map<String, String> map = new HashMap<>();
        map.put("customerId", customerId);
        map.put("orderNo", orderNo);
        final String body = toBody(map, null);
        OkHttpAsyncRequest request = new OkHttpAsyncRequest(tag, url, new QrParser(), OrderLogic.this);
        sendRequestForPost(tag, request, url, body, true, true);
    }

    /**
     * Sends eleven fields in one body and checks none of them here; OderNoParser stores the
     * reply's data string in an OrderNoBean on success.
     */
    public void orderSave(int tag, String projectId, String personnelId, String customerId, String projectActivityId, String referrer,
                          String makeStartDate, String makeEndDate, String priceType, String reserveName, String reservePhone, String customerVoucherId) {
        String url = Constants.ORDER_SAVE;
        Map<String, String> map = new HashMap<>();
        map.put("projectId", projectId);
        map.put("personnelId", personnelId);
        map.put("customerId", customerId);
        map.put("projectActivityId", projectActivityId);
        map.put("referrer", referrer);
        map.put("makeStartDate", makeStartDate);
        map.put("makeEndDate", makeEndDate);
        map.put("priceType", priceType);
        map.put("reserveName", reserveName);
        map.put("reservePhone", reservePhone);
        map.put("customerVoucherId", customerVoucherId);
        final String body = toBody(map, null);
        OkHttpAsyncRequest request = new OkHttpAsyncRequest(tag, url, new OderNoParser(), OrderLogic.this);
        sendRequestForPost(tag, request, url, body, true, true);
    }

    /**
     * Same keys and parser as applyCancelOrder; only the URL constant differs.
     */
    public void cancelOrder(int tag, String customerId, String orderNo) {
        String url = Constants.CANCEL_ORDER;
        Map<String, String> map = new HashMap<>();
        map.put("customerId", customerId);
        map.put("orderNo", orderNo);
        final String body = toBody(map, null);
        OkHttpAsyncRequest request = new OkHttpAsyncRequest(tag, url, new SimpleJsonParser(), OrderLogic.this);
        sendRequestForPost(tag, request, url, body, true, true);
    }

    /**
     * Same body as cancelOrder, posted to APPLY_CANCEL_ORDER; SimpleJsonParser reads the reply.
     */
    public void applyCancelOrder(int tag, String customerId, String orderNo) {
        String url = Constants.APPLY_CANCEL_ORDER;
        Map<String, String> map = new HashMap<>();
        map.put("customerId", customerId);
        map.put("orderNo", orderNo);
        final String body = toBody(map, null);
        OkHttpAsyncRequest request = new OkHttpAsyncRequest(tag, url, new SimpleJsonParser(), OrderLogic.this);
        sendRequestForPost(tag, request, url, body, true, true);
    }

    /**
     * The body carries type as its only key, and PayModeListParser turns the reply into a list of
     * PayModeBean.
     */
    public void getPayMode(int tag, String type) {
        String url = Constants.GET_PAY_MODE;
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        final String body = toBody(map, null);
        OkHttpAsyncRequest request = new OkHttpAsyncRequest(tag, url, new PayModeListParser(), OrderLogic.this);
        sendRequestForPost(tag, request, url, body, true, true);
    }

    /**
     * Adds openId to the three fields that submitPaymentMobile sends; the reply goes through
     * PayModeListParser, the parser that getPayMode uses.
     */
    public void submitPaymentWeChat(int tag, String openId, String customerId, String orderNo, String paymentMode) {
        String url = Constants.SUBMIT_PAYMENT_WECHAT;
        Map<String, String> map = new HashMap<>();
        map.put("openId", openId);
        map.put("customerId", customerId);
        map.put("orderNo", orderNo);
        map.put("paymentMode", paymentMode);
        final String body = toBody(map, null);
        OkHttpAsyncRequest request = new OkHttpAsyncRequest(tag, url, new PayModeListParser(), OrderLogic.this);
        sendRequestForPost(tag, request, url, body, true, true);
    }

    /**
     * paymentMode must not be null, since equals is called on it; the body is built once and
     * shared by both branches.
     */
    public void submitPaymentMobile(int tag, String customerId, String orderNo, String paymentMode) {
        String url = Constants.SUBMIT_PAYMENT_MOBILE;
        Map<String, String> map = new HashMap<>();
        map.put("customerId", customerId);
        map.put("orderNo", orderNo);
        map.put("paymentMode", paymentMode);
        final String body = toBody(map, null);
        // Offline payment only returns an order number; other modes return payment data
        if (paymentMode.equals("offline")) {
            OkHttpAsyncRequest request = new OkHttpAsyncRequest(tag, url, new OderNoParser(), OrderLogic.this);
            sendRequestForPost(tag, request, url, body, true, true);
        } else {
            OkHttpAsyncRequest request = new OkHttpAsyncRequest(tag, url, new PayParser(), OrderLogic.this);
            sendRequestForPost(tag, request, url, body, true, true);
        }
    }

    /**
     * Unlike the other calls, no JSON body is built: the map and the file list go to
     * sendRequestForPostWithFile, and the tag reaches it only through the request object.
     */
    public void releaseEvaluate(int tag, String orderNo, String customerId, String personnelId, String projectId, String content, String label,
                                String anonymity, String domainLevel, String serveLevel, String communicationLevel, String projectLevel,
                                List<File> files) {
        String url = Constants.RELEASE_EVALUATE;
        Map<String, String> map = new HashMap<>();
        map.put("orderNo", orderNo);
        map.put("customerId", customerId);
        map.put("personnelId", personnelId);
        map.put("projectId", projectId);
        map.put("content", content);
        map.put("label", label);
        map.put("anonymity", anonymity);

        // The four level values are sent as given; no range is checked here.
        map.put("domainLevel", domainLevel);
        map.put("serveLevel", serveLevel);
        map.put("communicationLevel", communicationLevel);
        map.put("projectLevel", projectLevel);
        OkHttpAsyncRequest request = new OkHttpAsyncRequest(tag, url, new SimpleJsonParser(), OrderLogic.this);
        sendRequestForPostWithFile(request, url, map, files, true);
    }

    /**
     * Needs only customerId; OrderGroupNumParser reads the reply.
     */
    public void getOrderGroupNum(int tag, String customerId) {
        String url = Constants.GET_ORDER_GROUP_NUM;
        Map<String, String> map = new HashMap<>();
        map.put("customerId", customerId);
        final String body = toBody(map, null);
        OkHttpAsyncRequest request = new OkHttpAsyncRequest(tag, url, new OrderGroupNumParser(), OrderLogic.this);
        sendRequestForPost(tag, request, url, body, true, true);
    }

    /**
     * Pages by page and pageSize, while getOrderList pages by timestamp; projectPrice is sent as a
     * string and is not checked.
     */
    public void getRedPacketList(int tag, String customerId, String projectPrice, String approveStatus, String page, String pageSize) {
        String url = Constants.GET_RED_PACKET_LIST;
        Map<String, String> map = new HashMap<>();
        map.put("customerId", customerId);
        map.put("projectPrice", projectPrice);
        map.put("approveStatus", approveStatus);
        map.put("page", page);
        map.put("pageSize", pageSize);
        final String body = toBody(map, null);
        OkHttpAsyncRequest request = new OkHttpAsyncRequest(tag, url, new RedPacketListParser(), OrderLogic.this);
        sendRequestForPost(tag, request, url, body, true, true);
    }

    /**
     * Sends orderNo as its only key; ShareRedPacketParser turns the reply's data object into a
     * single ShareRedPacketBean.
     */
    public void shareRedPacket(int tag, String orderNo) {
        String url = Constants.SHARE_RED_PACKET;
        Map<String, String> map = new HashMap<>();
        map.put("orderNo", orderNo);
        final String body = toBody(map, null);
        OkHttpAsyncRequest request = new OkHttpAsyncRequest(tag, url, new ShareRedPacketParser(), OrderLogic.this);
        sendRequestForPost(tag, request, url, body, true, true);

    }

}
