/*
 * Turns a project detail response into a ProjectBean stored as the result's extra object.
 */
package com.garmeno.logic.project.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.garmeno.frame.model.InfoResult;
import com.garmeno.frame.parser.JsonParser;
import com.garmeno.logic.project.bean.ProjectBean;

/**
 * 项目详情代理类: data 为一个 ProjectBean 对象.
 */
public class ProjectDetailsParser extends JsonParser {

    @Override
    protected void parseResponse(InfoResult infoResult, JSONObject jsonObject) {
        // Skipped on failure, so no ProjectBean is stored; otherwise the data text is parsed with
        // a TypeReference into the bean.
        if (infoResult.isSuccess()) {
            String jsonObjectResult = jsonObject.getString("data");
            ProjectBean projectBean = JSON.parseObject(jsonObjectResult, new TypeReference<ProjectBean>() {
            });
            infoResult.setExtraObj(projectBean);
        }
    }
}
