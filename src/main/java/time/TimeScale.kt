package time

import java.util.concurrent.TimeUnit

/** A unit of time, backed by the TimeUnit it converts with. */
enum class TimeScale(val timeUnit: TimeUnit) {
    /**
     * Declared from smallest to largest, so ordinal order follows unit size.
     */
    NANOSECONDS(TimeUnit.NANOSECONDS),
    MICROSECONDS(TimeUnit.MICROSECONDS),
    MILLISECONDS(TimeUnit.MILLISECONDS),
    SECONDS(TimeUnit.SECONDS),
    MINUTES(TimeUnit.MINUTES),
    HOURS(TimeUnit.HOURS),
    DAYS(TimeUnit.DAYS)
}
