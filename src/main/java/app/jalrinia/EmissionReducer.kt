@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION_ERROR", "OPT_IN_USAGE_ERROR")

package app.jalrinia

import androidx.appcompat.app.DispatchRunnable
import com.facebook.internal.Utility
import kotlin.jvm.internal.Lambda
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.JobSupport
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.internal.ScopeCoroutine

class EmissionReducer(
    val source: Any,
    val kind: Int,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                // p1 is read as the message but is never passed on. Only the code and the source
                // list reach the runnable, which runs off the UI thread.
                val message = p1 as String?
                val code = p2 as Int?
                Utility.runOnNonUiThread(
                    DispatchRunnable(
                        26,
                        code,
                        source as List<Any>
                    )
                )
                return Unit
            }

            else -> {
                // Counts the context elements that match the collector's context
                val count = (p1 as Number).toInt()
                val element = p2 as CoroutineContext.Element
                val key = element.key
                val collectElement = (source as SafeCollector<Any>).collectContext.get(key)
                // The emitting Job may sit inside scope coroutines below the collecting Job. Only
                // ScopeCoroutine parents are walked through.
                if (key == Job.Key) {
                    val collectJob = collectElement as Job?
                    var job = element as Job?
                    // Walks up through scope coroutines towards the collecting job
                    while (true) {
                        if (job == null) {
                            job = null
                            break
                        }
                        // The walk stops at the collecting Job or at the first job that is not a
                        // scope coroutine.
                        if (job === collectJob || job !is ScopeCoroutine<*>) {
                            break
                        }

                        job = (job as JobSupport).parentHandle?.parent
                    }

                    // Throws IllegalStateException when the walk ends anywhere else, meaning the
                    // emission came from a different coroutine.
                    check(job === collectJob) {
                        "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of $job, expected child of $collectJob.\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                    }

                    // Counts only when the collector has a Job. A scope-only chain ending in null
                    // adds nothing.
                    return if (collectJob != null) count + 1 else count
                } else {
                    // MIN_VALUE poisons the running sum, so it can never reach the expected size.
                    // For example, one mismatch among three elements gives MIN_VALUE+2, not 3.
                    return if (element !== collectElement) Int.MIN_VALUE
                    else count + 1
                }
            }
        }
    }
}
