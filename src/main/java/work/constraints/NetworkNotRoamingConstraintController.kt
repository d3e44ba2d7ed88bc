package work.constraints

import app.loader2.WorkSpec
import work.Logger
import work.network.NetworkState
import work.tracker.ConstraintTracker

internal class NetworkNotRoamingConstraintController(tracker: ConstraintTracker<NetworkState>) :
    TrackingConstraintController<NetworkState>(tracker) {

    override val schedulerLimit = 7

    // The network type is stored as an int code.
    override fun hasConstraint(workSpec: WorkSpec) =
        workSpec.constraints.networkType == 4

    override fun isConstrained(value: NetworkState) = !value.isConnected || !value.isRoaming

    companion object {
        val TAG = Logger.tagWithPrefix("NetworkNotRoamingCtrlr")
    }
}
