/*
 * Turns a successful evaluation-list reply into an ArrayList of EvaluteBean, parsed from the
 * "data" field and stored as the InfoResult's extra object; on an unsuccessful reply nothing is
 * set. StaffLogic uses it for both staff and project evaluation lists.
 */
package com.garmeno.logic.staff.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.garmeno.frame.model.InfoResult;
import com.garmeno.frame.parser.JsonParser;
import com.garmeno.logic.staff.bean.EvaluteBean;

import java.util.ArrayList;

public class EvaluteListParser extends JsonParser {

    @Override
    protected void parseResponse(InfoResult info, JSONObject json) {
        if (info.isSuccess()) {
            String jsonObjectResult = json.getString("data");
            ArrayList<EvaluteBean> evalueList = JSON.parseObject(jsonObjectResult,
                    new TypeReference<ArrayList<EvaluteBean>>(){});
            info.setExtraObj(evalueList);
        }
    }
}
