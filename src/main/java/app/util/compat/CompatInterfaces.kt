package app.util.compat

import com.bumptech.glide.manager.LifecycleListener
import java.security.MessageDigest

/** Tells listeners of a lifecycle; what they hear is up to the host. */
interface ListenerHost {
    fun addListener(lifecycle: LifecycleListener)

    /**
     * removeListener takes null, but addListener does not.
     */
    fun removeListener(lifecycle: LifecycleListener?)
}

/** Writes an option's value into the cache key's digest. */
interface CacheKeyUpdater {
    /**
     * All three parameters may be null.
     */
    fun update(value: ByteArray?, key: Any?, compressed: MessageDigest?)
}
