package k2

import android.app.Notification
import androidx.work.ForegroundInfo
import androidx.work.Logger
import androidx.work.WorkInfo
import androidx.work.impl.model.WorkSpec

/** work-runtime's foreground info under the name ForegroundOrPlayAction uses. */
typealias o_2 = ForegroundInfo

val ForegroundInfo.a: Int get() = notificationId
val ForegroundInfo.b: Int get() = foregroundServiceType
val ForegroundInfo.c: Notification get() = notification

/** work-runtime's logger. */
object x_2 {
    fun e(): Logger = Logger.get()
}

fun Logger.f(tag: String, message: String) = info(tag, message)

/** A work spec's state. */
val WorkSpec.b: WorkInfo.State get() = state
