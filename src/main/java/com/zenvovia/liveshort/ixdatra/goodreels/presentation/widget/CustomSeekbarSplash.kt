package com.zenvovia.liveshort.ixdatra.goodreels.presentation.widget

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatSeekBar

/**
 * The splash loading bar: it fills from 0 to 100 while the splash works and reports each percent
 * to the listener given to setOnProgress.
 */
class CustomSeekbarSplash(context: Context, attrs: AttributeSet?) : AppCompatSeekBar(context, attrs) {
    private var onProgress: ((Int) -> Unit)? = null
    /**
     * It is linear over 5000 ms, so about one percent every 50 ms.
     */
    private val animator = ValueAnimator.ofInt(0, MAX_PROGRESS).apply {
        duration = FILL_MILLIS
        interpolator = LinearInterpolator()
        addUpdateListener {
            val value = it.animatedValue as Int
            // Several frames can round to the same int. The listener is called only on a change,
            // so it sees each value at most once.
            if (value != progress) {
                progress = value
                onProgress?.invoke(value)
            }
        }
    }

    init {
        max = MAX_PROGRESS
    }

    fun setOnProgress(listener: (Int) -> Unit) {
        onProgress = listener
        // A later listener replaces the first without restarting the bar.
        if (!animator.isStarted) animator.start()
    }

    override fun onDetachedFromWindow() {
        // Cancelling stops the updates, so the listener is not called after the view leaves the
        // window.
        animator.cancel()
        super.onDetachedFromWindow()
    }

    private companion object {
        const val MAX_PROGRESS = 100
        // The splash waits 3 s before consent and ads; the bar fills over a little more.
        const val FILL_MILLIS = 5000L
    }
}
