package com.zenvovia.liveshort.ixdatra.goodreels.presentation.widget.textview

import android.text.TextPaint
import android.text.style.TypefaceSpan
import app.util.compat.TypefaceSupportHelper

/**
 * The family name passed to the parent is null; the typeface is applied through
 * TypefaceSupportHelper for both drawing and measuring.
 */
internal class CustomTypefaceSpan protected constructor() :
    TypefaceSpan(null as String?) {
    override fun updateDrawState(ds: TextPaint) {
        TypefaceSupportHelper.applyTypeface(ds)
    }

    override fun updateMeasureState(paint: TextPaint) {
        TypefaceSupportHelper.applyTypeface(paint)
    }
}
