package ha

/** Holds the ad result a load has delivered so far (null until then). */
class AdResultHolder {
    /**
     * Volatile, so a reader on another thread sees the result once it is written.
     */
    @Volatile
    var result: Any? = null
}
