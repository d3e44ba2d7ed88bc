package app.collection

import android.app.Application
import androidx.work.Configuration
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.zenvovia.liveshort.ixdatra.goodreels.presentation.appschedule.woker.ReactiveWorker
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DefaultFactoryProviderTest {
    @Test
    fun cancelsWorkByNameAndById() {
        val context = RuntimeEnvironment.getApplication()
        // The synchronous executor finishes enqueue and cancel before the next line runs, so
        // states can be read at once.
        WorkManagerTestInitHelper.initializeTestWorkManager(context, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        val workManager = WorkManager.getInstance(context)
        // A five-minute delay keeps both requests enqueued, so neither runs before the cancel.
        val named = androidx.work.OneTimeWorkRequest.Builder(ReactiveWorker::class.java).setInitialDelay(5, TimeUnit.MINUTES).build()
        val other = androidx.work.OneTimeWorkRequest.Builder(ReactiveWorker::class.java).setInitialDelay(5, TimeUnit.MINUTES).build()
        workManager.enqueueUniqueWork("handle_after_5min_worker", ExistingWorkPolicy.REPLACE, named)
        workManager.enqueue(other)

        // With 8 and the unique name, only the named request is cancelled; the unnamed one must
        // stay enqueued.
        DefaultFactoryProvider(8, workManager as WorkManagerImpl, "handle_after_5min_worker")()
        assertEquals(WorkInfo.State.CANCELLED, workManager.getWorkInfoById(named.id).get()!!.state)
        assertEquals(WorkInfo.State.ENQUEUED, workManager.getWorkInfoById(other.id).get()!!.state)
        // With 7 and an id, that request is cancelled by its id.
        DefaultFactoryProvider(7, workManager, other.id)()
        assertEquals(WorkInfo.State.CANCELLED, workManager.getWorkInfoById(other.id).get()!!.state)
    }
}
