/*
 * Stand-in for the short-play SDK's episode entry: the play, its episode and the play info fetched
 * for it.
 */
package com.bytedance.sdk.shortplay.request;

import com.bytedance.sdk.shortplay.api.EpisodeData;
import com.bytedance.sdk.shortplay.api.ShortPlay;
import com.bytedance.sdk.shortplay.request.play.PlayInfo;

public final class EpisodeItem {
    public final ShortPlay ixdaTra;
    public final EpisodeData episodeData;
    public volatile PlayInfo playInfo;
    public volatile boolean refreshing;
    public volatile boolean refreshed;

    public EpisodeItem(ShortPlay ixdaTra, EpisodeData episodeData) {
        this.ixdaTra = ixdaTra;
        this.episodeData = episodeData;
    }
}
