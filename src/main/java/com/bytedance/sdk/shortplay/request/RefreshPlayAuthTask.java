package com.bytedance.sdk.shortplay.request;

import com.bytedance.sdk.shortplay.api.PSSDK;

/**
 * Holds the episode item and listener so that the refresh listener and callback can reach them
 * after init.
 */
final class RefreshPlayAuthTask extends TaskRunner2.Task {
    final EpisodeItem item;

    final PSSDK.ActionResultListener listener;

    public RefreshPlayAuthTask(String name, EpisodeItem episodeItem, PSSDK.ActionResultListener actionResultListener) {
        super(name);
        this.item = episodeItem;
        this.listener = actionResultListener;
    }

    @Override
    public void run() {
        IxdaTraRequests.ensureInitialized(new RefreshTokenListener(this));
    }
}
