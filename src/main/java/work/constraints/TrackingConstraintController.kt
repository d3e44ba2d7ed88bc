package work.constraints

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow

import app.loader2.WorkSpec
import work.WorkConstraints
import work.tracker.ConstraintTracker

internal abstract class TrackingConstraintController<T>(protected val tracker: ConstraintTracker<out T>) :
    ConstraintController<T> {

    abstract val schedulerLimit: Int

    abstract fun isConstrained(value: T): Boolean

    /**
     * Work that does not declare this constraint is never held back, whatever state the tracker
     * currently reports.
     */
    final override fun isWorkSpecConstrained(workSpec: WorkSpec): Boolean =
        hasConstraint(workSpec) && isConstrained(tracker.readState())

    final override fun track(constraints: WorkConstraints): Flow<T?> = channelFlow {
        tracker.subscribe()
    }
}
