package server;

import com.alibaba.fastjson.JSONObject;

/**
 * The backend stand-in's data as the tests read and set it: the stand-in runs in their JVM
 * (BackendServer.start), so they reach it directly, not over a path of its own.
 */
public final class BackendData {

    private BackendData() {
    }

    /**
     * The verification code the stand-in last sent to phone for operationType (1 register, 2
     * password); null before it sent one.
     */
    public static String code(String phone, String operationType) {
        synchronized (BackendServer.backend) {
            JSONObject code = BackendServer.backend.codes.get(phone + "|" + operationType);
            return code == null ? null : code.getString("code");
        }
    }

    /**
     * Moves an order to a state that no app call reaches (e.g. "2", served).
     */
    public static void setOrderState(String orderNo, String state) {
        synchronized (BackendServer.backend) {
            order(orderNo).put("approveStatus", state);
        }
    }

    /**
     * Moves an order's creation time, which starts its time to pay, to createMs.
     */
    public static void setOrderCreated(String orderNo, long createMs) {
        synchronized (BackendServer.backend) {
            order(orderNo).put("createMs", createMs);
        }
    }

    private static JSONObject order(String orderNo) {
        for (JSONObject order : BackendServer.backend.orders) {
            if (orderNo.equals(order.getString("orderNo"))) {
                return order;
            }
        }
        throw new AssertionError("no order " + orderNo);
    }

    /**
     * The customer's last feedback text.
     */
    public static String feedback(String customerId) {
        String content = null;
        synchronized (BackendServer.backend) {
            for (JSONObject f : BackendServer.backend.feedback) {
                if (customerId.equals(f.getString("customerId"))) {
                    content = f.getString("content");
                }
            }
        }
        return content;
    }
}
