package app.search

import com.bytedance.sdk.shortplay.api.ShortPlay

/** Receives the drama tapped in a search or category card list. */
fun interface SearchPresenter {
    /**
     * Receives the tapped drama itself, not its position in the list.
     */
    fun onItemClick(ixdaTra: ShortPlay)
}
