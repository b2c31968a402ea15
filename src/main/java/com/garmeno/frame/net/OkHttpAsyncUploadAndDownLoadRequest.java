/*
 * Sends a multipart POST of form fields and files through OkHttp, and reports both upload progress
 * and the final parsed result to an ILogic under one integer tag. The constructor prepares
 * localized JSON error bodies and builds a client with fixed timeouts. UploadFile checks the
 * network, then the URL shape, builds the body, wraps it in UpLoadRequestBody for progress
 * callbacks and enqueues the call. Each failure path turns into one of the canned JSON strings and
 * goes through the caller's parser in report, so errors reach the logic the same way successes do.
 * The infoResult field is shared by progress callbacks, the final response and report.
 */
package com.garmeno.frame.net;

import android.text.TextUtils;

import com.garmeno.AppDroid;
import com.garmeno.R;
import com.garmeno.frame.interfaces.ILogic;
import com.garmeno.frame.model.InfoResult;
import com.garmeno.frame.net.listener.UpLoadRequestParserListener;
import com.garmeno.frame.net.progress.UpLoadRequestBody;
import com.garmeno.utils.NetworkUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkHttpAsyncUploadAndDownLoadRequest {

    /**
     * Every file part is sent with this content type, whatever the file's real format.
     */
    private okhttp3.MediaType MEDIA_TYPE_PNG = okhttp3.MediaType.parse("image/png");
    public String url;
    public int tag;
    private InfoResult infoResult;
    private ILogic logic;
    private UpLoadRequestParserListener upLoadRequestListener;
    private OkHttpClient okHttpClient;
    /**
     * Values are in seconds and are read only once, when the constructor builds the client, so
     * changing them later has no effect.
     */
    private int readTimeOut = 30;
    private int writeTimeOut = 15;
    private int connectTimeOut = 25;
    /**
     * The constructor fills these JSON bodies: result -1 for request or upload failure, -2 for no
     * network, and -3 with the request-failure text.
     */
    private String error_msg = "";
    private String upload_error_msg = "";
    private String no_net_msg = "";
    private String back_login_msg = "";
    /**
     * Rebuilt on each UploadFile call and then enqueued, so the field holds only the most recent
     * request.
     */
    private Request request = null;

    /**
     * The error texts are resolved through AppDroid here, so the application instance must already
     * exist when this object is created.
     */
    public OkHttpAsyncUploadAndDownLoadRequest(int tag, String url, UpLoadRequestParserListener listener, ILogic logic) {
        error_msg = "{\"result\": -1,\"message\": \"" + AppDroid.getInstance().getString(R.string.requesting_failure) + "\",\"propertise\": {}}";
        upload_error_msg = "{\"result\": -1,\"message\": \"" + AppDroid.getInstance().getString(R.string.upload_fail) + "\",\"propertise\": {}}";
        no_net_msg = "{\"result\": -2,\"message\": \"" + AppDroid.getInstance().getString(R.string.network_unavailable) + "\",\"propertise\": {}}";
        back_login_msg = "{\"result\": -3,\"message\": \"" + AppDroid.getInstance().getString(R.string.requesting_failure) + "\",\"propertise\": {}}";
        this.tag = tag;
        this.url = url;
        this.logic = logic;
        this.upLoadRequestListener = listener;
        //设置超时
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(connectTimeOut, TimeUnit.SECONDS)
                .readTimeout(readTimeOut, TimeUnit.SECONDS)
                .writeTimeout(writeTimeOut, TimeUnit.SECONDS)
                .build();
    }

    /**
     * 上传文件
     *
     * @param url
     * @param postMap
     * @param files
     * @param flagHeader
     */
    public void UploadFile(String url, Map<String, String> postMap, List<File> files, boolean flagHeader) {
        //1.检查网络访问
        if (NetworkUtils.getInstance().isNetworkConnected()) {
            //2.检查http,https
            if (checkHttpAndHttpsStart(url)) {
                //3.  判断是否添加请求头
                if (flagHeader) {
                    //4. 添加token,type
                    HashMap<String, String> heardMap = new HashMap<>();
                    // Without a logged-in user the map stays empty, and Headers.of gives an empty
                    // header set, so the request goes out with no token or type headers.
                    if (AppDroid.getInstance().getUserInfoBean() != null) {
                        //放入token
                        heardMap.put("X-Token", AppDroid.getInstance().getUserInfoBean().getToken());
                        //放入type
                        heardMap.put("X-Type", "3");
                    }
                    // Request.Builder.headers replaces any headers set before it, so this map is
                    // the only source of custom headers in this branch.
                    Headers requestHeaders = Headers.of(heardMap);

                    // No setType call is made, so OkHttp's default multipart type is used.
                    MultipartBody.Builder requestbodyBuilder = new MultipartBody.Builder();
                    if (postMap != null) {
                        for (String key : postMap.keySet()) {
                            String value = postMap.get(key);
                            // Null or empty values are sent as "", so every key in postMap still
                            // produces a part.
                            if (TextUtils.isEmpty(value)) {
                                value = "";
                            }
                            requestbodyBuilder.addFormDataPart(key, value);
                        }
                    }
                    if (files != null && files.size() > 0) {
                        for (File file : files) {
                            // All files share the part name "files". OkHttp reads the file only
                            // when the body is written, so a missing file fails at send time and
                            // ends in onFailure.
                            requestbodyBuilder.addFormDataPart("files", file.getName(), okhttp3.RequestBody.create(MEDIA_TYPE_PNG, file));
                        }
                    }
                    //执行请求
                    RequestBody requestbody = requestbodyBuilder.build();
                    // This inner listener only handles progress. Its doParser is never used for
                    // the final result; the caller's listener parses that.
                    UpLoadRequestBody uploadbody = new UpLoadRequestBody(requestbody, new UpLoadRequestParserListener() {
                        @Override
                        public InfoResult doParser(String jsonStr) throws Exception {
                            return null;
                        }

                        @Override
                        public InfoResult onRequestProgress(long progress, long max, boolean done) {
                            // Long arithmetic gives the percentage before the int cast. For
                            // example, progress 512 of max 2048 gives 100*512/2048 = 25, sent as
                            // "25".
                            String down_step = String.valueOf((int) (100 * progress / max));// 已上传的百分比
                            // A single InfoResult is created and then reused for every progress
                            // event, with each new percentage written into extraObj.
                            if (infoResult == null) {
                                infoResult = new InfoResult();
                                infoResult.setSuccess(true);
                            }
                            infoResult.setExtraObj(down_step);
                            logic.onResult(tag, infoResult);
                            // In this branch the state is set after delivery, so the first
                            // progress event reaches the logic before stateResult is "1". The
                            // branch without headers sets it at creation.
                            infoResult.setStateResult("1");
                            return infoResult;
                        }
                    });
                    request = new Request.Builder().url(url).post(uploadbody).headers(requestHeaders).build();
                } else {
                    MultipartBody.Builder requestbodyBuilder = new MultipartBody.Builder();
                    if (postMap != null) {
                        for (String key : postMap.keySet()) {
                            String value = postMap.get(key);
                            if (TextUtils.isEmpty(value)) {
                                value = "";
                            }
                            requestbodyBuilder.addFormDataPart(key, value);
                        }
                    }
                    if (files != null && files.size() > 0) {
                        for (File file : files) {
                            requestbodyBuilder.addFormDataPart("files", file.getName(), okhttp3.RequestBody.create(MEDIA_TYPE_PNG, file));
                        }
                    }
                    //执行请求
                    RequestBody requestbody = requestbodyBuilder.build();
                    UpLoadRequestBody uploadbody = new UpLoadRequestBody(requestbody, new UpLoadRequestParserListener() {
                        @Override
                        public InfoResult doParser(String jsonStr) throws Exception {
                            return null;
                        }

                        @Override
                        public InfoResult onRequestProgress(long progress, long max, boolean done) {
                            String down_step = String.valueOf((int) (100 * progress / max));// 已上传的百分比
                            if (infoResult == null) {
                                infoResult = new InfoResult();
                                infoResult.setSuccess(true);
                                infoResult.setStateResult("1");
                            }
                            infoResult.setExtraObj(down_step);
                            logic.onResult(tag, infoResult);
                            return infoResult;
                        }
                    });
                    // Same body and progress handling as above, but without the X-Token and X-Type
                    // headers.
                    request = new Request.Builder().url(url).post(uploadbody).build();
                }
                // The callbacks run on an OkHttp background thread, so logic.onResult is called
                // off the caller's thread.
                okHttpClient.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        e.printStackTrace();
                        // Transport errors such as timeouts or refused connections are reported as
                        // an upload failure, not as "no network".
                        report(upload_error_msg);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // Only successful responses are parsed; any other status reports the
                        // upload error.
                        if (response.isSuccessful()) {
                            try {
                                // string() reads the whole body and closes it, so this branch
                                // needs no explicit close.
                                String result = response.body().string();
                                // The caller's parser replaces the shared progress object with the
                                // final result.
                                infoResult = upLoadRequestListener.doParser(result);
                                logic.onResult(tag, infoResult);
                            } catch (Exception e) {
                                e.printStackTrace();
                                report(upload_error_msg);
                            }
                        } else {
                            // The body is closed to release the connection before the error is
                            // reported.
                            response.close();
                            report(upload_error_msg);
                        }
                    }
                });
            } else {
                // A URL that fails the scheme check gets the upload error, even though no request
                // was ever sent.
                report(upload_error_msg);
            }
        } else {
            // With no connection, nothing is built or sent, and the logic gets the result -2 body.
            report(no_net_msg);
        }
    }

    /**
     * The canned JSON goes through the caller's own parser, so error results have the same
     * InfoResult shape as real responses. If parsing throws, the exception is only printed and the
     * logic receives nothing.
     */
    private void report(String json) {
        try {
            infoResult = upLoadRequestListener.doParser(json);
            logic.onResult(tag, infoResult);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean checkHttpAndHttpsStart(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // Matches http, ftp or https, then "://", then at least one word character or dot, and
        // then any non-whitespace characters.
        String LINK_STR_HTTP_HTTPS = "(http|ftp|https):\\/\\/([\\w.]+\\/?)\\S*";
        Pattern pattern = Pattern.compile(LINK_STR_HTTP_HTTPS);
        Matcher matcher = pattern.matcher(url);
        return matcher.find();
    }
}
