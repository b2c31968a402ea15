package com.garmeno.frame.net;

import com.garmeno.AppDroid;
import com.garmeno.R;
import com.garmeno.frame.interfaces.ILogic;
import com.garmeno.frame.interfaces.IresponseParserListener;
import com.garmeno.frame.model.InfoResult;
import com.garmeno.utils.Constants;
import com.garmeno.utils.NetworkUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posts one JSON body and reports the parsed reply, or a local error reply, to logic under tag.
 */
public class OkHttpAsyncRequest {

    private static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * One client for all requests; timeouts in seconds as in OkHttpAsyncUploadAndDownLoadRequest.
     */
    private static final OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .connectTimeout(25, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
            .build();
    public String url;
    public int tag;
    private IresponseParserListener parser;
    private ILogic logic;
    private String error_msg = "";
    private String no_net_msg = "";
    private String back_login_msg = "";
    private Call call;

    public OkHttpAsyncRequest(int tag, String url, IresponseParserListener parser, ILogic logic) {
        // Local failures are built as JSON so they pass through the same parser as server replies:
        // -1 for a failed request, NO_NET_NUMBER (-1000) for no network, -3 for back to login.
        error_msg = "{\"result\": -1,\"message\": \"" + AppDroid.getInstance().getString(R.string.requesting_failure) + "\",\"propertise\": {}}";
        no_net_msg = "{\"result\": " + Constants.NO_NET_NUMBER + ",\"message\": \"" + AppDroid.getInstance().getString(R.string.network_unavailable) + "\",\"propertise\": {}}";
        back_login_msg = "{\"result\": -3,\"message\": \"" + AppDroid.getInstance().getString(R.string.requesting_failure) + "\",\"propertise\": {}}";
        this.tag = tag;
        this.url = url;
        this.parser = parser;
        this.logic = logic;
    }

    public IresponseParserListener getParser() {
        return parser;
    }

    /**
     * Posts body to url. flagHeader adds the X-Token and X-Type headers when a user is logged in;
     * with flagLogin, a 401 reply to such a request gives the back-to-login reply.
     */
    public void post(String url, String body, final boolean flagHeader, final boolean flagLogin) {
        if (!NetworkUtils.getInstance().isNetworkConnected()) {
            // With no network, the no-network reply is reported at once, on the calling thread.
            report(no_net_msg);
            return;
        }
        Request request;
        try {
            Request.Builder builder = new Request.Builder().url(url)
                    .post(RequestBody.create(MEDIA_TYPE_JSON, body == null ? "" : body));
            if (flagHeader && AppDroid.getInstance().getUserInfoBean() != null) {
                builder.header("X-Token", AppDroid.getInstance().getUserInfoBean().getToken());
                builder.header("X-Type", "3");
            }
            request = builder.build();
        } catch (IllegalArgumentException e) {
            // A URL OkHttp can't read reports the error reply without sending anything.
            report(error_msg);
            return;
        }
        call = okHttpClient.newCall(request);
        // The callbacks run on an OkHttp worker thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled()) {
                    report(error_msg);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (call.isCanceled()) {
                        return;
                    }
                    if (response.isSuccessful()) {
                        InfoResult infoResult;
                        try {
                            infoResult = parser.doParse(response.body().string());
                        } catch (Exception e) {
                            e.printStackTrace();
                            report(error_msg);
                            return;
                        }
                        logic.onResult(tag, infoResult);
                    } else if (flagLogin && response.code() == 401) {
                        report(back_login_msg);
                    } else {
                        report(error_msg);
                    }
                } finally {
                    response.close();
                }
            }
        });
    }

    /**
     * Cancels the call; a cancelled call reports nothing.
     */
    public void cancel() {
        if (call != null) {
            call.cancel();
        }
    }

    private void report(String json) {
        try {
            logic.onResult(tag, parser.doParse(json));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
