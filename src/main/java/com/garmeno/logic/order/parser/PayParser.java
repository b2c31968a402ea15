/*
 * Turns a payment response into a PayBean stored as the result's extra object.
 */
package com.garmeno.logic.order.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.garmeno.frame.model.InfoResult;
import com.garmeno.frame.parser.JsonParser;
import com.garmeno.logic.order.bean.PayBean;

/**
 * 支付参数代理类: data 为一个 PayBean 对象.
 */
public class PayParser extends JsonParser {

    @Override
    protected void parseResponse(InfoResult infoResult, JSONObject jsonObject) {
        if (infoResult.isSuccess()) {
            String jsonObjectResult = jsonObject.getString("data");
            // Parsing goes through the data text with a TypeReference; fields the JSON lacks stay
            // null in the bean.
            PayBean payBean = JSON.parseObject(jsonObjectResult, new TypeReference<PayBean>() {
            });
            infoResult.setExtraObj(payBean);
        }
    }
}
