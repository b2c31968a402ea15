package com.garmeno.alipayModel;

import java.util.Map;

/**
 * 支付宝支付结果: 取 PayTask.payV2 返回的 map 中的 resultStatus (9000 为支付成功) 与 result.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
