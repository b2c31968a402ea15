/*
 * Turns a successful reply's data field into a list of BannerBean and stores it as the result's
 * extra object.
 */
package com.garmeno.logic.home.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.garmeno.frame.model.InfoResult;
import com.garmeno.frame.parser.JsonParser;
import com.garmeno.logic.home.model.BannerBean;

import java.util.ArrayList;

/**
 * banner 代理类
 */

public class BannerListParser extends JsonParser {
    @Override
    protected void parseResponse(InfoResult infoResult, JSONObject jsonObject) {
        // On failure the extra object is left as it was, so callers should check success before
        // casting it.
        if (infoResult.isSuccess()) {
            String jsonObjectResult = jsonObject.getString("data");
            // The anonymous TypeReference subclass keeps the generic element type, so fastjson
            // builds BannerBean items rather than plain JSON objects.
            ArrayList<BannerBean> beanList = JSON.parseObject(jsonObjectResult, new TypeReference<ArrayList<BannerBean>>() {
            });
            infoResult.setExtraObj(beanList);
        }
    }
}
