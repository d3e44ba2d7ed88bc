package l2

import android.content.Context
import android.os.PowerManager
import androidx.work.impl.WorkerWrapper

/**
 * The processor state that ForegroundOrPlayAction moves work through (work-runtime keeps its own
 * private): the lock, the enqueued and foreground work by spec id, the foreground wake lock.
 */
class Processor(@JvmField val context: Context) {
    /**
     * Hold this lock for every access to both maps and foregroundLock, since HashMap is not
     * thread-safe.
     */
    @JvmField val lock = Any()
    @JvmField val enqueuedWorkMap = HashMap<String, WorkerWrapper>()
    @JvmField val foregroundWorkMap = HashMap<String, WorkerWrapper>()
    @JvmField var foregroundLock: PowerManager.WakeLock? = null

    companion object {
        const val TAG = "Processor"
    }
}
