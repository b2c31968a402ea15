package com.garmeno.frame.parser;

import com.alibaba.fastjson.JSONObject;
import com.garmeno.frame.model.InfoResult;

/**
 * For replies whose payload nobody reads: only the envelope (result, message) counts.
 */
public class SimpleJsonParser extends JsonParser {

    @Override
    protected void parseResponse(InfoResult infoResult, JSONObject jsonObject) {
    }
}
