package ha

/** Holds the ad result a load has delivered so far (null until then). */
class AdResultCallback {
    @Volatile
    var result: Any? = null
}
