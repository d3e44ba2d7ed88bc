/* Stand-in for the Facebook SDK's suggested-events view observer (app-event analytics, not rebuilt): it tracks an activity's layouts and reads nothing from them. */
package observer

import android.app.Activity
import android.view.ViewTreeObserver
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean

class LayoutObserver(activity: Activity) : ViewTreeObserver.OnGlobalLayoutListener {
    val activityRef = WeakReference(activity)
    val isTracking = AtomicBoolean(false)

    override fun onGlobalLayout() = process()

    fun process() {}

    companion object {
        /** Observers by their activity's hashCode. */
        @JvmField
        val observers = HashMap<Int, Any?>()
    }
}
