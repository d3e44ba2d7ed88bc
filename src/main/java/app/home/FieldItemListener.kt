package app.home

import com.bytedance.sdk.shortplay.api.ShortPlay

/** A drama tapped in a home row or the banner; "more" tapped on a row (its category id). */
fun interface FieldItemListener {
    fun onItemClick(ixdaTra: ShortPlay)

    /**
     * The default does nothing, so a listener may handle only drama taps.
     */
    fun onMoreClick(categoryId: Long) {}
}
