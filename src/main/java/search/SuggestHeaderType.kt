package search

/** The headers of the search suggestions. */
enum class SuggestHeaderType { RECOMMEND, TRENDING }
