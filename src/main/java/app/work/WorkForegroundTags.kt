package app.work

import androidx.work.Logger

object WorkForegroundTags {
    /**
     * Built once with the WorkManager log prefix, so all callers share one tag.
     */
    @JvmField
    val TAG: String = Logger.tagWithPrefix("WorkForegroundRunnable")
}
