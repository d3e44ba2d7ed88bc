/*
 * Stand-in for the short-play SDK's OkHttp callback: an HTTP error or a body that is not JSON goes
 * to onError, a JSON body to onResponse.
 */
package com.bytedance.sdk.shortplay.request;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

final class HttpResponseCallback implements okhttp3.Callback {
    final HttpClient httpClient;
    final HttpClient.Callback callback;

    HttpResponseCallback(HttpClient httpClient, HttpClient.Callback callback) {
        this.httpClient = httpClient;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        callback.onError(e);
    }

    @Override
    public void onResponse(Call call, Response response) {
        try (Response r = response) {
            if (!r.isSuccessful()) {
                callback.onError(new IOException("HTTP " + r.code()));
                return;
            }
            JSONObject json;
            try {
                json = new JSONObject(r.body().string());
            } catch (JSONException | IOException e) {
                callback.onError(new IOException("bad response", e));
                return;
            }
            callback.onResponse(r, json);
        }
    }
}
