package app.loader2

import androidx.work.Data as ProgressInfo

/**
 * Pairs an optional label with its progress information.
 */
class ProgressState(val label: String?, val progress: ProgressInfo)
