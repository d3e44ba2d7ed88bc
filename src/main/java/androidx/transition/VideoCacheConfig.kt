package androidx.transition

/** The video cache's settings, built from its builder (MultiHolder kind 4) once its directory is set. */
class VideoCacheConfig(@Suppress("UNUSED_PARAMETER") builder: MultiHolder)
