/*
 * Turns an order count response into an OrderGroupNum stored as the result's extra object.
 */
package com.garmeno.logic.order.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.garmeno.frame.model.InfoResult;
import com.garmeno.frame.parser.JsonParser;
import com.garmeno.logic.order.bean.OrderGroupNum;

/**
 * 各状态订单数代理类: data 为一个 OrderGroupNum 对象.
 */
public class OrderGroupNumParser extends JsonParser {

    @Override
    protected void parseResponse(InfoResult infoResult, JSONObject jsonObject) {
        // Only on success; a caller reading the extra object after a failed call gets no value set
        // by this method.
        if (infoResult.isSuccess()) {
            String jsonObjectResult = jsonObject.getString("data");
            OrderGroupNum orderGroupNum = JSON.parseObject(jsonObjectResult, new TypeReference<OrderGroupNum>() {
            });
            infoResult.setExtraObj(orderGroupNum);
        }
    }
}
