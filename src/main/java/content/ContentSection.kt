package content

/** A titled section between plays in a list; ItemDiffCallback types 2 and 3 match sections by key. */
data class ContentSection(val key: String)
