package com.zenvovia.liveshort.ixdatra.goodreels.presentation.widget.textview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.network.applyPinkTextGradient

class TextGradientPrimary(ctx: Context, attrs: AttributeSet) : AppCompatTextView(ctx, attrs) {

    /**
     * The pink gradient is applied once, at construction.
     */
    init {
        this.applyPinkTextGradient()
    }
}
