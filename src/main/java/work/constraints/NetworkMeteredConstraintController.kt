package work.constraints

import app.loader2.WorkSpec
import work.Logger
import work.network.NetworkState
import work.tracker.ConstraintTracker

internal class NetworkMeteredConstraintController(tracker: ConstraintTracker<NetworkState>) :
    TrackingConstraintController<NetworkState>(tracker) {

    override val schedulerLimit = 7

    // The network type is stored as an int code.
    override fun hasConstraint(workSpec: WorkSpec) =
        workSpec.constraints.networkType == 5

    /**
     * Work proceeds only on a connected metered network, and a disconnected or unmetered one holds
     * it back.
     */
    override fun isConstrained(value: NetworkState) = !value.isConnected || !value.isMetered

    companion object {
        val TAG = Logger.tagWithPrefix("NetworkMeteredCtrlr")
    }
}
