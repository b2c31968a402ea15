/*
 * Reads the "data" field of a successful reply as text and parses it into an ArrayList of
 * StaffBean kept as the InfoResult's extra object. The anonymous TypeReference keeps the element
 * type through parsing, and failed replies are left untouched.
 */
package com.garmeno.logic.staff.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.garmeno.frame.model.InfoResult;
import com.garmeno.frame.parser.JsonParser;
import com.garmeno.logic.staff.bean.StaffBean;

import java.util.ArrayList;

public class StaffListParser extends JsonParser {

    @Override
    protected void parseResponse(InfoResult info, JSONObject json) {
        if (info.isSuccess()) {
            String jsonObjectResult = json.getString("data");
            ArrayList<StaffBean> staffBeanList = JSON.parseObject(jsonObjectResult,
                    new TypeReference<ArrayList<StaffBean>>(){});
            info.setExtraObj(staffBeanList);
        }
    }
}
