package listing

/** A keyed list entry with a display state; ItemDiffCallback type 1 diffs lists of these. */
data class ListingItem(val key: String, val state: Int)
