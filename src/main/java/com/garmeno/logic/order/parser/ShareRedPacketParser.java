/*
 * On a successful reply, maps the data object onto one ShareRedPacketBean and stores it as the
 * result's extra object; failed replies set nothing.
 */
package com.garmeno.logic.order.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.garmeno.frame.model.InfoResult;
import com.garmeno.frame.parser.JsonParser;
import com.garmeno.logic.order.bean.ShareRedPacketBean;

public class ShareRedPacketParser extends JsonParser {

    @Override
    protected void parseResponse(InfoResult result, JSONObject jsonObject) {
        if (result.isSuccess()) {
            // getString returns the data object as JSON text, or null if the key is missing.
            String jsonObjectResult = jsonObject
                    .getString("data");
            // ShareRedPacketBean takes no type parameters, so this TypeReference parses the text
            // the same way passing the class itself would.
            ShareRedPacketBean shareRedPacketBean = JSON.parseObject(
                    jsonObjectResult,
                    new TypeReference<ShareRedPacketBean>() {
                    });
            result.setExtraObj(shareRedPacketBean);
        }
    }
}
