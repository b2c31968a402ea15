/*
 * Reads a successful reply's "data" field as JSON text, turns it into an ArrayList of ProjectBean
 * with fastjson, and attaches the list to the InfoResult.
 */
package com.garmeno.logic.project.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.garmeno.frame.model.InfoResult;
import com.garmeno.frame.parser.JsonParser;
import com.garmeno.logic.project.bean.ProjectBean;

import java.util.ArrayList;

/**
 * 获取项目列表Parser
 */
public class ProjectListParser extends JsonParser {
    public ProjectListParser(){
    }

    /*
    * 利用fastJSON库，来把一个jsonObject 的key值转换为自定义的javaBean实例
    * */
    @Override
    protected void parseResponse(InfoResult rmb, JSONObject infoResult){
        // Failed results skip parsing, so callers must check success before reading the extra
        // object.
        if (rmb.isSuccess()){
            // get json data from our jsonObject
            String jsonObjectResult = infoResult.getString("data");
            // change the jsonObjectResult to our defined javaBean
            ArrayList<ProjectBean> shoppingCarBeans = JSON.parseObject(jsonObjectResult,new TypeReference<ArrayList<ProjectBean>>(){});
            // The list is set as the extra object, which is where a caller reading the result
            // picks it up.
            rmb.setExtraObj(shoppingCarBeans);
        }
    }
}
