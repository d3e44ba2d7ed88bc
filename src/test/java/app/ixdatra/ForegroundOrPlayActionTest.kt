package app.ixdatra

import android.app.Notification
import androidx.work.ForegroundInfo
import androidx.work.WorkInfo
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.model.WorkSpecDao
import java.lang.reflect.Proxy
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** ForegroundOrPlayAction's work kind: androidx.work's foreground updater. */
@RunWith(RobolectricTestRunner::class)
class ForegroundOrPlayActionTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * A WorkSpecDao whose getWorkSpec answers only for this spec's id. Every other call returns
     * null.
     */
    private fun store(spec: WorkSpec) = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(WorkSpecDao::class.java)) { _, method, args ->
        if (method.name == "getWorkSpec" && args[0] == spec.id) spec else null
    } as WorkSpecDao

    @Test
    fun aRunningWorksNotificationIsPostedAndAFinishedWorkIsRefused() {
        val id = UUID.randomUUID()
        val spec = WorkSpec(id.toString(), "Worker").apply { state = WorkInfo.State.RUNNING }
        val updater = u2.WorkForegroundUpdater(l2.Processor(app), store(spec))
        // The trailing () runs the action.
        ForegroundOrPlayAction(1, id, updater, ForegroundInfo(7, Notification()), app)()
        // The notification goes out as a started-service intent carrying the notification id 7 and
        // the work spec id.
        val sent = shadowOf(app).nextStartedService
        assertEquals("ACTION_NOTIFY", sent.action)
        assertEquals(7, sent.getIntExtra("KEY_NOTIFICATION_ID", 0))
        assertEquals(id.toString(), sent.getStringExtra("KEY_WORKSPEC_ID"))

        // The same action against finished work must throw IllegalStateException.
        spec.state = WorkInfo.State.SUCCEEDED
        assertThrows(IllegalStateException::class.java) {
            ForegroundOrPlayAction(1, id, updater, ForegroundInfo(7, Notification()), app)()
        }
    }
}
