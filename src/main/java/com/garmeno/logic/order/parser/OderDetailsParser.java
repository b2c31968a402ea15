/*
 * Turns an order detail response into an OrderBean stored as the result's extra object.
 */
package com.garmeno.logic.order.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.garmeno.frame.model.InfoResult;
import com.garmeno.frame.parser.JsonParser;
import com.garmeno.logic.order.bean.OrderBean;

/**
 * 订单详情代理类: data 为一个 OrderBean 对象.
 */
public class OderDetailsParser extends JsonParser {

    @Override
    protected void parseResponse(InfoResult infoResult, JSONObject jsonObject) {
        if (infoResult.isSuccess()) {
            // The data value is taken as text and parsed again into the typed bean; on a failed
            // result nothing is stored.
            String jsonObjectResult = jsonObject.getString("data");
            OrderBean orderBean = JSON.parseObject(jsonObjectResult, new TypeReference<OrderBean>() {
            });
            infoResult.setExtraObj(orderBean);
        }
    }
}
