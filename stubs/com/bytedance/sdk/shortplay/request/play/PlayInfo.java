/*
 * Stand-in for the short-play SDK's play info: the play URL of each resolution and when the URLs'
 * auth token expires.
 */
package com.bytedance.sdk.shortplay.request.play;

import java.util.LinkedHashMap;
import java.util.Map;

public final class PlayInfo {
    public final String vid;
    /** Resolution label ("720p") to URL, in the server's order. */
    public final Map<String, String> urls = new LinkedHashMap<>();
    /** Epoch seconds. */
    public long expireTime;

    public PlayInfo(String vid) {
        this.vid = vid;
    }
}
