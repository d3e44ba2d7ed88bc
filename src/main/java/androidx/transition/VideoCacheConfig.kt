package androidx.transition

/** The video cache's settings, built from its builder (n0_2 kind 4) once its directory is set. */
class VideoCacheConfig(@Suppress("UNUSED_PARAMETER") builder: n0_2)
