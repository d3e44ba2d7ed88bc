package app.report

import androidx.work.WorkInfo

/** Work states as ForegroundOrPlayAction checks them. */
object ErrorReporter {
    fun isFinished(state: WorkInfo.State) = state.isFinished
}
