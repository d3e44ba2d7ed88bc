package app.analytics

/** An event whose listed parameters the fetched settings mark as deprecated. */
class DeprecatedEventEntry {
    var eventName: String? = null
    /**
     * Defaults to empty, so an entry without params marks none.
     */
    var params: List<String> = emptyList()
}
