package work.constraints

import androidx.work.Constraints
import androidx.work.impl.constraints.ConstraintListener
import androidx.work.impl.constraints.trackers.ConstraintTracker
import androidx.work.impl.model.WorkSpec
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow

internal abstract class TrackingConstraintController<T>(protected val tracker: ConstraintTracker<out T>) :
    ConstraintController<T> {

    abstract val reason: Int

    abstract fun isConstrained(value: T): Boolean

    /**
     * Work that does not declare this constraint is never held back, whatever state the tracker
     * currently reports.
     */
    final override fun isWorkSpecConstrained(workSpec: WorkSpec): Boolean =
        hasConstraint(workSpec) && isConstrained(tracker.readSystemState())

    /** Sends each state the tracker reports while collected; the listener goes when collection ends. */
    @Suppress("UNCHECKED_CAST")
    final override fun track(constraints: Constraints): Flow<T?> = channelFlow {
        val listener = object : ConstraintListener<T> {
            override fun onConstraintChanged(newValue: T) {
                trySend(newValue)
            }
        }
        val tracker = tracker as ConstraintTracker<T>
        tracker.addListener(listener)
        awaitClose { tracker.removeListener(listener) }
    }
}
