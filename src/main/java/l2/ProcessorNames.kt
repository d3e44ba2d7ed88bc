package l2

import android.content.Context
import android.os.PowerManager
import androidx.work.impl.WorkerWrapper

/**
 * The processor state that ForegroundOrPlayAction moves work through (work-runtime keeps its own
 * private): the lock, the enqueued and foreground work by spec id, the foreground wake lock.
 */
class c_2(@JvmField val b: Context) {
    @JvmField val k = Any()
    @JvmField val g = HashMap<String, WorkerWrapper>()
    @JvmField val f = HashMap<String, WorkerWrapper>()
    @JvmField var a_4: PowerManager.WakeLock? = null

    companion object {
        const val l = "Processor"
    }
}
