/*
 * Stand-in for the short-play SDK's video player page (no video is decoded): it shows the play's
 * title, the current episode and the play state over the default cover, fetches each episode's play
 * info from the content server, and runs a one-second clock as playback, calling the page
 * listener's callbacks (played, video info, play state, progress, completed) as a player would.
 */
package com.bytedance.sdk.shortplay.api;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.shortplay.request.EpisodeItem;
import com.bytedance.sdk.shortplay.request.IxdaTraRequests;
import com.ss.ttvideoengine.Resolution;

import java.util.ArrayList;
import java.util.List;

public class ShortPlayFragment extends Fragment {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::tick;
    private ShortPlay ixdaTra;
    private PSSDK.DetailPageConfig config;
    private PSSDK.IxdaTraDetailPageListener listener;
    private final List<View> controlViews = new ArrayList<>();
    private TextView label;
    private EpisodeData episode;
    private int index;
    private int positionMs;
    private int durationMs;
    private boolean ready;
    private boolean playing;
    private boolean started;
    private Resolution resolution;
    private String status = "";

    static ShortPlayFragment newInstance(ShortPlay ixdaTra, PSSDK.DetailPageConfig config, PSSDK.IxdaTraDetailPageListener listener) {
        ShortPlayFragment fragment = new ShortPlayFragment();
        fragment.ixdaTra = ixdaTra;
        fragment.config = config;
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.setBackgroundColor(Color.BLACK);
        label = new TextView(inflater.getContext());
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        root.addView(label, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        if (ixdaTra == null) return root;
        if (config.defaultCoverImage != null) root.setBackground(config.defaultCoverImage);
        root.setOnClickListener(v -> {
            PSSDK.VideoClickInterceptor interceptor = config.videoClickInterceptor;
            if (interceptor != null && interceptor.onVideoClick(v, episode)) return;
            if (playing) pausePlay(); else startPlay();
        });
        List<View> views = listener == null ? null : listener.onObtainPlayerControlViews();
        if (views != null) {
            for (View view : views) {
                root.addView(view);
                controlViews.add(view);
                // A page coming back (its view remade) binds its new controls to the episode it holds.
                if (episode != null && view instanceof PSSDK.IControlView) ((PSSDK.IControlView) view).bindItemData(this, ixdaTra, index);
            }
        }
        showState();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (ixdaTra == null) return;
        if (!started) {
            started = true;
            startPlayIndexAndTimeSeconds(config.startPlayIndex, config.startPlayAtTimeSeconds);
        } else {
            startPlay();
        }
    }

    @Override
    public void onPause() {
        pausePlay();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        handler.removeCallbacksAndMessages(null);
        playing = false;
        controlViews.clear();
        label = null;
        super.onDestroyView();
    }

    public void startPlay() {
        if (ixdaTra == null) return;
        if (!ready) {
            if (episode == null) startPlayIndexAndTimeSeconds(Math.max(index, 1), 0);
            return;
        }
        if (playing) return;
        playing = true;
        stateChanged(PSSDK.PLAY_STATE_PLAYING);
        handler.postDelayed(tick, 1000);
    }

    public void pausePlay() {
        if (!playing) return;
        playing = false;
        handler.removeCallbacks(tick);
        stateChanged(PSSDK.PLAY_STATE_PAUSED);
    }

    /** Plays the episode (index from 1) from the given second. */
    public void startPlayIndexAndTimeSeconds(int index, int seconds) {
        if (ixdaTra == null) return;
        if (ready && index == this.index) {
            positionMs = Math.min(seconds * 1000, durationMs);
            startPlay();
            return;
        }
        handler.removeCallbacks(tick);
        playing = false;
        ready = false;
        this.index = index;
        positionMs = seconds * 1000;
        episode = null;
        for (EpisodeData data : ixdaTra.episodes) {
            if (data.index == index) episode = data;
        }
        if (episode == null) {
            fail(new PSSDK.ErrorInfo(-1, "no episode " + index));
            return;
        }
        for (View view : controlViews) {
            if (view instanceof PSSDK.IControlView) {
                ((PSSDK.IControlView) view).bindItemData(this, ixdaTra, index);
                ((PSSDK.IControlView) view).reset(false);
            }
        }
        status = "loading";
        showState();
        if (listener != null && listener.isNeedBlock(ixdaTra, index)) {
            status = "locked";
            showState();
            listener.showAdIfNeed(ixdaTra, index, unlocked -> handler.post(() -> {
                if (unlocked && index == this.index) load(index);
            }));
            return;
        }
        load(index);
    }

    public void setResolution(Resolution resolution) {
        this.resolution = resolution;
        for (View view : controlViews) {
            if (view instanceof PSSDK.IControlView) ((PSSDK.IControlView) view).setResolution(resolution);
        }
        showState();
    }

    private void load(final int index) {
        final EpisodeItem item = new EpisodeItem(ixdaTra, episode);
        IxdaTraRequests.refreshPlayAuthToken(item, new PSSDK.ActionResultListener() {
            @Override
            public void onSuccess() {
                handler.post(() -> {
                    if (label == null || index != ShortPlayFragment.this.index) return;
                    List<Resolution> resolutions = new ArrayList<>();
                    for (String definition : item.playInfo.urls.keySet()) {
                        Resolution resolution = Resolution.fromLabel(definition);
                        if (resolution != null) resolutions.add(resolution);
                    }
                    durationMs = Math.max(episode.duration, 1) * 1000;
                    positionMs = Math.min(positionMs, durationMs);
                    ready = true;
                    if (listener != null) {
                        listener.onIxdaTraPlayed(ixdaTra, index);
                        listener.onVideoInfoFetched(ixdaTra, index, new PSSDK.VideoPlayInfo(resolutions.toArray(new Resolution[0])));
                    }
                    if (resolution == null && !resolutions.isEmpty()) setResolution(resolutions.get(0));
                    if (isResumed()) startPlay();
                });
            }

            @Override
            public void onFail(PSSDK.ErrorInfo errorInfo) {
                handler.post(() -> {
                    if (label != null && index == ShortPlayFragment.this.index) fail(errorInfo);
                });
            }
        });
    }

    private void tick() {
        if (!playing) return;
        positionMs = Math.min(positionMs + 1000, durationMs);
        if (listener != null) listener.onProgressChange(ixdaTra, index, positionMs, durationMs);
        for (View view : controlViews) {
            if (view instanceof PSSDK.IControlView) ((PSSDK.IControlView) view).updateProgress(positionMs, durationMs);
        }
        if (positionMs < durationMs) {
            handler.postDelayed(tick, 1000);
            return;
        }
        playing = false;
        stateChanged(PSSDK.PLAY_STATE_STOPPED);
        int finished = index;
        if (listener != null) listener.onVideoPlayCompleted(ixdaTra, finished);
        if (config.autoPlayNext && !config.playSingleItem && finished < ixdaTra.total && finished == index && label != null) {
            startPlayIndexAndTimeSeconds(finished + 1, 0);
        }
    }

    private void stateChanged(int playState) {
        status = playState == PSSDK.PLAY_STATE_PLAYING ? "playing" : playState == PSSDK.PLAY_STATE_PAUSED ? "paused" : "ended";
        showState();
        if (listener != null) listener.onVideoPlayStateChanged(ixdaTra, index, playState);
    }

    private void fail(PSSDK.ErrorInfo errorInfo) {
        boolean handled = listener != null && listener.onPlayFailed(errorInfo);
        status = handled ? "" : "can't play: " + errorInfo.msg;
        showState();
    }

    private void showState() {
        if (label == null) return;
        label.setText(ixdaTra.title + "\nEpisode " + index + " / " + ixdaTra.total
                + "\n" + (resolution == null ? "" : resolution + "  ") + status);
    }
}
