/*
 * Loads the province and city list from a bundled asset off the main thread and hands it back
 * through a listener. doInBackground parses the whole file with fastjson into one result object,
 * recording either the list or the exception message. onPostExecute wraps that result in a Message
 * tagged with the caller's tag and routes it to onSuccess or onFail.
 */
package com.garmeno.logic.task;

import android.content.Context;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.garmeno.frame.asynctask.AsyncTask;
import com.garmeno.frame.interfaces.IResultListener;
import com.garmeno.frame.model.InfoResult;
import com.garmeno.logic.task.model.ProvinceInfo;

import java.io.InputStream;
import java.util.List;

/**
 * 读取省市列表 (assets/area.json), 结果在主线程交给 listener:
 * Message.what = tag, Message.obj = InfoResult, 成功时 extraObj 为 List&lt;ProvinceInfo&gt;.
 */
public class AreaTask extends AsyncTask<Void, Void, InfoResult> {

    private static final String AREA_FILE = "area.json";

    private final Context context;
    private final int tag;
    private final IResultListener listener;

    public AreaTask(Context context, int tag, IResultListener listener) {
        // Keeps the application context rather than the caller's, so a running task does not hold
        // on to an activity.
        this.context = context.getApplicationContext();
        this.tag = tag;
        this.listener = listener;
    }

    @Override
    protected InfoResult doInBackground(Void... params) {
        InfoResult infoResult = new InfoResult();
        // try-with-resources closes the asset stream whether parsing succeeds or throws.
        try (InputStream in = context.getAssets().open(AREA_FILE)) {
            List<ProvinceInfo> provinceInfoList = JSON.parseObject(in, new TypeReference<List<ProvinceInfo>>() {
            }.getType());
            infoResult.setSuccess(true);
            infoResult.setExtraObj(provinceInfoList);
        } catch (Exception e) {
            infoResult.setSuccess(false);
            infoResult.setDesc(e.getMessage());
        }
        return infoResult;
    }

    @Override
    protected void onPostExecute(InfoResult infoResult) {
        Message msg = Message.obtain();
        msg.what = tag;
        msg.obj = infoResult;
        if (infoResult.isSuccess()) {
            listener.onSuccess(msg);
        } else {
            listener.onFail(msg);
        }
    }
}
