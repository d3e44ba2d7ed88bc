package com.bytedance.sdk.shortplay.request;

import android.text.TextUtils;

import com.bytedance.sdk.shortplay.api.EpisodeData;
import com.bytedance.sdk.shortplay.api.PSSDK;
import com.bytedance.sdk.shortplay.api.ShortPlay;

import java.io.IOException;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Response;
import okhttp3.Request;
import okhttp3.RequestBody;

public final class IxdaTraRequests {
    /**
     * Sorts episodes by ascending index; it is shared and stateless, so one static instance serves
     * every list.
     */
    private static final Comparator<EpisodeData> EPISODE_INDEX_COMPARATOR = new Comparator() {
        @Override
        public final int compare(Object first, Object second) {
            // Subtracting indexes is only a valid ordering while both indexes are small enough
            // that the difference cannot overflow an int.
            return ((EpisodeData) first).index - ((EpisodeData) second).index;
        }
    };
    /**
     * Orders episode items by the index of their episode data, with the same overflow limit as the
     * index comparator above.
     */
    private static final Comparator<EpisodeItem> EPISODE_ITEM_COMPARATOR = new Comparator() {
        @Override
        public final int compare(Object first, Object second) {
            return ((EpisodeItem) first).episodeData.index - ((EpisodeItem) second).episodeData.index;
        }
    };

    public interface BehaviorCallback<T> {
        void onSuccess(T result);

        void onFailure();
    }

    public interface FeedListCallback<T> {
        void onSuccess(PSSDK.FeedListLoadResult<T> feedListLoadResult);

        void onFail(PSSDK.ErrorInfo errorInfo);
    }

    public static final class EpisodeBehavior {
        public final String episodeId;
        public int likeCount;
        public boolean liked;
        public String vid;
        public int collectCount;
        public boolean collected;

        public EpisodeBehavior(String vid, String episodeId, int collectCount, boolean collected) {
            this.vid = vid;
            this.episodeId = episodeId;
            this.collectCount = collectCount;
            this.collected = collected;
        }
    }

    /**
     * Sends the JSON body as a POST to the given absolute URL and discards both the response and
     * any IO error.
     */
    public static void postLog(JSONObject json, String url) {
        HttpClient httpClient = HttpClient.getInstance();
        String body = json.toString();
        HttpClient.FireAndForgetCallback callback = new HttpClient.FireAndForgetCallback() {
            @Override
            public void onError(IOException e) {
                // fire and forget: failures are ignored
            }

            @Override
            public boolean onResponse(Response response, Object result) {
                // Returning false tells the shared response callback that nothing was handled
                // here.
                return false;
            }
        };
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        requestBuilder.method("POST", RequestBody.create(body, HttpClient.MEDIA_TYPE));
        Request request = requestBuilder.build();
        httpClient.client.newCall(request).enqueue(new HttpResponseCallback(httpClient, callback));
    }

    /**
     * Always returns a one-element array: the given language, or the default language when it is
     * null or empty.
     */
    public static JSONArray toLanguageArray(String language) {
        JSONArray languages = new JSONArray();
        if (!TextUtils.isEmpty(language)) {
            languages.put(language);
        }
        // This check only matters when the language was empty, since otherwise one element was
        // already put.
        if (languages.length() == 0) {
            languages.put(AppInfo.getDefaultLanguage());
        }
        return languages;
    }

    /**
     * Runs on the task runner; the listener and the item's refreshing and refreshed flags are
     * settled by RefreshTokenListener and RefreshTokenCallback.
     */
    public static void refreshPlayAuthToken(EpisodeItem item, PSSDK.ActionResultListener listener) {
        TaskRunner2.post(new RefreshPlayAuthTask("ref_pla_tok", item, listener));
    }

    /**
     * Sends operate 1 to collect and 2 to uncollect the whole short play; the listener may be null
     * and then gets no callback.
     */
    public static void reportCollect(final ShortPlay ixdaTra, final boolean collect, final PSSDK.ActionResultListener listener) {
        TaskRunner2.post(new TaskRunner2.Task("reportCollect") {
            @Override
            public void run() {
                IxdaTraRequests.ensureInitialized(new PSSDK.ActionResultListener() {
                    @Override
                    public void onSuccess() {
                        JSONObject params = IxdaTraRequests.baseRequestParams();
                        try {
                            params.put("ixdatra_id", ixdaTra.id);
                            params.put("operate", collect ? 1 : 2);
                        } catch (JSONException ignored) {
                        }
                        HttpClient.getInstance().request("/ps/ixdatra/collect", params, new HttpClient.Callback() {
                            @Override
                            public boolean onResponse(Response response, Object result) {
                                // Always reports the response as handled unless parsing throws, so
                                // a nonzero code reaches the listener through onFail rather than
                                // through onError.
                                return parseResponse(response, (JSONObject) result);
                            }

                            @Override
                            public void onError(IOException e) {
                                if (listener != null) {
                                    listener.onFail(new PSSDK.ErrorInfo(-1, e.getMessage()));
                                }
                            }

                            private boolean parseResponse(Response response, JSONObject json) {
                                try {
                                    // optInt and optString yield 0 and an empty string for missing
                                    // fields, so a body without a code counts as success.
                                    int code = json.optInt("code");
                                    String message = json.optString("message");
                                    Logger.log("collect.logId=", json.optString("req_id"));
                                    if (code != 0) {
                                        ReportTracker.report(response, code, message);
                                        if (listener != null) {
                                            listener.onFail(new PSSDK.ErrorInfo(code, message));
                                        }
                                    } else {
                                        if (listener != null) {
                                            listener.onSuccess();
                                        }
                                    }
                                    return true;
                                } catch (Exception e) {
                                    Logger.log("parse response exception", e);
                                    return false;
                                }
                            }
                        }, null);
                    }

                    @Override
                    public void onFail(PSSDK.ErrorInfo errorInfo) {
                        if (listener != null) {
                            listener.onFail(errorInfo);
                        }
                    }
                });
            }
        });
    }

    /**
     * With init status 0 the listener fails at once; any other status defers the result until init
     * finishes, through InitListener.
     */
    public static void ensureInitialized(PSSDK.ActionResultListener listener) {
        if (SdkContext.getInitStatus() == 0) {
            listener.onFail(PSSDK.ErrorInfo.SDK_NOT_INITIALIZED);
        } else {
            SdkContext.addInitListener(new InitListener(listener));
        }
    }

    /**
     * Fields that cannot be read are left out and the rest is still returned, so callers always
     * get an object, never null.
     */
    public static JSONObject baseRequestParams() {
        JSONObject params = new JSONObject();
        try {
            params.put("package_name", SdkContext.getContext().getPackageName());
            params.put("apk_sign", AppInfo.getApkSign());
            params.put("user_id", AppInfo.getUserId());
        } catch (Exception ignored) {
        }
        return params;
    }

    /**
     * Without a user id the request is never sent and the callback fails at once on the calling
     * thread, not on the task runner.
     */
    public static void requestBehavior(final List<String> vids, final BehaviorCallback<HashMap<String, EpisodeBehavior>> callback) {
        if (TextUtils.isEmpty(AppInfo.getUserId())) {
            // This error object is built but not used; the callback's onFailure takes no argument.
            new PSSDK.ErrorInfo(-1, "user id is empty");
            callback.onFailure();
            return;
        }
        TaskRunner2.post(new TaskRunner2.Task("req_behavior") {
            @Override
            public void run() {
                IxdaTraRequests.ensureInitialized(new PSSDK.ActionResultListener() {
                    @Override
                    public void onSuccess() {
                        JSONObject params = IxdaTraRequests.baseRequestParams();
                        try {
                            // An empty or null vid list becomes null, which JSONObject.put treats
                            // as removing the key, so no vids field is sent.
                            params.put("vids", IxdaTraRequests.toJsonArrayOrNull(vids));
                        } catch (JSONException ignored) {
                        }
                        HttpClient.getInstance().request("/ps/ixdatra/behavior", params, new HttpClient.Callback() {
                            @Override
                            public boolean onResponse(Response response, Object result) {
                                return parseResponse(response, (JSONObject) result);
                            }

                            @Override
                            public void onError(IOException e) {
                                Logger.log("behavior req fail", e);
                                // Routes IO errors to the enclosing listener's onFail, which logs
                                // them and calls callback.onFailure.
                                onFail(new PSSDK.ErrorInfo(-1, e.getMessage()));
                            }

                            private boolean parseResponse(Response response, JSONObject json) {
                                HashMap<String, EpisodeBehavior> behaviors = new HashMap<>();
                                try {
                                    // getInt and getString throw on a missing field, so a response
                                    // without code or message ends in the catch block and fails.
                                    int code = json.getInt("code");
                                    String message = json.getString("message");
                                    Logger.log("behavior.reqId = ", json.optString("req_id"));
                                    if (code != 0) {
                                        onFail(new PSSDK.ErrorInfo(code, message));
                                        ReportTracker.report(response, code, message);
                                        return false;
                                    }
                                    JSONArray data = json.optJSONArray("data");
                                    if (data != null) {
                                        for (int i = 0; i < data.length(); i++) {
                                            JSONObject playJson = data.getJSONObject(i);
                                            // Each play in data must have an episodes array; one
                                            // missing array fails the whole response.
                                            JSONArray episodes = playJson.getJSONArray("episodes");
                                            JSONObject totalCollectInfo = playJson.optJSONObject("total_collect_info");
                                            int collectCount = totalCollectInfo != null ? totalCollectInfo.optInt("count") : 0;
                                            JSONObject userCollectInfo = playJson.optJSONObject("user_collect_info");
                                            // Collected only when the user's collect count is
                                            // exactly 1; any other value, or a missing object,
                                            // means not collected.
                                            boolean collected = userCollectInfo != null && userCollectInfo.optInt("count") == 1;
                                            for (int j = 0; j < episodes.length(); j++) {
                                                JSONObject episodeJson = episodes.getJSONObject(j);
                                                EpisodeBehavior episodeBehavior = new EpisodeBehavior(episodeJson.getString("vid"), episodeJson.getString("episode_id"), collectCount, collected);
                                                // Keyed by vid concatenated with episode id with no
                                                // separator, so a later entry with the same combined
                                                // string replaces an earlier one.
                                                behaviors.put(episodeBehavior.vid + episodeBehavior.episodeId, episodeBehavior);
                                                JSONObject totalLikeInfo = episodeJson.optJSONObject("total_like_info");
                                                if (totalLikeInfo != null) {
                                                    episodeBehavior.likeCount = totalLikeInfo.optInt("count");
                                                }
                                                JSONObject userLikeInfo = episodeJson.optJSONObject("user_like_info");
                                                if (userLikeInfo != null) {
                                                    episodeBehavior.liked = userLikeInfo.optInt("count") == 1;
                                                }
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    Logger.log("parse response exception", e);
                                    onFail(new PSSDK.ErrorInfo(-1, e.getMessage()));
                                    return false;
                                }
                                callback.onSuccess(behaviors);
                                return true;
                            }
                        }, null);
                    }

                    @Override
                    public void onFail(PSSDK.ErrorInfo errorInfo) {
                        Logger.log("req fail " + errorInfo);
                        callback.onFailure();
                    }
                });
            }
        });
    }

    /**
     * An empty language falls back to the default language; the result may come from the category
     * cache policy.
     */
    public static void requestCategoryList(final String language, final PSSDK.CategoryListResultListener listener) {
        TaskRunner2.post(new TaskRunner2.Task("req_cate_list") {
            @Override
            public void run() {
                IxdaTraRequests.ensureInitialized(new PSSDK.ActionResultListener() {
                    @Override
                    public void onSuccess() {
                        JSONObject params = IxdaTraRequests.baseRequestParams();
                        try {
                            params.put("lang", TextUtils.isEmpty(language) ? AppInfo.getDefaultLanguage() : language);
                        } catch (JSONException ignored) {
                        }
                        HttpClient.getInstance().request("/ps/ixdatra/category", params, new HttpClient.Callback() {
                            @Override
                            public boolean onResponse(Response response, Object result) {
                                return parseResponse(response, (JSONObject) result);
                            }

                            @Override
                            public void onError(IOException e) {
                                listener.onFail(new PSSDK.ErrorInfo(-1, e.getMessage()));
                            }

                            private boolean parseResponse(Response response, JSONObject json) {
                                PSSDK.FeedListLoadResult<ShortPlay.IxdaTraCategory> loadResult = new PSSDK.FeedListLoadResult<>();
                                // fromCache is true only when the X-From-Cache header is exactly
                                // "1".
                                loadResult.fromCache = "1".equals(response.header("X-From-Cache"));
                                try {
                                    int code = json.getInt("code");
                                    String message = json.getString("message");
                                    Logger.log("category.reqId = ", json.optString("req_id"));
                                    if (code != 0) {
                                        listener.onFail(new PSSDK.ErrorInfo(code, message));
                                        ReportTracker.report(response, code, message);
                                        return false;
                                    }
                                    JSONArray categories = json.getJSONArray("category_list");
                                    for (int i = 0; i < categories.length(); i++) {
                                        loadResult.dataList.add(new ShortPlay.IxdaTraCategory(categories.getJSONObject(i)));
                                    }
                                } catch (Exception e) {
                                    Logger.log("parse response exception", e);
                                    listener.onFail(new PSSDK.ErrorInfo(-1, e.getMessage()));
                                    return false;
                                }
                                listener.onSuccess(loadResult);
                                return true;
                            }
                        }, HttpClient.CachePolicy.CATEGORY);
                    }

                    @Override
                    public void onFail(PSSDK.ErrorInfo errorInfo) {
                        listener.onFail(errorInfo);
                    }
                });
            }
        });
    }

    /**
     * index and count are sent unchecked; useCache selects the detail cache policy, otherwise no
     * cache is used.
     */
    public static void requestEpisodeList(final ShortPlay ixdaTra, final int index, final int count, final FeedListCallback<EpisodeItem> callback, final boolean useCache) {
        TaskRunner2.post(new TaskRunner2.Task("req_epi_list") {
            @Override
            public void run() {
                IxdaTraRequests.ensureInitialized(new PSSDK.ActionResultListener() {
                    @Override
                    public void onSuccess() {
                        JSONObject params = IxdaTraRequests.baseRequestParams();
                        try {
                            params.put("ixdatra_id", ixdaTra.id);
                            params.put("index", index);
                            params.put("count", count);
                            params.put("display_languages", IxdaTraRequests.toLanguageArray(ixdaTra.language));
                        } catch (JSONException ignored) {
                        }
                        HttpClient.getInstance().request("/ps/ixdatra/detail", params, new HttpClient.Callback() {
                            @Override
                            public boolean onResponse(Response response, Object result) {
                                return parseResponse(response, (JSONObject) result);
                            }

                            @Override
                            public void onError(IOException e) {
                                callback.onFail(new PSSDK.ErrorInfo(-1, e.getMessage()));
                            }

                            private boolean parseResponse(Response response, JSONObject json) {
                                PSSDK.FeedListLoadResult<EpisodeItem> loadResult = new PSSDK.FeedListLoadResult<>();
                                loadResult.fromCache = "1".equals(response.header("X-From-Cache"));
                                try {
                                    int code = json.getInt("code");
                                    String message = json.getString("message");
                                    Logger.log("detail.reqId = ", json.optString("req_id"));
                                    if (code != 0) {
                                        callback.onFail(new PSSDK.ErrorInfo(code, message));
                                        ReportTracker.report(response, code, message);
                                        return false;
                                    }
                                    JSONObject data = json.getJSONObject("data");
                                    String country = data.optString("country");
                                    // The play's collect count and collected flag are reset before
                                    // parsing, so missing or negative counts leave them at 0 and
                                    // false.
                                    ixdaTra.totalCollectCount = 0;
                                    JSONObject totalCollectInfo = data.optJSONObject("total_collect_info");
                                    if (totalCollectInfo != null) {
                                        // A default of -1 tells a missing count apart from a real
                                        // 0, so only values of 0 or more are stored.
                                        int totalCount = totalCollectInfo.optInt("count", -1);
                                        if (totalCount >= 0) {
                                            ixdaTra.totalCollectCount = totalCount;
                                        }
                                    }
                                    ixdaTra.isCollected = false;
                                    JSONObject userCollectInfo = data.optJSONObject("user_collect_info");
                                    if (userCollectInfo != null) {
                                        int userCount = userCollectInfo.optInt("count", -1);
                                        if (userCount >= 0) {
                                            ixdaTra.isCollected = userCount == 1;
                                        }
                                    }
                                    JSONArray episodes = data.optJSONArray("episodes");
                                    if (episodes != null) {
                                        for (int i = 0; i < episodes.length(); i++) {
                                            // Every episode gets the response-level country; a
                                            // missing country is passed on as an empty string.
                                            loadResult.dataList.add(new EpisodeItem(ixdaTra, new EpisodeData(episodes.getJSONObject(i), country)));
                                        }
                                    }
                                    // Items are ordered by episode index whatever order the server
                                    // returns them in.
                                    Collections.sort(loadResult.dataList, IxdaTraRequests.episodeItemComparator());
                                } catch (Exception e) {
                                    Logger.log("parse response exception", e);
                                    callback.onFail(new PSSDK.ErrorInfo(-1, e.getMessage()));
                                    return false;
                                }
                                callback.onSuccess(loadResult);
                                return true;
                            }
                        }, useCache ? HttpClient.CachePolicy.DETAIL : null);
                    }

                    @Override
                    public void onFail(PSSDK.ErrorInfo errorInfo) {
                        callback.onFail(errorInfo);
                    }
                });
            }
        });
    }

    /**
     * page starts at 1; a page or pageSize of 0 or less fails before anything is posted, and a
     * null callback only logs and sends nothing.
     */
    public static void requestNewList(final int page, final int pageSize, final FeedListCallback<ShortPlay> callback) {
        if (page <= 0) {
            if (callback != null) {
                callback.onFail(new PSSDK.ErrorInfo(-1, "index should be great than 0"));
                return;
            }
            return;
        }
        if (pageSize <= 0) {
            if (callback != null) {
                callback.onFail(new PSSDK.ErrorInfo(-1, "count should be great than 0"));
                return;
            }
            return;
        }
        if (callback == null) {
            Logger.log("request feed list cancelled by listener is null");
        } else {
            TaskRunner2.post(new TaskRunner2.Task("req_feed_list") {
                @Override
                public void run() {
                    IxdaTraRequests.ensureInitialized(new PSSDK.ActionResultListener() {
                        @Override
                        public void onSuccess() {
                            JSONObject params = IxdaTraRequests.baseRequestParams();
                            try {
                                // The display language array never ends up empty because
                                // toStringArray falls back to the default language.
                                params.put("display_languages", IxdaTraRequests.toStringArray(SdkContext.displayLanguages));
                                params.put("page", page);
                                params.put("page_size", pageSize);
                            } catch (JSONException ignored) {
                            }
                            HttpClient.getInstance().request("/ps/ixdatra/new_list", params, new HttpClient.Callback() {
                                @Override
                                public boolean onResponse(Response response, Object result) {
                                    return parseResponse(response, (JSONObject) result);
                                }

                                @Override
                                public void onError(IOException e) {
                                    Logger.log("new_list req fail", e);
                                    onFail(new PSSDK.ErrorInfo(-1, e.getMessage()));
                                }

                                private boolean parseResponse(Response response, JSONObject json) {
                                    PSSDK.FeedListLoadResult<ShortPlay> loadResult = new PSSDK.FeedListLoadResult<>();
                                    try {
                                        int code = json.getInt("code");
                                        String message = json.getString("message");
                                        Logger.log("new_list.reqId = ", json.optString("req_id"));
                                        if (code != 0) {
                                            onFail(new PSSDK.ErrorInfo(code, message));
                                            ReportTracker.report(response, code, message);
                                            return false;
                                        }
                                        // has_more is required; without it getBoolean throws and
                                        // the whole page fails.
                                        loadResult.hasMore = json.getBoolean("has_more");
                                        String country = json.optString("country");
                                        // The expire time is read but its value is not kept.
                                        json.optLong("play_url_expire_time");
                                        JSONArray data = json.optJSONArray("data");
                                        if (data != null) {
                                            for (int i = 0; i < data.length(); i++) {
                                                ShortPlay ixdaTra = ShortPlay.createFromJSON(country, data.getJSONObject(i));
                                                // Episodes inside each play are sorted by index
                                                // before the play is handed to the callback.
                                                Collections.sort(ixdaTra.episodes, IxdaTraRequests.episodeIndexComparator());
                                                loadResult.dataList.add(ixdaTra);
                                            }
                                        }
                                    } catch (Exception e) {
                                        Logger.log("parse response exception", e);
                                        onFail(new PSSDK.ErrorInfo(-1, e.getMessage()));
                                        return false;
                                    }
                                    callback.onSuccess(loadResult);
                                    return true;
                                }
                            }, HttpClient.CachePolicy.LIST);
                        }

                        @Override
                        public void onFail(PSSDK.ErrorInfo errorInfo) {
                            Logger.log("req fail " + errorInfo);
                            callback.onFail(errorInfo);
                        }
                    });
                }
            });
        }
    }

    /**
     * Sends operate 1 to like and 2 to unlike a single episode; the listener may be null.
     */
    public static void reportLike(final EpisodeItem item, final boolean like, final PSSDK.ActionResultListener listener) {
        TaskRunner2.post(new TaskRunner2.Task("reportLike") {
            @Override
            public void run() {
                IxdaTraRequests.ensureInitialized(new PSSDK.ActionResultListener() {
                    @Override
                    public void onSuccess() {
                        JSONObject params = IxdaTraRequests.baseRequestParams();
                        try {
                            params.put("ixdatra_id", item.ixdaTra.id);
                            params.put("episode_id", item.episodeData.id);
                            params.put("operate", like ? 1 : 2);
                        } catch (JSONException ignored) {
                        }
                        HttpClient.getInstance().request("/ps/ixdatra/like", params, new HttpClient.Callback() {
                            @Override
                            public boolean onResponse(Response response, Object result) {
                                return parseResponse(response, (JSONObject) result);
                            }

                            @Override
                            public void onError(IOException e) {
                                if (listener != null) {
                                    listener.onFail(new PSSDK.ErrorInfo(-1, e.getMessage()));
                                }
                            }

                            private boolean parseResponse(Response response, JSONObject json) {
                                try {
                                    int code = json.optInt("code");
                                    String message = json.optString("message");
                                    Logger.log("like.logId=", json.optString("req_id"));
                                    if (code != 0) {
                                        ReportTracker.report(response, code, message);
                                        if (listener != null) {
                                            listener.onFail(new PSSDK.ErrorInfo(code, message));
                                        }
                                    } else {
                                        if (listener != null) {
                                            listener.onSuccess();
                                        }
                                    }
                                    return true;
                                } catch (Exception e) {
                                    Logger.log("parse response exception", e);
                                    return false;
                                }
                            }
                        }, null);
                    }

                    @Override
                    public void onFail(PSSDK.ErrorInfo errorInfo) {
                        if (listener != null) {
                            listener.onFail(errorInfo);
                        }
                    }
                });
            }
        });
    }

    /**
     * Empty or null id and tag lists are left out of the request instead of being sent as empty
     * arrays.
     */
    public static void requestFeedList(final List<Long> categoryIds, final List<Long> ixdaTraIds, final List<Long> tags, final int page, final int pageSize, final int sortType, final FeedListCallback<ShortPlay> callback) {
        if (page <= 0) {
            if (callback != null) {
                callback.onFail(new PSSDK.ErrorInfo(-1, "index should be great than 0"));
                return;
            }
            return;
        }
        if (pageSize <= 0) {
            if (callback != null) {
                callback.onFail(new PSSDK.ErrorInfo(-1, "count should be great than 0"));
                return;
            }
            return;
        }
        if (callback == null) {
            Logger.log("request feed list cancelled by listener is null");
        } else {
            TaskRunner2.post(new TaskRunner2.Task("req_feed_list") {
                @Override
                public void run() {
                    IxdaTraRequests.ensureInitialized(new PSSDK.ActionResultListener() {
                        @Override
                        public void onSuccess() {
                            JSONObject params = IxdaTraRequests.baseRequestParams();
                            try {
                                params.put("category_ids", IxdaTraRequests.toJsonArrayOrNull(categoryIds));
                                params.put("ixdatra_ids", IxdaTraRequests.toJsonArrayOrNull(ixdaTraIds));
                                params.put("display_languages", IxdaTraRequests.toStringArray(SdkContext.displayLanguages));
                                params.put("page", page);
                                params.put("page_size", pageSize);
                                params.put("sort_type", sortType);
                                params.put("tag_list", IxdaTraRequests.toJsonArrayOrNull(tags));
                                // session_id links this list request to the tracker's current
                                // session.
                                params.put("session_id", ReportTracker.sessionId);
                            } catch (JSONException ignored) {
                            }
                            HttpClient.getInstance().request("/ps/ixdatra/list", params, new HttpClient.Callback() {
                                @Override
                                public boolean onResponse(Response response, Object result) {
                                    return parseResponse(response, (JSONObject) result);
                                }

                                @Override
                                public void onError(IOException e) {
                                    Logger.log("list req fail", e);
                                    onFail(new PSSDK.ErrorInfo(-1, e.getMessage()));
                                }

                                private boolean parseResponse(Response response, JSONObject json) {
                                    PSSDK.FeedListLoadResult<ShortPlay> loadResult = new PSSDK.FeedListLoadResult<>();
                                    try {
                                        int code = json.getInt("code");
                                        String message = json.getString("message");
                                        Logger.log("list.reqId = ", json.optString("req_id"));
                                        if (code != 0) {
                                            onFail(new PSSDK.ErrorInfo(code, message));
                                            ReportTracker.report(response, code, message);
                                            return false;
                                        }
                                        loadResult.hasMore = json.getBoolean("has_more");
                                        String country = json.optString("country");
                                        json.optLong("play_url_expire_time");
                                        JSONArray data = json.optJSONArray("data");
                                        if (data != null) {
                                            for (int i = 0; i < data.length(); i++) {
                                                ShortPlay ixdaTra = ShortPlay.createFromJSON(country, data.getJSONObject(i));
                                                Collections.sort(ixdaTra.episodes, IxdaTraRequests.episodeIndexComparator());
                                                loadResult.dataList.add(ixdaTra);
                                            }
                                        }
                                    } catch (Exception e) {
                                        Logger.log("parse response exception", e);
                                        onFail(new PSSDK.ErrorInfo(-1, e.getMessage()));
                                        return false;
                                    }
                                    callback.onSuccess(loadResult);
                                    return true;
                                }
                            }, HttpClient.CachePolicy.LIST);
                        }

                        @Override
                        public void onFail(PSSDK.ErrorInfo errorInfo) {
                            Logger.log("req fail " + errorInfo);
                            callback.onFail(errorInfo);
                        }
                    });
                }
            });
        }
    }

    /**
     * The callback is checked first because every later validation failure is reported through it.
     */
    public static void searchShortPlays(final String keyword, final boolean fuzzy, final int pageIndex, final int pageSize, final FeedListCallback<ShortPlay> callback) {
        if (callback == null) {
            Logger.log("search cancelled by listener is null");
            return;
        }
        if (TextUtils.isEmpty(keyword)) {
            callback.onFail(new PSSDK.ErrorInfo(-1, "keyword is invalid"));
            return;
        }
        if (pageIndex <= 0) {
            callback.onFail(new PSSDK.ErrorInfo(-1, "pageIndex should be great than 0"));
            return;
        }
        if (pageSize <= 0) {
            callback.onFail(new PSSDK.ErrorInfo(-1, "pageSize should be great than 0"));
            return;
        }
        TaskRunner2.post(new TaskRunner2.Task("search") {
            @Override
            public void run() {
                IxdaTraRequests.ensureInitialized(new PSSDK.ActionResultListener() {
                    @Override
                    public void onSuccess() {
                        JSONObject params = IxdaTraRequests.baseRequestParams();
                        try {
                            params.put("query", keyword);
                            // is_fuzzy is sent as 1 for fuzzy and 2 for exact matching.
                            params.put("is_fuzzy", fuzzy ? 1 : 2);
                            params.put("display_languages", IxdaTraRequests.toStringArray(SdkContext.displayLanguages));
                            params.put("page", pageIndex);
                            params.put("page_size", pageSize);
                        } catch (JSONException ignored) {
                        }
                        HttpClient.getInstance().request("/ps/ixdatra/search", params, new HttpClient.Callback() {
                            @Override
                            public boolean onResponse(Response response, Object result) {
                                return parseResponse(response, (JSONObject) result);
                            }

                            @Override
                            public void onError(IOException e) {
                                Logger.log("search req fail", e);
                                onFail(new PSSDK.ErrorInfo(-1, e.getMessage()));
                            }

                            private boolean parseResponse(Response response, JSONObject json) {
                                PSSDK.FeedListLoadResult<ShortPlay> loadResult = new PSSDK.FeedListLoadResult<>();
                                try {
                                    int code = json.getInt("code");
                                    String message = json.getString("message");
                                    Logger.log("search.reqId = ", json.optString("req_id"));
                                    if (code != 0) {
                                        onFail(new PSSDK.ErrorInfo(code, message));
                                        ReportTracker.report(response, code, message);
                                        return false;
                                    }
                                    loadResult.hasMore = json.getBoolean("has_more");
                                    String country = json.optString("country");
                                    json.optLong("play_url_expire_time");
                                    JSONArray data = json.optJSONArray("data");
                                    if (data != null) {
                                        for (int i = 0; i < data.length(); i++) {
                                            ShortPlay ixdaTra = ShortPlay.createFromJSON(country, data.getJSONObject(i));
                                            Collections.sort(ixdaTra.episodes, IxdaTraRequests.episodeIndexComparator());
                                            loadResult.dataList.add(ixdaTra);
                                        }
                                    }
                                } catch (Exception e) {
                                    Logger.log("parse response exception", e);
                                    onFail(new PSSDK.ErrorInfo(-1, e.getMessage()));
                                    return false;
                                }
                                callback.onSuccess(loadResult);
                                return true;
                            }
                        }, HttpClient.CachePolicy.SEARCH);
                    }

                    @Override
                    public void onFail(PSSDK.ErrorInfo errorInfo) {
                        Logger.log("req fail " + errorInfo);
                        callback.onFail(errorInfo);
                    }
                });
            }
        });
    }

    /**
     * Null or empty input becomes a one-element array holding the default language, not an empty
     * array.
     */
    public static JSONArray toStringArray(List<String> list) {
        JSONArray strings = new JSONArray();
        if (list != null) {
            for (String value : list) {
                strings.put(value);
            }
        }
        if (strings.length() == 0) {
            strings.put(AppInfo.getDefaultLanguage());
        }
        return strings;
    }

    /**
     * Returns null for null or empty input so that JSONObject.put drops the key.
     */
    public static JSONArray toJsonArrayOrNull(List<?> list) {
        if (list == null || list.isEmpty()) {
            return null;
        }
        JSONArray values = new JSONArray();
        for (Object value : list) {
            values.put(value);
        }
        return values;
    }

    public static Comparator<EpisodeData> episodeIndexComparator() {
        return EPISODE_INDEX_COMPARATOR;
    }

    public static Comparator<EpisodeItem> episodeItemComparator() {
        return EPISODE_ITEM_COMPARATOR;
    }
}
