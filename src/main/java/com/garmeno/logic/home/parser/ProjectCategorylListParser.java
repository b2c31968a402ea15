/*
 * Reads the data array of a successful reply as ProjectCategoryBean items and stores the list as
 * the result's extra object.
 */
package com.garmeno.logic.home.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.garmeno.frame.model.InfoResult;
import com.garmeno.frame.parser.JsonParser;
import com.garmeno.logic.home.model.ProjectCategoryBean;

import java.util.ArrayList;

/**
 *获取产品大类列表代理类
 */

public class ProjectCategorylListParser extends JsonParser {
    @Override
    protected void parseResponse(InfoResult infoResult, JSONObject jsonObject) {
        // Nothing is parsed unless the result already reports success.
        if (infoResult.isSuccess()) {
            String jsonObjectResult = jsonObject.getString("data");
            // The TypeReference carries the element type past erasure so each element becomes a
            // ProjectCategoryBean.
            ArrayList<ProjectCategoryBean> beanList = JSON.parseObject(jsonObjectResult, new TypeReference<ArrayList<ProjectCategoryBean>>() {
            });
            infoResult.setExtraObj(beanList);
        }
    }
}
