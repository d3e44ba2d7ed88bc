package app.home

import com.bytedance.sdk.shortplay.api.ShortPlay

/** A drama tapped in a home row or the banner. */
fun interface FieldItemListener {
    fun onItemClick(ixdaTra: ShortPlay)
}
