package threads

import android.os.Looper

/** The main thread's id. */
object MainThread {
    /**
     * Read from the main Looper's thread on every access, never cached.
     */
    val id: Long get() = Looper.getMainLooper().thread.id
}
