/*
 * Stand-in for the short-play SDK's episode model, built from the content server's episode JSON.
 */
package com.bytedance.sdk.shortplay.api;

import org.json.JSONException;
import org.json.JSONObject;

public class EpisodeData {
    /** From 1. */
    public int index;
    public long id;
    public String vid;
    /** Length in seconds. */
    public int duration;
    public String country;
    /** The episode's play info text, when the server sends one with the episode. */
    public String playInfoListData;

    public EpisodeData(JSONObject json, String country) throws JSONException {
        this.index = json.getInt("index");
        this.id = json.getLong("episode_id");
        this.vid = json.getString("vid");
        this.duration = json.optInt("duration");
        this.playInfoListData = json.optString("play_info", null);
        this.country = country;
    }

    JSONObject toJSON() throws JSONException {
        return new JSONObject().put("index", index).put("episode_id", id).put("vid", vid)
                .put("duration", duration).put("play_info", playInfoListData);
    }
}
