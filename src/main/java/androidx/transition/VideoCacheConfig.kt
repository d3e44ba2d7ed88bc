package androidx.transition

/** The video cache's settings, taken from its builder (n0_2 kind 4): directory and size limit. */
class VideoCacheConfig(builder: n0_2) {
    val cacheDir: String = builder.d as String
    val maxBytes: Long = builder.b.toLong()
}
