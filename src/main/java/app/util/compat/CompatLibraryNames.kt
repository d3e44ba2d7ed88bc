package app.util.compat

import com.bumptech.glide.manager.LifecycleListener
import com.facebook.internal.instrument.InstrumentData
import java.security.MessageDigest
import okio.Buffer

/** Glide's lifecycle listener under the helpers' name. */
typealias StartStopListener = LifecycleListener

/** Tells listeners of a lifecycle; what they hear is up to the host. */
interface ListenerHost {
    fun addListener(lifecycle: StartStopListener)

    fun removeListener(lifecycle: StartStopListener?)
}

/** Writes an option's value into the cache key's digest. */
interface CacheKeyUpdater {
    fun update(value: ByteArray?, key: Any?, compressed: MessageDigest?)
}

fun Buffer.writeString(string: String): Buffer = writeUtf8(string)

fun InstrumentData.isValid(): Boolean = isValid
