/*
 * Stand-in for the short-play SDK's entry point (the real SDK can't be had here). Its requests run
 * through the app's own request layer (com.bytedance.sdk.shortplay.request.IxdaTraRequests) against
 * the content-server replacement (stubs/contentserver); its detail page is the player stand-in
 * ShortPlayFragment.
 */
package com.bytedance.sdk.shortplay.api;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.bytedance.sdk.shortplay.request.IxdaTraRequests;
import com.bytedance.sdk.shortplay.request.SdkContext;
import com.ss.ttvideoengine.Resolution;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class PSSDK {
    /** Values of onVideoPlayStateChanged's playState. */
    public static final int PLAY_STATE_STOPPED = 0;
    public static final int PLAY_STATE_PLAYING = 1;
    public static final int PLAY_STATE_PAUSED = 2;

    private PSSDK() {
    }

    public static void init(Context context, PSSDKInitListener listener) {
        SdkContext.init(context, listener);
    }

    public static boolean hasInitialized() {
        return SdkContext.getInitStatus() == SdkContext.STATUS_DONE;
    }

    public static void setContentLanguages(List<String> languages) {
        SdkContext.displayLanguages = languages;
    }

    /** Plays by popularity, page from 1. */
    public static void requestPopularDrama(int page, int pageSize, FeedListResultListener listener) {
        IxdaTraRequests.requestFeedList(null, null, null, page, pageSize, 1, new FeedListAdapter(listener));
    }

    /** Plays newest first, page from 1. */
    public static void requestNewDrama(int page, int pageSize, FeedListResultListener listener) {
        IxdaTraRequests.requestNewList(page, pageSize, new FeedListAdapter(listener));
    }

    /** Plays in any of the categories (and with any of the tags, when given), page from 1. */
    public static void requestFeedListByCategoryIds(List<Long> categoryIds, List<Long> tagIds, int page, int pageSize, FeedListResultListener listener) {
        IxdaTraRequests.requestFeedList(categoryIds, null, tagIds, page, pageSize, 0, new FeedListAdapter(listener));
    }

    /** Plays whose title or a tag matches the keyword (fuzzy: contains it), page from 1. */
    public static void searchDrama(String keyword, boolean fuzzy, int page, int pageSize, FeedListResultListener listener) {
        IxdaTraRequests.searchShortPlays(keyword, fuzzy, page, pageSize, new FeedListAdapter(listener));
    }

    public static void requestCategoryList(String language, CategoryListResultListener listener) {
        IxdaTraRequests.requestCategoryList(language, listener);
    }

    public static void collect(ShortPlay ixdaTra, boolean collect, ActionResultListener listener) {
        IxdaTraRequests.reportCollect(ixdaTra, collect, listener);
    }

    /** Likes or unlikes one episode (index from 1) of the play. */
    public static void like(ShortPlay ixdaTra, int index, boolean like, ActionResultListener listener) {
        for (EpisodeData episode : ixdaTra.episodes) {
            if (episode.index == index) {
                IxdaTraRequests.reportLike(new com.bytedance.sdk.shortplay.request.EpisodeItem(ixdaTra, episode), like, listener);
                return;
            }
        }
        if (listener != null) listener.onFail(new ErrorInfo(-1, "no episode " + index));
    }

    /** Like and collect state of the episodes with these vids, keyed by vid + episode id. */
    public static void requestBehavior(List<String> vids, IxdaTraRequests.BehaviorCallback<HashMap<String, IxdaTraRequests.EpisodeBehavior>> callback) {
        IxdaTraRequests.requestBehavior(vids, callback);
    }

    public static ShortPlayFragment createDetailFragment(ShortPlay ixdaTra, DetailPageConfig config, IxdaTraDetailPageListener listener) {
        if (ixdaTra == null || config == null) return null;
        return ShortPlayFragment.newInstance(ixdaTra, config, listener);
    }

    private static final class FeedListAdapter implements IxdaTraRequests.FeedListCallback<ShortPlay> {
        private final FeedListResultListener listener;

        FeedListAdapter(FeedListResultListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSuccess(FeedListLoadResult<ShortPlay> result) {
            listener.onSuccess(result);
        }

        @Override
        public void onFail(ErrorInfo errorInfo) {
            listener.onFail(errorInfo);
        }
    }

    public static class ErrorInfo {
        public static final ErrorInfo SDK_NOT_INITIALIZED = new ErrorInfo(-2, "sdk not initialized");
        public static final ErrorInfo SDK_NOT_AVAILABLE_BY_AGE_LOWER_THAN_18 = new ErrorInfo(-3, "not available below age 18");
        public final int code;
        public final String msg;

        public ErrorInfo(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }

        @Override
        public String toString() {
            return "ErrorInfo{code=" + code + ", msg=" + msg + "}";
        }
    }

    public static class FeedListLoadResult<T> {
        public boolean hasMore;
        public boolean fromCache;
        public final List<T> dataList = new ArrayList<>();
    }

    public interface PSSDKInitListener {
        void onInitFinished(boolean initialized, ErrorInfo errorInfo);
    }

    public interface ActionResultListener {
        void onSuccess();

        void onFail(ErrorInfo errorInfo);
    }

    public interface FeedListResultListener {
        void onSuccess(FeedListLoadResult<ShortPlay> result);

        void onFail(ErrorInfo errorInfo);
    }

    public interface CategoryListResultListener {
        void onSuccess(FeedListLoadResult<ShortPlay.IxdaTraCategory> result);

        void onFail(ErrorInfo errorInfo);
    }

    public interface IClickInterceptor {
        boolean onInterceptClick();
    }

    /** Called on a tap on the video; true consumes it, false lets the player toggle play/pause. */
    public interface VideoClickInterceptor {
        boolean onVideoClick(View view, EpisodeData videoModel);
    }

    public interface IxdaTraBlockResultListener {
        void onShowAdIfNeedResult(boolean unlocked);
    }

    public static class VideoPlayInfo {
        public final Resolution[] supportResolutions;

        public VideoPlayInfo(Resolution[] supportResolutions) {
            this.supportResolutions = supportResolutions;
        }
    }

    public enum ControlViewType {
        CUSTOM
    }

    /** A view laid over the player; the player binds it and feeds it progress in ms. */
    public interface IControlView {
        void bindItemData(ShortPlayFragment fragment, ShortPlay ixdaTra, int itemId);

        void reset(boolean isSwipeInteractive);

        void setResolution(Resolution resolution);

        void updateProgress(int time, int maxTime);

        void setInteracting(boolean interacting);

        ControlViewType getControlViewType();
    }

    /** Episode indexes are from 1; times are in ms. */
    public interface IxdaTraDetailPageListener {
        enum ItemType {
            VIDEO
        }

        void onIxdaTraPlayed(ShortPlay ixdaTra, int index);

        void onVideoInfoFetched(ShortPlay ixdaTra, int index, VideoPlayInfo videoPlayInfo);

        boolean onPlayFailed(ErrorInfo errorInfo);

        boolean isNeedBlock(ShortPlay ixdaTra, int index);

        void showAdIfNeed(ShortPlay ixdaTra, int index, IxdaTraBlockResultListener resultListener);

        void onVideoPlayStateChanged(ShortPlay ixdaTra, int index, int playState);

        void onVideoPlayCompleted(ShortPlay ixdaTra, int index);

        void onProgressChange(ShortPlay ixdaTra, int index, int posMs, int totalMs);

        void onEnterImmersiveMode();

        void onExitImmersiveMode();

        void onItemSelected(int position, ItemType type, int index);

        List<View> onObtainPlayerControlViews();
    }

    public static final class DetailPageConfig {
        boolean autoPlayNext;
        boolean playSingleItem;
        int startPlayIndex = 1;
        int startPlayAtTimeSeconds;
        Drawable defaultCoverImage;
        VideoClickInterceptor videoClickInterceptor;

        public static final class Builder {
            private final DetailPageConfig config = new DetailPageConfig();

            public Builder displayTextVisibility(int type, boolean visible) {
                return this;
            }

            public Builder displayProgressBar(boolean display) {
                return this;
            }

            public Builder displayBottomExtraView(boolean display) {
                return this;
            }

            public Builder hideLeftTopCloseAndTitle(boolean hide, View.OnClickListener closeListener) {
                return this;
            }

            public Builder progressBarMarginToBottom(int margin) {
                return this;
            }

            public Builder enableAutoPlayNext(boolean enable) {
                config.autoPlayNext = enable;
                return this;
            }

            public Builder playSingleItem(boolean single) {
                config.playSingleItem = single;
                return this;
            }

            public Builder startPlayIndex(int index) {
                config.startPlayIndex = index;
                return this;
            }

            public Builder startPlayAtTimeSeconds(int seconds) {
                config.startPlayAtTimeSeconds = seconds;
                return this;
            }

            public Builder setDefaultCoverImage(Drawable drawable) {
                config.defaultCoverImage = drawable;
                return this;
            }

            public Builder setVideoClickInterceptor(VideoClickInterceptor interceptor) {
                config.videoClickInterceptor = interceptor;
                return this;
            }

            public DetailPageConfig build() {
                return config;
            }
        }
    }
}
