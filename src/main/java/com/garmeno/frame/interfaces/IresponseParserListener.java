package com.garmeno.frame.interfaces;

import com.garmeno.frame.model.InfoResult;

/**
 * <dl>Description:定义防腐层的抽象接口</dl>
 */
public interface IresponseParserListener {

    /**
     * 解析字节数组
     *
     * @param jsonStr the json str
     * @return info result
     * @throws Exception the exception
     */
    InfoResult doParse(byte[] jsonStr) throws Exception;

    /**
     * 解析字符串
     *
     * @param jsonStr the json str
     * @return info result
     * @throws Exception the exception
     */
    InfoResult doParse(String jsonStr) throws Exception;

}
