/*
 * On a successful reply, turns the data array into a list of PayModeBean for the result's extra
 * object; nothing is set on failure.
 */
package com.garmeno.logic.order.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.garmeno.frame.model.InfoResult;
import com.garmeno.frame.parser.JsonParser;
import com.garmeno.logic.order.bean.PayModeBean;

import java.util.ArrayList;

public class PayModeListParser extends JsonParser{

    @Override
    protected void parseResponse(InfoResult result, JSONObject jsonObject) {
        if (result.isSuccess()) {
            // data is read back as text and then parsed a second time, this time into typed beans.
            String jsonObjectResult = jsonObject.getString("data");
            // The TypeReference subclass carries the PayModeBean element type at runtime, so the
            // list holds beans rather than generic maps.
            ArrayList<PayModeBean> shoppingCarBeans = JSON.parseObject(jsonObjectResult,
                    new TypeReference<ArrayList<PayModeBean>>() {
                    });
            result.setExtraObj(shoppingCarBeans);
        }
    }

}
