/*
 * Stand-in for the Alipay payment SDK (com.alipay.sdk.app.PayTask), which no public registry
 * serves. A billing stand-in: it takes no money and always answers unpaid, as when the user
 * leaves the payment without paying (resultStatus 6001).
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /** Answers for the given order; the answer is never "paid" (9000). */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户中途取消");
        return result;
    }
}
