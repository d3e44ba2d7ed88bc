package app.transition

import android.view.View
import androidx.transition.MultiHolder
import app.build.Builder
import app.data.DataLoader
import app.engine.EngineCallbacks
import app.limits.TimedLimit
import app.ads.callbacks.AppPrefs
import app.presentation.me.MeFragment
import app.scheduling.TaskScheduler
import app.state.StateProvider
import java.util.concurrent.TimeUnit


/**
 * The state provider of MultiHolder's worker pool: builds EngineCallbacks from the MultiHolder's builder and
 * data loader; kind 5 holds a time limit in minutes instead.
 */
class WorkerTaskLibraryKinds : StateProvider {
    @JvmField
    var primaryType: Any? = null

    /**
     * Only this constructor gives buildState the MultiHolder it needs.
     */
    constructor(type: MultiHolder) {
        primaryType = type
    }

    /**
     * Kind 5 wraps a TimedLimit measured in minutes. Every other kind leaves primaryType null.
     */
    constructor(kind: Int) {
        // Only kind 5 is recognized. Any other value, including 0 or a negative one, leaves
        // nothing to build from.
        when (kind) {
            5 -> {
                primaryType = TimedLimit(TaskScheduler.DEFAULT, TimeUnit.MINUTES)
            }
            else -> {
                primaryType = null
            }
        }
    }

    constructor()

    /**
     * Keeps no per-object state. primaryType survives reset unchanged.
     */
    override fun reset() {

    }

    /**
     * Requires primaryType to be a MultiHolder whose c and d are a Builder and a DataLoader. Otherwise a
     * cast throws ClassCastException.
     */
    override fun buildState(): Any {
        // Each call builds a new EngineCallbacks from the holder's current c and d.
        val resource = primaryType as MultiHolder
        return EngineCallbacks(
            resource.c as Builder,
            resource.d as DataLoader
        )
    }

}
