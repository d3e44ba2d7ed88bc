package app.jalrinia

/**
 * Plain data class, so equality compares all three strings.
 */
data class JalriNiaCredentials(
    val datasetID: String,
    val jalriNiaURL: String,
    val accessKey: String,
)
