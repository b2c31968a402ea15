/*
 * Parses a successful reply's "data" array into an ArrayList of ReserveTimeBean and attaches it to
 * the InfoResult.
 */
package com.garmeno.logic.project.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.garmeno.frame.model.InfoResult;
import com.garmeno.frame.parser.JsonParser;
import com.garmeno.logic.project.bean.ReserveTimeBean;

import java.util.ArrayList;

/**
 * 获取预定时间列表Parser
 */
public class ReserveTimeListParser extends JsonParser {
    public ReserveTimeListParser(){
    }
    @Override
    protected void parseResponse(InfoResult rmb, JSONObject infoResult){
        // A failed result is left untouched, with no extra object set by this parser.
        if (rmb.isSuccess()){
            String jsonObjectResult = infoResult.getString("data");
            // The anonymous TypeReference keeps the generic type, so fastjson creates
            // ReserveTimeBean items.
            ArrayList<ReserveTimeBean> reservePeriodBeans = JSON.parseObject(jsonObjectResult,new TypeReference<ArrayList<ReserveTimeBean>>(){});
            rmb.setExtraObj(reservePeriodBeans);
        }
    }
}
