/*
 * Converts the data array of a successful reply into MessageBean objects and attaches the list to
 * the result.
 */
package com.garmeno.logic.home.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.garmeno.frame.model.InfoResult;
import com.garmeno.frame.parser.JsonParser;
import com.garmeno.logic.home.model.MessageBean;

import java.util.ArrayList;

/**
 * 获取消息列表代理类
 */

public class MessageListParser extends JsonParser {
    @Override
    protected void parseResponse(InfoResult infoResult, JSONObject jsonObject) {
        if (infoResult.isSuccess()) {
            // data is read back as a JSON string and parsed again; a missing data key gives a null
            // string here.
            String jsonObjectResult = jsonObject.getString("data");
            ArrayList<MessageBean> beanList = JSON.parseObject(jsonObjectResult, new TypeReference<ArrayList<MessageBean>>() {
            });
            // Only successful replies set the extra object; failed ones leave it untouched.
            infoResult.setExtraObj(beanList);
        }
    }
}
