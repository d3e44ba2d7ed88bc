package com.zenvovia.liveshort.ixdatra.goodreels.common.util

import com.zenvovia.liveshort.ixdatra.goodreels.data.model.NOTIFY_TYPE
import com.zenvovia.liveshort.ixdatra.goodreels.data.model.NotifyDaily
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.random.Random

/**
 * Times for the daily notifications: one random moment in each daily window.
 */
object TimerUtil {
    private class Window(val fromHour: Int, val toHour: Int, val type: NOTIFY_TYPE)

    private val windows = listOf(
        Window(8, 10, NOTIFY_TYPE.NOTIFY_NEW),
        Window(12, 14, NOTIFY_TYPE.NOTIFY_TEASER_DRAMA),
        Window(19, 21, NOTIFY_TYPE.NOTIFY_HOT),
    )

    /**
     * One notification per window, today or, when [isRetry] (rescheduling after the day's last
     * one), tomorrow. The last of the day is marked isEnd.
     */
    fun randomMillisInRanges(isRetry: Boolean): List<NotifyDaily> {
        /**
         * Minute, second and millisecond are zeroed once, and only the hour changes per window, so
         * each window starts on the hour.
         */
        val day = Calendar.getInstance().apply {
            // Without retry the day is today, and a window already gone by today gives a time in
            // the past.
            if (isRetry) add(Calendar.DAY_OF_YEAR, 1)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        /**
         * One Calendar is shared by all windows. timeInMillis is read before the next window sets
         * its hour, so each item keeps its own start.
         */
        return windows.mapIndexed { index, window ->
            day.set(Calendar.HOUR_OF_DAY, window.fromHour)
            // Each window is two hours, 7,200,000 ms. Random.nextLong gives 0 up to 7,199,999, so
            // 8–10 falls between 08:00:00.000 and 09:59:59.999.
            val length = TimeUnit.HOURS.toMillis((window.toHour - window.fromHour).toLong())
            NotifyDaily(
                id = index,
                type = window.type,
                distanceTime = String.format(Locale.US, "%02d:00-%02d:00", window.fromHour, window.toHour),
                time = day.timeInMillis + Random.nextLong(length),
                isEnd = index == windows.lastIndex
            )
        }
    }

    /** A moment as date and time, e.g. "2024-05-01 08:30:00". */
    fun millisToTimeString(millis: Long): String =
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date(millis))

    /** A duration as hours, minutes and seconds, e.g. 90000 -> "00:01:30". */
    fun millisToTimeStringSimple(millis: Long): String {
        // Integer division drops the milliseconds: 1999 ms counts as 1 s.
        val seconds = millis / 1000
        // Hours do not wrap at a day: 90,000,000 ms gives "25:00:00".
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
    }
}
