/*
 * Converts a successful reply's data array into ProjectBean objects and sets the list as the
 * result's extra object.
 */
package com.garmeno.logic.home.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.garmeno.frame.model.InfoResult;
import com.garmeno.frame.parser.JsonParser;
import com.garmeno.logic.project.bean.ProjectBean;

import java.util.ArrayList;

/**
 * 获取优家列表代理类
 */

public class ProjectListParser extends JsonParser {
    @Override
    protected void parseResponse(InfoResult infoResult, JSONObject jsonObject) {
        // Failed results skip parsing entirely and keep their previous extra object.
        if (infoResult.isSuccess()) {
            String jsonObjectResult = jsonObject.getString("data");
            // Each element of the data array becomes one ProjectBean, in the order the server sent
            // them.
            ArrayList<ProjectBean> beanList = JSON.parseObject(jsonObjectResult, new TypeReference<ArrayList<ProjectBean>>() {
            });
            infoResult.setExtraObj(beanList);
        }
    }
}
