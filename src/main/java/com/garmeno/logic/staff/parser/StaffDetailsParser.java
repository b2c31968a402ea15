/*
 * Turns a successful response's "data" member into a StaffBean and sets it as the result's extra
 * object. Failed results pass through this parser unchanged.
 */
package com.garmeno.logic.staff.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.garmeno.frame.model.InfoResult;
import com.garmeno.frame.parser.JsonParser;
import com.garmeno.logic.staff.bean.StaffBean;

/**
 * 美容师详情代理类: data 为一个 StaffBean 对象.
 */
public class StaffDetailsParser extends JsonParser {

    @Override
    protected void parseResponse(InfoResult infoResult, JSONObject jsonObject) {
        if (infoResult.isSuccess()) {
            // The data member is fetched as a string so the generic fastjson parse can target
            // StaffBean.
            String jsonObjectResult = jsonObject.getString("data");
            StaffBean staffBean = JSON.parseObject(jsonObjectResult, new TypeReference<StaffBean>() {
            });
            infoResult.setExtraObj(staffBean);
        }
    }
}
