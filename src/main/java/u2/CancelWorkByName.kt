package u2

import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.CancelWorkRunnable

/** Kind 0: cancels the unfinished work of the given name, leaving the rescheduling to the caller. */
class CancelWorkByName(val database: WorkDatabase, val name: String, val workManager: WorkManagerImpl, val kind: Int) : Runnable {
    override fun run() {
        // Any kind other than 0 does nothing, and database is never read here.
        if (kind == 0) CancelWorkRunnable.forName(name, workManager, false).run()
    }
}
