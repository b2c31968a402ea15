package com.garmeno.frame.interfaces;

import android.os.Message;

/**
 * Description:IResultListener 接收Logic返回的结果（在主线程）
 * Message.what = the tag given to the logic call, Message.obj = the InfoResult.
 */
public interface IResultListener {

    /**
     * The reply succeeded.
     *
     * @param msg the message
     */
    void onSuccess(Message msg);

    /**
     * The request failed, there was no network, or the reply reported a failure.
     *
     * @param msg the message
     */
    void onFail(Message msg);
}
