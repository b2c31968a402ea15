/*
 * On a successful reply, turns the data array into a list of OrderBean and stores it as the
 * result's extra object; a failed reply leaves it unset.
 */
package com.garmeno.logic.order.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.garmeno.frame.model.InfoResult;
import com.garmeno.frame.parser.JsonParser;
import com.garmeno.logic.order.bean.OrderBean;

import java.util.ArrayList;

public class OrderParser extends JsonParser {

    @Override
    protected void parseResponse(InfoResult result, JSONObject jsonObject) {
        if (result.isSuccess()) {
            String jsonObjectResult = jsonObject.getString("data");
            // The anonymous TypeReference subclass keeps the OrderBean element type, which a plain
            // generic class literal would lose at runtime.
            ArrayList<OrderBean> shoppingCarBeans = JSON.parseObject(jsonObjectResult, new TypeReference<ArrayList<OrderBean>>() {
            });
            result.setExtraObj(shoppingCarBeans);
        }
    }
}
