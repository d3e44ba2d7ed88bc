package com.bytedance.sdk.shortplay.request;

import com.bytedance.sdk.shortplay.api.PSSDK;
import com.bytedance.sdk.shortplay.request.play.PlayInfo;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONObject;

import okhttp3.Response;

/**
 * Stores a newly parsed play info on the item and reports the result of the refresh to the
 * listener.
 */
final class RefreshTokenCallback implements HttpClient.Callback {

    final RefreshTokenListener outer;

    public RefreshTokenCallback(RefreshTokenListener refreshTokenListener) {
        this.outer = refreshTokenListener;
    }

    @Override
    public boolean onResponse(Response response, Object result) {
        return parsePlayInfo(response, (JSONObject) result);
    }

    @Override
    public void onError(IOException e) {
        // IO failures clear refreshing but leave refreshed unset, unlike a response that arrives
        // but cannot be parsed.
        outer.task.item.refreshing = false;
        PSSDK.ActionResultListener listener = outer.task.listener;
        if (listener != null) {
            listener.onFail(new PSSDK.ErrorInfo(-1, e.getMessage()));
        }
    }

    private boolean parsePlayInfo(Response response, JSONObject json) {
        boolean success = false;
        try {
            int code = json.optInt("code");
            String message = json.optString("message");
            Logger.log("get.logId=", json.optString("req_id"));
            // A nonzero code is reported to the tracker and then counts as a failed refresh in the
            // finally block.
            if (code != 0) {
                ReportTracker.report(response, code, message);
            } else {
                JSONArray playInfoList = json.optJSONArray("play_info_list");
                if (playInfoList != null) {
                    PlayInfo playInfo = PlayInfoParser.parse(outer.task.item.episodeData.vid, playInfoList);
                    // A null parse result also fails the refresh, and the item keeps its earlier
                    // play info.
                    if (playInfo != null) {
                        outer.task.item.playInfo = playInfo;
                        success = true;
                    }
                }
            }
        } catch (Exception e) {
            Logger.log("parse response exception", e);
            return false;
        } finally {
            // always finish the refresh and notify the listener, also when parsing failed
            RefreshPlayAuthTask refreshPlayAuthTask = outer.task;
            // refreshed is set even when the refresh fails, so it marks that an attempt got a
            // response, not that it worked.
            refreshPlayAuthTask.item.refreshed = true;
            refreshPlayAuthTask.item.refreshing = false;
            PSSDK.ActionResultListener listener = refreshPlayAuthTask.listener;
            if (success) {
                if (listener != null) {
                    listener.onSuccess();
                }
            } else {
                if (listener != null) {
                    listener.onFail(new PSSDK.ErrorInfo(-1, "refresh fail"));
                }
            }
        }
        // A return in finally is absent, so the catch path still returns false after the listener
        // has been notified.
        return true;
    }
}
