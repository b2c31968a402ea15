package com.garmeno.frame.net.listener;

/**
 * 支持进度条的文件下载监听器
 */
public interface ProgressResponseListener {
    /**
     * 当前已读取长度所占总文件的百分比
     *
     * @param bytesRead 当前读取的字节数
     * @param contentLength 文件总字节数
     * @param done 是否读取完成
     */
    void onResponseProgress(long bytesRead, long contentLength, boolean done);
}
