/*
 * Turns a payment QR response into a QrBean stored as the result's extra object.
 */
package com.garmeno.logic.order.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.garmeno.frame.model.InfoResult;
import com.garmeno.frame.parser.JsonParser;
import com.garmeno.logic.order.bean.QrBean;

/**
 * 付款二维码代理类: data 为一个 QrBean 对象.
 */
public class QrParser extends JsonParser {

    @Override
    protected void parseResponse(InfoResult infoResult, JSONObject jsonObject) {
        // A failed result is passed over, so the extra object gets no QrBean from this call.
        if (infoResult.isSuccess()) {
            String jsonObjectResult = jsonObject.getString("data");
            QrBean qrBean = JSON.parseObject(jsonObjectResult, new TypeReference<QrBean>() {
            });
            infoResult.setExtraObj(qrBean);
        }
    }
}
