/*
 * Reads a successful reply's "data" field and turns it into an ArrayList of ProjectTypeBean with
 * fastjson. The list is attached to the InfoResult as its extra object, and failed replies are
 * left unparsed.
 */
package com.garmeno.logic.project.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.garmeno.frame.model.InfoResult;
import com.garmeno.frame.parser.JsonParser;
import com.garmeno.logic.project.bean.ProjectTypeBean;

import java.util.ArrayList;

/**
 * 获取项目类型列表Parser
 */
public class ProjectTypeListParser extends JsonParser {

    public ProjectTypeListParser(){
    }

    /*
    * 利用fastJSON库，来把一个jsonObject 的key值转换为自定义的javaBean实例
    * */
    @Override
    protected void parseResponse(InfoResult rmb, JSONObject infoResult){
        if (rmb.isSuccess()){
            // get json data from our jsonObject
            String jsonObjectResult = infoResult.getString("data");
            // change the jsonObjectResult to our defined javaBean
            ArrayList<ProjectTypeBean> shoppingCarBeans = JSON.parseObject(jsonObjectResult,new TypeReference<ArrayList<ProjectTypeBean>>(){});
            rmb.setExtraObj(shoppingCarBeans);
        }
    }
}
