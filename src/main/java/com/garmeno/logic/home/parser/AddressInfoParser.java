/*
 * Turns a city list response into an AddressInfos object and stores it as the result's extra
 * object.
 */
package com.garmeno.logic.home.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.garmeno.frame.model.InfoResult;
import com.garmeno.frame.parser.JsonParser;
import com.garmeno.logic.home.model.AddressInfos;

/**
 * 城市列表代理类: data 为一个 AddressInfos 对象 (hot 与 common).
 */
public class AddressInfoParser extends JsonParser {

    @Override
    protected void parseResponse(InfoResult infoResult, JSONObject jsonObject) {
        // Only a successful result is parsed; on failure this method sets no extra object, so
        // check success before reading it.
        if (infoResult.isSuccess()) {
            String jsonObjectResult = jsonObject.getString("data");
            AddressInfos addressInfos = JSON.parseObject(jsonObjectResult, new TypeReference<AddressInfos>() {
            });
            infoResult.setExtraObj(addressInfos);
        }
    }
}
