/*
 * Stand-in for the short-play SDK's play model: the fields the app reads and writes, built from
 * the content server's play JSON (createFromJSON) and Parcelable through that same JSON.
 */
package com.bytedance.sdk.shortplay.api;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class ShortPlay implements Parcelable {
    public long id;
    public String title;
    public int total;
    /** 1 when every episode is out, 0 while the play is ongoing. */
    public int progressState;
    public String desc;
    public String coverImage;
    public String language;
    public List<EpisodeData> episodes = new ArrayList<>();
    public List<IxdaTraCategory> categories = new ArrayList<>();
    public List<Tag> tags = new ArrayList<>();
    public int totalCollectCount;
    public boolean isCollected;
    public int sType;

    public ShortPlay(long id, String title, int total, int progressState, String desc, String coverImage, String language) {
        this.id = id;
        this.title = title;
        this.total = total;
        this.progressState = progressState;
        this.desc = desc;
        this.coverImage = coverImage;
        this.language = language;
    }

    public static ShortPlay createFromJSON(String country, JSONObject json) throws JSONException {
        ShortPlay play = new ShortPlay(json.getLong("ixdatra_id"), json.optString("title"), json.optInt("total"),
                json.optInt("progress_state"), json.optString("desc"), json.optString("cover_image"), json.optString("language"));
        play.totalCollectCount = json.optInt("total_collect_count");
        play.isCollected = json.optBoolean("is_collected");
        play.sType = json.optInt("s_type");
        JSONArray episodes = json.optJSONArray("episodes");
        for (int i = 0; episodes != null && i < episodes.length(); i++) {
            play.episodes.add(new EpisodeData(episodes.getJSONObject(i), country));
        }
        JSONArray categories = json.optJSONArray("categories");
        for (int i = 0; categories != null && i < categories.length(); i++) {
            play.categories.add(new IxdaTraCategory(categories.getJSONObject(i)));
        }
        JSONArray tags = json.optJSONArray("tags");
        for (int i = 0; tags != null && i < tags.length(); i++) {
            JSONObject tag = tags.getJSONObject(i);
            play.tags.add(new Tag(tag.getLong("id"), tag.optString("name")));
        }
        return play;
    }

    JSONObject toJSON() throws JSONException {
        JSONObject json = new JSONObject().put("ixdatra_id", id).put("title", title).put("total", total)
                .put("progress_state", progressState).put("desc", desc).put("cover_image", coverImage)
                .put("language", language).put("total_collect_count", totalCollectCount)
                .put("is_collected", isCollected).put("s_type", sType);
        JSONArray episodeArray = new JSONArray();
        for (EpisodeData episode : episodes) episodeArray.put(episode.toJSON());
        JSONArray categoryArray = new JSONArray();
        for (IxdaTraCategory category : categories) categoryArray.put(new JSONObject().put("id", category.id).put("name", category.name));
        JSONArray tagArray = new JSONArray();
        for (Tag tag : tags) tagArray.put(new JSONObject().put("id", tag.id).put("name", tag.name));
        return json.put("episodes", episodeArray).put("categories", categoryArray).put("tags", tagArray);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        try {
            dest.writeString(toJSON().toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public static final Creator<ShortPlay> CREATOR = new Creator<ShortPlay>() {
        @Override
        public ShortPlay createFromParcel(Parcel source) {
            try {
                return createFromJSON("", new JSONObject(source.readString()));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public ShortPlay[] newArray(int size) {
            return new ShortPlay[size];
        }
    };

    public static class ShortPlayCategory {
        public long id;
        public String name;

        public ShortPlayCategory(long id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    /** A category as the content server lists it. */
    public static class IxdaTraCategory extends ShortPlayCategory {
        public IxdaTraCategory(JSONObject json) throws JSONException {
            super(json.getLong("id"), json.optString("name"));
        }
    }

    public static class Tag {
        public long id;
        public String name;

        public Tag(long id, String name) {
            this.id = id;
            this.name = name;
        }
    }
}
