/*
 * Parses a successful reply's data array into StaffBean objects and attaches the list to the
 * result.
 */
package com.garmeno.logic.home.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.garmeno.frame.model.InfoResult;
import com.garmeno.frame.parser.JsonParser;
import com.garmeno.logic.staff.bean.StaffBean;

import java.util.ArrayList;

/**
 * 靠谱达人列表代理类
 */

public class PersonnalListParser extends JsonParser {
    @Override
    protected void parseResponse(InfoResult infoResult, JSONObject jsonObject) {
        // A failed result passes through with its extra object unchanged.
        if (infoResult.isSuccess()) {
            String jsonObjectResult = jsonObject.getString("data");
            // Each array element maps to one StaffBean, so an empty array yields an empty list.
            ArrayList<StaffBean> beanList = JSON.parseObject(jsonObjectResult, new TypeReference<ArrayList<StaffBean>>() {
            });
            infoResult.setExtraObj(beanList);
        }
    }
}
