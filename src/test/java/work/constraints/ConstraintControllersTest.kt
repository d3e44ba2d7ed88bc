package work.constraints

import android.content.Context
import org.robolectric.RuntimeEnvironment
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.impl.constraints.NetworkState
import androidx.work.impl.constraints.trackers.BatteryNotLowTracker
import androidx.work.impl.constraints.trackers.ConstraintTracker
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConstraintControllersTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Runs tasks on the calling thread, so tracker work finishes before each assert.
     */
    private val executor = WorkManagerTaskExecutor { it.run() }

    /**
     * Reads return the current value, so a test can change it between checks. Start and stop do
     * nothing, so no system listener is registered.
     */
    private inner class Fixed<T>(var value: T) : ConstraintTracker<T>(context, executor) {
        override fun readSystemState() = value
        override fun startTracking() {}
        override fun stopTracking() {}
    }

    private fun spec(constraints: Constraints) = WorkSpec("id", "Worker").apply { this.constraints = constraints }
    private fun network(type: NetworkType) = spec(Constraints.Builder().setRequiredNetworkType(type).build())

    @Test
    fun networkControllersHoldWorkBackOnTheWrongNetwork() {
        // NetworkState(connected, validated, metered, notRoaming): an unmetered network holds
        // METERED work back but lets CONNECTED work run.
        val metered = Fixed(NetworkState(true, true, false, true))
        val meteredCtrl = NetworkMeteredConstraintController(metered)
        assertTrue(meteredCtrl.isWorkSpecConstrained(network(NetworkType.METERED)))
        assertFalse(meteredCtrl.isWorkSpecConstrained(network(NetworkType.CONNECTED)))
        metered.value = NetworkState(true, true, true, true)
        assertFalse(meteredCtrl.isWorkSpecConstrained(network(NetworkType.METERED)))

        // While roaming, NOT_ROAMING work waits until notRoaming turns true.
        val roaming = Fixed(NetworkState(true, true, false, false))
        val roamingCtrl = NetworkNotRoamingConstraintController(roaming)
        assertTrue(roamingCtrl.isWorkSpecConstrained(network(NetworkType.NOT_ROAMING)))
        roaming.value = NetworkState(true, true, false, true)
        assertFalse(roamingCtrl.isWorkSpecConstrained(network(NetworkType.NOT_ROAMING)))

        // A network that is connected but not validated still holds CONNECTED work back.
        val unvalidated = Fixed<Any>(NetworkState(true, false, false, true))
        assertTrue(SimpleConstraintController(unvalidated, 2).isWorkSpecConstrained(network(NetworkType.CONNECTED)))
        val meteredNow = Fixed<Any>(NetworkState(true, true, true, true))
        assertTrue(SimpleConstraintController(meteredNow, 3).isWorkSpecConstrained(network(NetworkType.UNMETERED)))
        // All three network controllers report the same stop reason, 7.
        assertEquals(listOf(7, 7, 7), listOf(meteredCtrl.reason, roamingCtrl.reason,
            SimpleConstraintController(meteredNow, 3).reason))
    }

    @Test
    fun deviceControllersUseTheirOwnStateAndStopReason() {
        val charging = SimpleConstraintController(Fixed<Any>(false), 4)
        assertTrue(charging.isWorkSpecConstrained(spec(Constraints.Builder().setRequiresCharging(true).build())))
        // Constraints.NONE asks for nothing, so such work is never held back.
        assertFalse(charging.isWorkSpecConstrained(spec(Constraints.NONE)))
        assertEquals(6, charging.reason)
        val storage = SimpleConstraintController(Fixed<Any>(true), 1)
        assertFalse(storage.isWorkSpecConstrained(spec(Constraints.Builder().setRequiresStorageNotLow(true).build())))
        assertEquals(9, storage.reason)
        // No battery broadcast yet, so the battery counts as low.
        val battery = SimpleConstraintController(BatteryNotLowTracker(context, executor))
        assertTrue(battery.isWorkSpecConstrained(spec(Constraints.Builder().setRequiresBatteryNotLow(true).build())))
        // A spec that doesn't ask for this controller's constraint runs even while the battery
        // counts as low.
        assertFalse(battery.isWorkSpecConstrained(spec(Constraints.Builder().setRequiresStorageNotLow(true).build())))
        assertEquals(5, battery.reason)
    }

    @Test
    fun trackSendsTheTrackersState() = runBlocking {
        val tracker = Fixed(NetworkState(true, true, true, false))
        // first() takes only the earliest emission, which is the tracker's current state, even
        // with Constraints.NONE.
        assertEquals(tracker.value, NetworkNotRoamingConstraintController(tracker).track(Constraints.NONE).first())
    }
}
