/*
 * Turns the "data" array of a successful reply into an ArrayList of ShopBean with fastjson and
 * sets it as the InfoResult's extra object.
 */
package com.garmeno.logic.project.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.garmeno.frame.model.InfoResult;
import com.garmeno.frame.parser.JsonParser;
import com.garmeno.logic.project.bean.ShopBean;

import java.util.ArrayList;

/**
 * 获取商店列表Parser
 */
public class ShopListParser extends JsonParser{
    @Override
    protected void parseResponse(InfoResult rmb, JSONObject infoResult){
        // Parsing runs only on success, so a failed reply carries no shop list from this parser.
        if (rmb.isSuccess()){
            // get json data from our jsonObject
            String jsonObjectResult = infoResult.getString("data");
            // change the jsonObjectResult to our defined javaBean
            ArrayList<ShopBean> shoppingCarBeans = JSON.parseObject(jsonObjectResult,new TypeReference<ArrayList<ShopBean>>(){});
            rmb.setExtraObj(shoppingCarBeans);
        }
    }
}
