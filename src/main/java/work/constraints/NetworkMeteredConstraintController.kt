package work.constraints

import androidx.work.Logger
import androidx.work.NetworkType
import androidx.work.WorkInfo
import androidx.work.impl.constraints.NetworkState
import androidx.work.impl.constraints.trackers.ConstraintTracker
import androidx.work.impl.model.WorkSpec

internal class NetworkMeteredConstraintController(tracker: ConstraintTracker<NetworkState>) :
    TrackingConstraintController<NetworkState>(tracker) {

    override val reason = WorkInfo.STOP_REASON_CONSTRAINT_CONNECTIVITY

    override fun hasConstraint(workSpec: WorkSpec) =
        workSpec.constraints.requiredNetworkType == NetworkType.METERED

    /**
     * Work proceeds only on a connected metered network, and a disconnected or unmetered one holds
     * it back.
     */
    override fun isConstrained(value: NetworkState) = !value.isConnected || !value.isMetered

    companion object {
        val TAG = Logger.tagWithPrefix("NetworkMeteredCtrlr")
    }
}
