/*
 * On a successful reply, turns the data array into a list of RedPacketBean and stores it as the
 * result's extra object; failed replies set nothing.
 */
package com.garmeno.logic.order.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.garmeno.frame.model.InfoResult;
import com.garmeno.frame.parser.JsonParser;
import com.garmeno.logic.order.bean.RedPacketBean;

import java.util.ArrayList;

public class RedPacketListParser extends JsonParser {

    @Override
    protected void parseResponse(InfoResult result, JSONObject jsonObject) {
        if (result.isSuccess()) {
            // getString returns the data field as JSON text, or null if the key is missing.
            String jsonObjectResult = jsonObject
                    .getString("data");
            // The anonymous TypeReference keeps RedPacketBean as the element type at runtime, so
            // each entry is mapped to a bean.
            ArrayList<RedPacketBean> shoppingCarBeans = JSON.parseObject(
                    jsonObjectResult,
                    new TypeReference<ArrayList<RedPacketBean>>() {
                    });
            result.setExtraObj(shoppingCarBeans);
        }
    }
}
