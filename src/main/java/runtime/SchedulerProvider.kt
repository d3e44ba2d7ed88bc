package runtime

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

/**
 * The app's handle on WorkManager: enqueues one-time work, plain or under a unique name.
 */
class SchedulerProvider private constructor(private val workManager: WorkManager) {

    /** [policy] is an ExistingWorkPolicy ordinal: 0 replace, 1 keep, 2 append, 3 append or replace. */
    fun enqueueUnique(name: String, policy: Int, request: OneTimeWorkRequest) {
        // policy indexes ExistingWorkPolicy.entries, so a value outside 0..3 throws
        // IndexOutOfBoundsException.
        workManager.enqueueUniqueWork(name, ExistingWorkPolicy.entries[policy], request)
    }

    fun enqueue(request: OneTimeWorkRequest) {
        workManager.enqueue(request)
    }

    companion object {
        /**
         * Each call makes a new provider around WorkManager's process-wide instance.
         */
        fun getInstance(context: Context) = SchedulerProvider(WorkManager.getInstance(context))
    }
}
