/*
 * Stand-in for the short-play SDK's HTTP client over the served OkHttp: posts JSON to the content
 * server, whose address is the system property "pssdk.server" (set by contentserver.ContentServer
 * .start(), which starts the local replacement when the property is unset). The stand-in keeps no
 * response cache, so the cache policies are accepted and every answer is fresh.
 */
package com.bytedance.sdk.shortplay.request;

import java.io.IOException;

import contentserver.ContentServer;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

final class HttpClient {
    static final MediaType MEDIA_TYPE = MediaType.get("application/json; charset=utf-8");
    private static HttpClient instance;
    final OkHttpClient client = new OkHttpClient();

    enum CachePolicy {
        LIST, SEARCH, CATEGORY, DETAIL
    }

    interface Callback {
        /** Returns whether the response was handled. */
        boolean onResponse(Response response, Object result);

        void onError(IOException e);
    }

    interface FireAndForgetCallback extends Callback {
    }

    static synchronized HttpClient getInstance() {
        if (instance == null) instance = new HttpClient();
        return instance;
    }

    void request(String path, JSONObject params, Callback callback, CachePolicy cachePolicy) {
        Request request = new Request.Builder()
                .url(ContentServer.start() + path)
                .post(RequestBody.create(params.toString(), MEDIA_TYPE))
                .build();
        client.newCall(request).enqueue(new HttpResponseCallback(this, callback));
    }
}
