package com.bytedance.sdk.ixdatra.api.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.ixdatra.api.view.PSSeekBar.OnSeekBarChangeListener;
import com.bytedance.sdk.ixdatra.request.PlayerUtils;

/**
 * Overlay with a seek bar and, only while the user drags, a large "current | total" time readout.
 * The main-looper handler delivers the delayed end of the drag highlight.
 */
public class PSVideoProgressBar extends FrameLayout implements Handler.Callback {
    private final Handler handler = new Handler(Looper.getMainLooper(), this);
    private PSSeekBar seekBar;
    private OnSeekBarChangeListener seekBarChangeListener;

    private boolean dragging;

    private LinearLayout timeContainer;
    private TextView currentTimeView;
    private TextView durationView;

    public PSVideoProgressBar(Context context) {
        super(context);
        initViews();
    }

    public PSVideoProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public PSVideoProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Starts hidden. The first setMaxSeconds or setProgressSeconds call makes it visible, so
        // nothing shows before a duration or position arrives.
        setVisibility(View.INVISIBLE);
        timeContainer = new LinearLayout(getContext());
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM;
        // The readout sits 120dp above the bottom, clear of the 40dp-high seek bar anchored there.
        layoutParams.bottomMargin = PlayerUtils.dp2px(getContext(), 120);
        timeContainer.setGravity(17);
        timeContainer.setOrientation(LinearLayout.HORIZONTAL);
        timeContainer.setVisibility(View.GONE);
        addView(timeContainer, layoutParams);
        currentTimeView = new TextView(getContext());
        // Both time views get zero width and weight 1, so the "|" divider stays centred whatever
        // the text lengths. Current time is right-aligned toward it and duration left-aligned.
        LinearLayout.LayoutParams currentLayout = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
        currentLayout.weight = 1f;
        currentTimeView.setGravity(Gravity.RIGHT);
        currentTimeView.setTextColor(Color.WHITE);
        currentTimeView.setTextSize(22f);
        timeContainer.addView(currentTimeView, currentLayout);
        TextView line = new TextView(getContext());
        line.setPadding(PlayerUtils.dp2px(getContext(),14),0,PlayerUtils.dp2px(getContext(),14),0);
        line.setText("|");
        line.setTextColor(Color.parseColor("#99FFFFFF"));
        line.setTextSize(22f);
        timeContainer.addView(line, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        durationView = new TextView(getContext());
        durationView.setGravity(Gravity.LEFT);
        durationView.setTextColor(Color.parseColor("#99FFFFFF"));
        durationView.setTextSize(22f);
        LinearLayout.LayoutParams durationLayout = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
        durationLayout.weight = 1f;
        timeContainer.addView(durationView, durationLayout);

        seekBar = new PSSeekBar(getContext());
        final LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, PlayerUtils.dp2px(getContext(), 40));
        params.gravity = Gravity.BOTTOM;
        params.leftMargin = params.rightMargin = PlayerUtils.dp2px(getContext(), 24);
        addView(seekBar, params);
        seekBar.setSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(int progress, boolean fromUser) {
                // Only user-driven changes refresh the readout; programmatic progress leaves it
                // untouched.
                if (fromUser) updateCurrentTime(progress);
                if (seekBarChangeListener != null)
                    seekBarChangeListener.onProgressChanged(progress, fromUser);
            }

            @Override
            public void onStartTrackingTouch(PSSeekBar seekBar) {
                dragging = true;
                // A reset still pending from the last drag would clear this drag's highlight.
                handler.removeMessages(1);
                timeContainer.setVisibility(View.VISIBLE);
                // The readout is filled right away so it never appears with stale text.
                updateCurrentTime(seekBar.getProgress());
                showDragState(true);
                if (seekBarChangeListener != null)
                    seekBarChangeListener.onStartTrackingTouch(seekBar);
            }

            @Override
            public void onStopTrackingTouch(PSSeekBar seekBar) {
                // Clearing the flag lets setProgressSeconds move the bar again.
                dragging = false;
                timeContainer.setVisibility(View.GONE);
                // the drag state is cleared one second after tracking stops
                handler.sendEmptyMessageDelayed(1, 1000);
                if (seekBarChangeListener != null)
                    seekBarChangeListener.onStopTrackingTouch(seekBar);
            }
        });
    }

    /**
     * Builds "AA:BB" text from the first two fields of splitTime, each padded to two digits when
     * below 10. For example, fields 5 and 7 give "05:07".
     */
    private void updateCurrentTime(long seconds) {
        long[] hms = PlayerUtils.splitTime(seconds);
        StringBuilder builder = new StringBuilder();
        if (hms[0] <= 9) builder.append(0);
        builder.append(hms[0]).append(":");
        if (hms[1] > 9) {
            builder.append(hms[1]);
        } else {
            builder.append(0).append(hms[1]);
        }
        currentTimeView.setText(builder.toString());
    }

    @Override
    public boolean handleMessage(Message msg) {
        // What 1 is the delayed message posted by onStopTrackingTouch.
        if (msg.what == 1) {
            showDragState(false);
        }
        return false;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops a pending drag-state reset so it cannot run after the view leaves the window.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * The bar's range is in seconds, and the duration text uses the same format as
     * updateCurrentTime.
     */
    public void setMaxSeconds(int total) {
        seekBar.setMax(total);
        long[] hms = PlayerUtils.splitTime(total);
        StringBuilder builder = new StringBuilder();
        if (hms[0] <= 9) builder.append(0);
        builder.append(hms[0]).append(":");
        if (hms[1] > 9) {
            builder.append(hms[1]);
        } else {
            builder.append(0).append(hms[1]);
        }
        durationView.setText(builder.toString());
        if (getVisibility() != VISIBLE) setVisibility(VISIBLE);
    }

    public void setProgressSeconds(int seconds) {
        // Playback updates are ignored during a drag so the thumb is not pulled from under the
        // finger.
        if (dragging) return;
        seekBar.setProgress(seconds, false);
        if (getVisibility() != VISIBLE) setVisibility(VISIBLE);
    }

    public void setSeekBarChangeListener(OnSeekBarChangeListener seekBarChangeListener) {
        this.seekBarChangeListener = seekBarChangeListener;
    }

    public void showDragState(boolean show) {
        // Guards calls made before initViews has assigned seekBar.
        if (seekBar == null) return;
        seekBar.setDragging(show);
    }

}
