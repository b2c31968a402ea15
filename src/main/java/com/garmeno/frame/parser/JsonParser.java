package com.garmeno.frame.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garmeno.frame.interfaces.IresponseParserListener;
import com.garmeno.frame.model.InfoResult;

import java.nio.charset.Charset;

/**
 * Reads the reply envelope {"result":1,"message":..,"data":..,"propertise":{}} into an InfoResult
 * (success = result 1, desc = message, stateResult = result as a string), then lets the subclass
 * read the payload from the same object.
 */
public abstract class JsonParser implements IresponseParserListener {

    @Override
    public InfoResult doParse(byte[] jsonStr) throws Exception {
        return doParse(new String(jsonStr, Charset.forName("UTF-8")));
    }

    @Override
    public InfoResult doParse(String jsonStr) throws Exception {
        JSONObject jsonObject = JSON.parseObject(jsonStr);
        int result = jsonObject.getIntValue("result");
        InfoResult infoResult = new InfoResult();
        infoResult.setSuccess(result == 1);
        infoResult.setStateResult(String.valueOf(result));
        infoResult.setDesc(jsonObject.getString("message"));
        parseResponse(infoResult, jsonObject);
        return infoResult;
    }

    /**
     * Reads the payload of the reply into infoResult's extra object.
     *
     * @param infoResult the result, already filled from the envelope
     * @param jsonObject the whole reply
     */
    protected abstract void parseResponse(InfoResult infoResult, JSONObject jsonObject);
}
