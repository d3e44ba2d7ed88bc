package placeholder

/** A loading slot in a list of plays; ItemDiffCallback type 5 treats every placeholder as one item. */
object PlaceholderItem
