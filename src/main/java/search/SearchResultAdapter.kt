package search

/** The search screen's list adapter. */
typealias SearchResultAdapter = SearchAdapter
