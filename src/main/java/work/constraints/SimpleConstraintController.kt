package work.constraints

import android.os.Build

import androidx.work.NetworkType
import androidx.work.WorkInfo
import androidx.work.impl.constraints.NetworkState
import androidx.work.impl.constraints.trackers.BatteryNotLowTracker
import androidx.work.impl.constraints.trackers.ConstraintTracker
import androidx.work.impl.model.WorkSpec

// One controller class for several constraints; the type selects which one is checked.
internal class SimpleConstraintController private constructor(
    tracker: ConstraintTracker<out Any>,
    private val type: Int,
    override val reason: Int
) : TrackingConstraintController<Any>(tracker) {

    /** The reason is the WorkManager stop reason of the type's constraint. */
    constructor(tracker: ConstraintTracker<out Any>, type: Int) : this(
        tracker,
        type,
        when (type) {
            TYPE_CONNECTED, TYPE_UNMETERED -> WorkInfo.STOP_REASON_CONSTRAINT_CONNECTIVITY
            TYPE_CHARGING -> WorkInfo.STOP_REASON_CONSTRAINT_CHARGING
            TYPE_BATTERY_NOT_LOW -> WorkInfo.STOP_REASON_CONSTRAINT_BATTERY_NOT_LOW
            else -> WorkInfo.STOP_REASON_CONSTRAINT_STORAGE_NOT_LOW
        }
    )

    constructor(tracker: BatteryNotLowTracker) : this(tracker, TYPE_BATTERY_NOT_LOW, WorkInfo.STOP_REASON_CONSTRAINT_BATTERY_NOT_LOW)

    override fun hasConstraint(workSpec: WorkSpec): Boolean {
        return when (type) {
            TYPE_BATTERY_NOT_LOW -> workSpec.constraints.requiresBatteryNotLow()
            TYPE_STORAGE_NOT_LOW -> workSpec.constraints.requiresStorageNotLow()
            TYPE_CONNECTED -> workSpec.constraints.requiredNetworkType == NetworkType.CONNECTED
            // TEMPORARILY_UNMETERED matches only on API 30 and above, so on older releases such
            // work is not constrained here.
            TYPE_UNMETERED -> workSpec.constraints.requiredNetworkType == NetworkType.UNMETERED ||
                    Build.VERSION.SDK_INT >= 30 &&
                    workSpec.constraints.requiredNetworkType == NetworkType.TEMPORARILY_UNMETERED
            else -> workSpec.constraints.requiresCharging()
        }
    }

    /**
     * The tracker value must match the type, NetworkState for the two network types and Boolean
     * otherwise, or the cast throws ClassCastException.
     */
    override fun isConstrained(value: Any) = when (type) {
        TYPE_CONNECTED -> {
            with(value as NetworkState) {
                // A connected but unvalidated network still holds the work back.
                !isConnected || !isValidated
            }
        }
        TYPE_UNMETERED -> {
            with(value as NetworkState) {
                !isConnected || isMetered
            }
        }
        TYPE_BATTERY_NOT_LOW -> !(value as Boolean)
        TYPE_STORAGE_NOT_LOW -> !(value as Boolean)
        else -> !(value as Boolean)
    }

    companion object {
        private const val TYPE_BATTERY_NOT_LOW = 0
        private const val TYPE_STORAGE_NOT_LOW = 1
        private const val TYPE_CONNECTED = 2
        private const val TYPE_UNMETERED = 3
        private const val TYPE_CHARGING = 4
    }
}
