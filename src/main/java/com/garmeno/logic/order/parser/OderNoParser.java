/*
 * Handles replies whose data field is one value: on success it reads that value as a string, wraps
 * it in an OrderNoBean and stores it as the result's extra object.
 */
package com.garmeno.logic.order.parser;

import com.alibaba.fastjson.JSONObject;
import com.garmeno.frame.model.InfoResult;
import com.garmeno.frame.parser.JsonParser;
import com.garmeno.logic.order.bean.OrderNoBean;

public class OderNoParser extends JsonParser {

    @Override
    protected void parseResponse(InfoResult result, JSONObject jsonObject) {
        if (result.isSuccess()) {
            OrderNoBean orderNoBean = new OrderNoBean();
            // getString yields null when data is absent, so the bean then holds null.
            String no = jsonObject.getString("data");
            orderNoBean.setData(no);
            result.setExtraObj(orderNoBean);
        }

    }
}
