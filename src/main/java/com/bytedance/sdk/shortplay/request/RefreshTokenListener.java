package com.bytedance.sdk.shortplay.request;

import com.bytedance.sdk.shortplay.api.PSSDK;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs after init succeeds; on init failure it clears the item's refreshing flag so a later
 * refresh can start.
 */
final class RefreshTokenListener implements PSSDK.ActionResultListener {
    final RefreshPlayAuthTask task;

    public RefreshTokenListener(RefreshPlayAuthTask refreshPlayAuthTask) {
        this.task = refreshPlayAuthTask;
    }

    @Override
    public void onSuccess() {
        JSONObject params = new JSONObject();
        try {
            // The refresh request carries only the vid and none of the base request parameters.
            params.put("vid", task.item.episodeData.vid);
        } catch (JSONException ignored) {
        }
        HttpClient.getInstance().request("/ps/play_auth_token/get", params, new RefreshTokenCallback(this), null);
    }

    @Override
    public void onFail(PSSDK.ErrorInfo errorInfo) {
        task.item.refreshing = false;
        PSSDK.ActionResultListener listener = task.listener;
        if (listener != null) {
            listener.onFail(errorInfo);
        }
    }
}
