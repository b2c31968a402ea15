package com.garmeno.frame.logic;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializeFilter;
import com.garmeno.frame.interfaces.ILogic;
import com.garmeno.frame.interfaces.IResultListener;
import com.garmeno.frame.interfaces.IresponseParserListener;
import com.garmeno.frame.model.InfoResult;
import com.garmeno.frame.net.OkHttpAsyncRequest;
import com.garmeno.frame.net.OkHttpAsyncUploadAndDownLoadRequest;
import com.garmeno.frame.net.listener.UpLoadRequestParserListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base of the logic classes: posts their requests and hands each result to the registered
 * listeners (the screens) on the main thread, as a Message with what = the tag and obj = the
 * InfoResult, through onSuccess when the reply succeeded and onFail otherwise.
 */
public abstract class BaseOkHttpLogic implements ILogic {

    private final List<Object> listeners = new ArrayList<>();
    /**
     * The last request sent under each tag, for cancelling.
     */
    private final Map<Integer, OkHttpAsyncRequest> requests = new ConcurrentHashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            InfoResult infoResult = (InfoResult) msg.obj;
            for (Object listener : new ArrayList<>(listeners)) {
                if (listener instanceof IResultListener) {
                    Message message = Message.obtain(msg);
                    if (infoResult.isSuccess()) {
                        ((IResultListener) listener).onSuccess(message);
                    } else {
                        ((IResultListener) listener).onFail(message);
                    }
                }
            }
        }
    };

    public BaseOkHttpLogic(Object listener) {
        register(listener);
    }

    @Override
    public void register(Object listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void unregister(Object listener) {
        listeners.remove(listener);
    }

    @Override
    public void unregisterAll() {
        listeners.clear();
    }

    /**
     * Called by the requests, on any thread.
     */
    @Override
    public void onResult(int taskTag, Object result) {
        handler.obtainMessage(taskTag, result).sendToTarget();
    }

    /**
     * Cancels the request sent under the tag (an Integer); its result is not delivered.
     */
    @Override
    public void cancel(Object taskTag) {
        if (taskTag instanceof Integer) {
            OkHttpAsyncRequest request = requests.remove(taskTag);
            if (request != null) {
                request.cancel();
            }
            handler.removeMessages((Integer) taskTag);
        }
    }

    @Override
    public void cancelAll() {
        for (Integer tag : new ArrayList<>(requests.keySet())) {
            cancel(tag);
        }
        handler.removeCallbacksAndMessages(null);
    }

    public void cancleRequest(int tag) {
        cancel(tag);
    }

    /**
     * The request body: the parameters as JSON. Null values are left out.
     */
    protected String toBody(Map<String, String> params, SerializeFilter filter) {
        return JSON.toJSONString(params, filter);
    }

    protected void sendRequestForPost(int tag, OkHttpAsyncRequest request, String url, String body, boolean flagHeader, boolean flagLogin) {
        requests.put(tag, request);
        request.post(url, body, flagHeader, flagLogin);
    }

    /**
     * Sends the parameters and files as one multipart upload; the reply is read by the request's
     * parser and reported under the request's tag.
     */
    protected void sendRequestForPostWithFile(OkHttpAsyncRequest request, String url, Map<String, String> params, List<File> files, boolean flagHeader) {
        UploadReply reply = new UploadReply(request.getParser());
        new OkHttpAsyncUploadAndDownLoadRequest(request.tag, url, reply, reply).UploadFile(url, params, files, flagHeader);
    }

    /**
     * Joins an upload to this logic: parses the upload's reply with the request's parser and
     * passes on only that reply. The upload also reports its progress through onResult; no screen
     * shows it, and as a success it would read as the finished upload.
     */
    private class UploadReply implements UpLoadRequestParserListener, ILogic {

        private final IresponseParserListener parser;
        private volatile InfoResult reply;

        UploadReply(IresponseParserListener parser) {
            this.parser = parser;
        }

        @Override
        public InfoResult doParser(String json) throws Exception {
            reply = parser.doParse(json);
            return reply;
        }

        @Override
        public InfoResult onRequestProgress(long bytesWritten, long contentLength, boolean done) {
            return null;
        }

        @Override
        public void onResult(int taskTag, Object result) {
            if (result != null && result == reply) {
                BaseOkHttpLogic.this.onResult(taskTag, result);
            }
        }

        @Override
        public void register(Object listener) {
            BaseOkHttpLogic.this.register(listener);
        }

        @Override
        public void unregister(Object listener) {
            BaseOkHttpLogic.this.unregister(listener);
        }

        @Override
        public void unregisterAll() {
            BaseOkHttpLogic.this.unregisterAll();
        }

        @Override
        public void cancel(Object taskTag) {
            BaseOkHttpLogic.this.cancel(taskTag);
        }

        @Override
        public void cancelAll() {
            BaseOkHttpLogic.this.cancelAll();
        }
    }
}
