/*
 * Stand-in for the short-play SDK's seek bar: a plain SeekBar in seconds with the SDK's listener
 * and a drag highlight.
 */
package com.bytedance.sdk.ixdatra.api.view;

import android.content.Context;
import android.widget.SeekBar;

public class PSSeekBar extends SeekBar {
    public interface OnSeekBarChangeListener {
        void onProgressChanged(int progress, boolean fromUser);

        void onStartTrackingTouch(PSSeekBar seekBar);

        void onStopTrackingTouch(PSSeekBar seekBar);
    }

    public PSSeekBar(Context context) {
        super(context);
    }

    public void setSeekBarChangeListener(OnSeekBarChangeListener listener) {
        setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                listener.onProgressChanged(progress, fromUser);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                listener.onStartTrackingTouch(PSSeekBar.this);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                listener.onStopTrackingTouch(PSSeekBar.this);
            }
        });
    }

    /** Dragging shows the thumb larger. */
    public void setDragging(boolean dragging) {
        setScaleY(dragging ? 1.5f : 1f);
    }
}
