package scheduler

import androidx.work.BackoffPolicy
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkRequest
import java.util.concurrent.TimeUnit

/**
 * Builds a OneTimeWorkRequest; callers set the input through [spec] before [build].
 */
class OneTimeRequestBuilder(workerClass: Class<out ListenableWorker>) {
    class Spec {
        var input: Data = Data.EMPTY
    }

    val spec = Spec()
    private val builder = OneTimeWorkRequest.Builder(workerClass)

    fun delay(duration: Long, unit: TimeUnit) = apply { builder.setInitialDelay(duration, unit) }

    fun tag(tag: String) = apply { builder.addTag(tag) }

    /** Retries back off linearly by the shortest backoff, counted in [unit]. */
    fun withTimeUnit(unit: TimeUnit) = apply {
        // MIN_BACKOFF_MILLIS is 10000, which is 10 in SECONDS. convert truncates, so MINUTES gives
        // 0, which WorkManager raises to its minimum.
        builder.setBackoffCriteria(
            BackoffPolicy.LINEAR,
            unit.convert(WorkRequest.MIN_BACKOFF_MILLIS, TimeUnit.MILLISECONDS),
            unit
        )
    }

    /**
     * spec.input is read only here, so setting it after build does not change that request.
     */
    fun build(): OneTimeWorkRequest = builder.setInputData(spec.input).build()
}
