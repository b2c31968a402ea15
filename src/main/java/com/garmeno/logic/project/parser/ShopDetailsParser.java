/*
 * Binds a successful response's "data" member to a ShopBean and attaches it to the result as its
 * extra object. A result that is not marked successful keeps no extra object from this parser.
 */
package com.garmeno.logic.project.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.garmeno.frame.model.InfoResult;
import com.garmeno.frame.parser.JsonParser;
import com.garmeno.logic.project.bean.ShopBean;

/**
 * 门店详情代理类: data 为一个 ShopBean 对象.
 */
public class ShopDetailsParser extends JsonParser {

    @Override
    protected void parseResponse(InfoResult infoResult, JSONObject jsonObject) {
        if (infoResult.isSuccess()) {
            // The member is taken as a JSON string and parsed a second time into the concrete bean
            // type.
            String jsonObjectResult = jsonObject.getString("data");
            ShopBean shopBean = JSON.parseObject(jsonObjectResult, new TypeReference<ShopBean>() {
            });
            infoResult.setExtraObj(shopBean);
        }
    }
}
