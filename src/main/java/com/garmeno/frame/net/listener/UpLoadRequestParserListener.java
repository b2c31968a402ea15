package com.garmeno.frame.net.listener;

import com.garmeno.frame.model.InfoResult;

/**
 * 支持自定义数据格式的请求
 */

public interface UpLoadRequestParserListener {
    /**
     * 解析返回值的json数据
     *
     * @param json 返回值json数据（注意判断非null）
     * @return InfoResult
     * @throws Exception 异常
     */
    InfoResult doParser(String json) throws Exception;

    /**
     * 当前上传的字节数和字节总数
     *
     * @param bytesWritten 上传字节数
     * @param contentLength 总字节数
     * @param done 是否上传完成
     * @return InfoResult
     */
    InfoResult onRequestProgress(long bytesWritten, long contentLength, boolean done);
}
