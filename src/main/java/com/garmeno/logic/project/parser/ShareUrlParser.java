/*
 * Maps the "data" member of a successful response onto a ShareUrl and stores it as the result's
 * extra object. When the result is not marked successful, parseResponse leaves it untouched.
 */
package com.garmeno.logic.project.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.garmeno.frame.model.InfoResult;
import com.garmeno.frame.parser.JsonParser;
import com.garmeno.logic.project.bean.ShareUrl;

/**
 * 分享链接代理类: data 为一个 ShareUrl 对象.
 */
public class ShareUrlParser extends JsonParser {

    @Override
    protected void parseResponse(InfoResult infoResult, JSONObject jsonObject) {
        if (infoResult.isSuccess()) {
            // data is read back as raw JSON text so fastjson can bind it to the bean type named in
            // the TypeReference.
            String jsonObjectResult = jsonObject.getString("data");
            ShareUrl shareUrl = JSON.parseObject(jsonObjectResult, new TypeReference<ShareUrl>() {
            });
            infoResult.setExtraObj(shareUrl);
        }
    }
}
