/*
 * Turns the "data" array of a successful reply into an ArrayList of ReservePeriodBean and stores
 * it on the InfoResult.
 */
package com.garmeno.logic.project.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.garmeno.frame.model.InfoResult;
import com.garmeno.frame.parser.JsonParser;
import com.garmeno.logic.project.bean.ReservePeriodBean;

import java.util.ArrayList;

/**
 * 获取预定日期列表Parser
 */
public class ReservePeriodListParser extends JsonParser {

    public ReservePeriodListParser(){
    }

    @Override
    protected void parseResponse(InfoResult rmb, JSONObject infoResult){
        // Nothing is parsed or set unless the result reports success.
        if (rmb.isSuccess()){
            String jsonObjectResult = infoResult.getString("data");
            // The TypeReference subclass tells fastjson the element type, so each entry becomes a
            // ReservePeriodBean.
            ArrayList<ReservePeriodBean> reservePeriodBeans = JSON.parseObject(jsonObjectResult,new TypeReference<ArrayList<ReservePeriodBean>>(){});
            rmb.setExtraObj(reservePeriodBeans);
        }
    }
}
