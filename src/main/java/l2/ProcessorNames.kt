package l2

import android.content.Context
import android.os.PowerManager
import androidx.work.impl.WorkerWrapper
import androidx.work.impl.model.WorkSpec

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

/** work-runtime's worker wrapper under the name ForegroundOrPlayAction uses. */
typealias d0_2 = WorkerWrapper

val WorkerWrapper.a_4: WorkSpec get() = workSpec
