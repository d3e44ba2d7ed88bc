package sync

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlinx.coroutines.CancellableContinuation

/**
 * A segment of a semaphore's queue of waiters: its id, the segment before it, the number of
 * pointers to it, and the continuation waiting in it. Cancelling empties the segment and marks it
 * cancelled, so the queue skips it.
 */
class SemaphoreSegment(val id: Long, @Volatile @JvmField var prev: SemaphoreSegment?, @JvmField var pointers: Int) {
    @Volatile
    @JvmField
    var waiter: Any? = null

    var cancelled = false
        private set

    /**
     * cause is not read. Only this method sets cancelled, and nothing turns it back to false.
     */
    fun cancel(cause: Throwable?) {
        waiter = null
        cancelled = true
    }

    companion object {
        /** Sets the waiter of a segment atomically. */
        @JvmField
        val updater: AtomicReferenceFieldUpdater<SemaphoreSegment, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(SemaphoreSegment::class.java, Any::class.java, "waiter")
    }
}

/** The factories' name for a queue segment. */
typealias SemaphoreNode = SemaphoreSegment

/** The waiter of a segment. */
typealias OwnerContinuation = CancellableContinuation<Unit>
