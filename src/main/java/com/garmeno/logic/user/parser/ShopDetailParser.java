/*
 * Parses a successful response's "data" member into a ShopDetailBean and stores it as the extra
 * object. Results that are not successful get nothing set here.
 */
package com.garmeno.logic.user.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.garmeno.frame.model.InfoResult;
import com.garmeno.frame.parser.JsonParser;
import com.garmeno.logic.user.model.ShopDetailBean;

/**
 * 门店详情代理类: data 为一个 ShopDetailBean 对象.
 */
public class ShopDetailParser extends JsonParser {

    @Override
    protected void parseResponse(InfoResult infoResult, JSONObject jsonObject) {
        if (infoResult.isSuccess()) {
            // data is read as JSON text and then bound to ShopDetailBean through the
            // TypeReference.
            String jsonObjectResult = jsonObject.getString("data");
            ShopDetailBean shopDetailBean = JSON.parseObject(jsonObjectResult, new TypeReference<ShopDetailBean>() {
            });
            infoResult.setExtraObj(shopDetailBean);
        }
    }
}
