/*
 * Converts the "data" member of a successful login or profile response into a UserInfoBean and
 * sets it as the result's extra object. Unsuccessful results are left as they are.
 */
package com.garmeno.logic.user.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.garmeno.frame.model.InfoResult;
import com.garmeno.frame.parser.JsonParser;
import com.garmeno.logic.user.model.UserInfoBean;

/**
 * 用户信息代理类: data 为一个 UserInfoBean 对象 (登录与获取用户信息).
 */
public class UserInfoParser extends JsonParser {

    @Override
    protected void parseResponse(InfoResult infoResult, JSONObject jsonObject) {
        if (infoResult.isSuccess()) {
            // The member is pulled out as a string so that fastjson can bind it to the entity
            // class.
            String jsonObjectResult = jsonObject.getString("data");
            UserInfoBean userInfoBean = JSON.parseObject(jsonObjectResult, new TypeReference<UserInfoBean>() {
            });
            infoResult.setExtraObj(userInfoBean);
        }
    }
}
