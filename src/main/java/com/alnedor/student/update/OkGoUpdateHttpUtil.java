/*
 * Implements the update library's HttpManager GET with one shared OkHttpClient. The URL is parsed,
 * each param is added as a query parameter, and the call is enqueued, so the answer arrives on
 * OkHttp's background callback thread. A success hands the body text to onResponse. A malformed
 * URL, a transport failure or a status outside 200–299 goes to onError instead.
 */
package com.alnedor.student.update;

import com.vector.update_app.HttpManager;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The update check's HTTP access, done with okhttp3: GETs the update descriptor and answers its
 * text, or the failure, on the callback.
 */
public class OkGoUpdateHttpUtil implements HttpManager {

    /**
     * Shared by every call, so its connection pool and threads are reused across update checks.
     */
    private static final OkHttpClient client = new OkHttpClient();

    @Override
    public void asyncGet(String url, Map<String, String> params, final HttpManager.Callback callBack) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        // HttpUrl.parse returns null for malformed or non-http(s) input. The error is then
        // reported synchronously and nothing is sent.
        if (httpUrl == null) {
            callBack.onError("bad url: " + url);
            return;
        }
        HttpUrl.Builder builder = httpUrl.newBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            builder.addQueryParameter(param.getKey(), param.getValue());
        }
        client.newCall(new Request.Builder().url(builder.build()).get().build())
                .enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        callBack.onError(e.toString());
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        try {
                            if (response.isSuccessful()) {
                                callBack.onResponse(response.body().string());
                            } else {
                                callBack.onError(response.code() + " " + response.message());
                            }
                        } finally {
                            // The finally block releases the connection whether the status was an
                            // error or the callback threw.
                            response.close();
                        }
                    }
                });
    }
}
