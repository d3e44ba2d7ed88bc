package com.zenvovia.liveshort.ixdatra.goodreels.presentation.widget.textview

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.episode.MarqueeStarter

class TextRunning(context: Context, attributeSet: AttributeSet) :
    AppCompatTextView(context, attributeSet) {
    /**
     * A marquee only scrolls on a single focusable line. A repeat limit of -1 repeats forever. The
     * start is posted so it runs after the view is attached.
     */
    init {
        ellipsize = TextUtils.TruncateAt.MARQUEE
        setFocusable(View.FOCUSABLE)
        isFocusableInTouchMode = true
        marqueeRepeatLimit = -1
        setHorizontallyScrolling(true)
        isSingleLine = true
        post(MarqueeStarter(this, 5))
    }
}
