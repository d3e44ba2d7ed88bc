@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package androidx.appcompat.app

import com.facebook.appevents.cloudbridge.AppEventsConversionsAPITransformerWebRequests

/**
 * Kind 26: the Conversions API upload's error handling, off the UI thread. The response code and
 * the events sent go to the Facebook SDK's transformer, which queues the events again for a retry
 * when the code is one to retry.
 */
class DispatchRunnable(private val kind: Int, private val code: Int?, private val events: List<Any>) : Runnable {
    override fun run() {
        // The cast is unchecked: each event must be a map keyed by String, or reading it fails.
        AppEventsConversionsAPITransformerWebRequests.handleError(code, events as List<Map<String, Any>>)
    }
}
