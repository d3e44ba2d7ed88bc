package com.zenvovia.liveshort.ixdatra.goodreels.presentation.appschedule.woker

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.zenvovia.liveshort.ixdatra.goodreels.data.model.NOTIFY_TYPE

/**
 * Posts the reactive ("come back") notification scheduled under task_reactive_id.
 */
class ReactiveWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result {
        // A missing id is read as an empty string, so doWork never fails on it. The same task id
        // always gives postNotify the same id.
        val id = inputData.getString("task_reactive_id").orEmpty()
        postNotify(applicationContext, id.hashCode(), NOTIFY_TYPE.NOTIFY_REACTIVE)
        return Result.success()
    }
}
