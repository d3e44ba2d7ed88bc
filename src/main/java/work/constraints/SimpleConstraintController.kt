package work.constraints

import android.os.Build

import app.loader2.WorkSpec
import work.network.NetworkState
import work.tracker.BatteryNotLowTracker
import work.tracker.ConstraintTracker

// One controller class for several constraints; the type selects which one is checked.
internal class SimpleConstraintController private constructor(
    tracker: ConstraintTracker<out Any>,
    private val type: Int,
    override val schedulerLimit: Int
) : TrackingConstraintController<Any>(tracker) {

    /**
     * The scheduler limit follows the type: 7 for both network types, 9 for charging, and 6 for
     * any other type.
     */
    constructor(tracker: ConstraintTracker<out Any>, type: Int) : this(
        tracker,
        type,
        when (type) {
            TYPE_CONNECTED, TYPE_UNMETERED -> 7
            TYPE_CHARGING -> 9
            else -> 6
        }
    )

    constructor(tracker: BatteryNotLowTracker) : this(tracker, TYPE_STORAGE_LOW, 5)

    // The network type is stored as an int code.
    override fun hasConstraint(workSpec: WorkSpec): Boolean {
        return when (type) {
            TYPE_BATTERY_LOW -> workSpec.constraints.requiresBatteryNotLow
            TYPE_STORAGE_LOW -> workSpec.constraints.requiresStorageNotLow
            TYPE_CONNECTED -> workSpec.constraints.networkType == 2
            // Code 6 matches only on API 30 and above, so on older releases such work is not
            // constrained here.
            TYPE_UNMETERED -> workSpec.constraints.networkType == 3 ||
                    Build.VERSION.SDK_INT >= 30 &&
                    workSpec.constraints.networkType == 6
            else -> workSpec.constraints.requiresCharging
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
        TYPE_BATTERY_LOW -> !(value as Boolean)
        TYPE_STORAGE_LOW -> !(value as Boolean)
        else -> !(value as Boolean)
    }

    companion object {
        private const val TYPE_BATTERY_LOW = 0
        private const val TYPE_STORAGE_LOW = 1
        private const val TYPE_CONNECTED = 2
        private const val TYPE_UNMETERED = 3
        private const val TYPE_CHARGING = 4
    }
}
