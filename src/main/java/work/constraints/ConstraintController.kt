package work.constraints

import androidx.work.Constraints
import androidx.work.impl.model.WorkSpec
import kotlinx.coroutines.flow.Flow

/** One WorkManager constraint: whether a work spec declares it, is held back by it, and its states. */
interface ConstraintController<T> {
    fun hasConstraint(workSpec: WorkSpec): Boolean

    fun isWorkSpecConstrained(workSpec: WorkSpec): Boolean

    /**
     * Emits the constraint's state for these constraints, and null is a possible value.
     */
    fun track(constraints: Constraints): Flow<T?>
}
