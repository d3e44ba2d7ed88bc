/*
 * Stand-in for the short-play SDK's play-info parser: reads the content server's play_info_list
 * entries of one vid.
 */
package com.bytedance.sdk.shortplay.request;

import com.bytedance.sdk.shortplay.request.play.PlayInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class PlayInfoParser {
    private PlayInfoParser() {
    }

    /** Null when the list holds nothing for the vid. */
    static PlayInfo parse(String vid, JSONArray list) throws JSONException {
        PlayInfo info = new PlayInfo(vid);
        for (int i = 0; i < list.length(); i++) {
            JSONObject item = list.getJSONObject(i);
            if (!vid.equals(item.optString("vid", vid))) continue;
            info.urls.put(item.getString("definition"), item.getString("main_url"));
            info.expireTime = item.optLong("expire_time");
        }
        return info.urls.isEmpty() ? null : info;
    }
}
