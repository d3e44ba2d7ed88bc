package q1

import app.loader2.ActionDispatcher
import java.util.concurrent.locks.ReentrantLock

/**
 * The locks of one database file: a lock shared by every opener of the path in this process, and,
 * when asked for, a lock on the file `<path>.lck` against other processes.
 */
class LockHolder(path: String, processLock: Boolean) {
    /**
     * One lock per path for the whole process. The map is guarded by itself, and entries are never
     * removed.
     */
    val lock: ReentrantLock = synchronized(locks) { locks.getOrPut(path) { ReentrantLock() } }

    val fileLock: ActionDispatcher? = if (processLock) ActionDispatcher(path) else null

    private companion object {
        val locks = HashMap<String, ReentrantLock>()
    }
}
