/*
 * Turns the "data" array of a successful reply into an ArrayList of AreaListBean and stores it as
 * the InfoResult's extra object.
 */
package com.garmeno.logic.project.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.garmeno.frame.model.InfoResult;
import com.garmeno.frame.parser.JsonParser;
import com.garmeno.logic.project.bean.AreaListBean;

import java.util.ArrayList;

/**
 * 获取区域列表Parser
 */
public class AreaListParser extends JsonParser{
    @Override
    protected void parseResponse(InfoResult rmb, JSONObject infoResult) {
        // When the result is not a success, nothing is parsed and the extra object is left as it
        // was.
        if (rmb.isSuccess()) {
            String jsonObjectResult = infoResult.getString("data");
            // The anonymous TypeReference subclass keeps the element type at run time, so fastjson
            // builds AreaListBean items rather than plain JSON objects.
            ArrayList<AreaListBean> shoppingCarBeans = JSON.parseObject(jsonObjectResult, new TypeReference<ArrayList<AreaListBean>>(){});
            rmb.setExtraObj(shoppingCarBeans);
        }
    }
}
