package ads

/** An ad-result callback that hands its results on to [adapter]. */
class AdResultCallback(@JvmField val adapter: Any?)
