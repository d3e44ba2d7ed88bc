package app.ixriren

import com.bytedance.sdk.shortplay.api.ShortPlay

/**
 * Pairs a short play with its saved flag; the play may be null.
 */
data class IxriRenDisplay(
    val data : ShortPlay?,
    var isSave : Boolean
)
