package app.loader2

import k2.ProgressInfo

/**
 * Pairs an optional label with its progress information.
 */
class ProgressState(val label: String?, val progress: ProgressInfo)
