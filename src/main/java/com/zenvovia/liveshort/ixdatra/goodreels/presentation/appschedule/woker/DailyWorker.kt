package com.zenvovia.liveshort.ixdatra.goodreels.presentation.appschedule.woker

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.edit
import androidx.lifecycle.Observer
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.ads.callbacks.AppPrefs
import app.util.ViewFinder
import com.zenvovia.liveshort.ixdatra.goodreels.R
import com.zenvovia.liveshort.ixdatra.goodreels.common.util.TimerUtil
import com.zenvovia.liveshort.ixdatra.goodreels.data.model.IxdaTraLocal
import com.zenvovia.liveshort.ixdatra.goodreels.data.model.NOTIFY_TYPE
import com.zenvovia.liveshort.ixdatra.goodreels.presentation.renvalor.RenvaLorActivity

/**
 * Posts one daily notification (input task_id, type, distance_time, is_end). With a last seen
 * drama it becomes "continue watching", opening the player there. After the day's last one the
 * next day's notifications are scheduled.
 */
class DailyWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result {
        // A seen entry without a drama counts as none, so the scheduled type is used.
        val seen = AppPrefs.seenShortDrama?.takeIf { it.ixdaTra != null }
        // While a drama has been seen, continue watching replaces the type of every window.
        val type = if (seen != null) NOTIFY_TYPE.NOTIFY_CONTINUE else NOTIFY_TYPE.from(inputData.getInt("type", 0))
        // task_id defaults to 0, so works without it all post under id 0 and replace each other.
        postNotify(applicationContext, inputData.getInt("task_id", 0), type, seen)
        // The Me screen's hidden log lists the notifications that went out.
        val log = "${inputData.getString("distance_time")} $type ${TimerUtil.millisToTimeString(System.currentTimeMillis())}"
        // A new set is written back; the set from getStringSet must not be changed in place. An
        // identical log line is kept only once.
        val list = AppPrefs.preferences.getStringSet("LIST_SCHEDULE_DAILY_KEY", emptySet()).orEmpty()
        AppPrefs.preferences.edit { putStringSet("LIST_SCHEDULE_DAILY_KEY", list + log) }
        if (inputData.getBoolean("is_end", false)) {
            // Tomorrow's works reuse today's unique names, whose KEEP skips a running work, so
            // they are scheduled once this one has finished.
            val info = WorkManager.getInstance(applicationContext).getWorkInfoByIdLiveData(id)
            // observeForever must be called on the main thread, and doWork runs on a background
            // one.
            Handler(Looper.getMainLooper()).post {
                info.observeForever(object : Observer<WorkInfo?> {
                    override fun onChanged(value: WorkInfo?) {
                        // The first updates show this work still running; only a finished state
                        // goes on.
                        if (value?.state?.isFinished != true) return
                        // The observer is removed before scheduling, so the next day's
                        // notifications are scheduled once.
                        info.removeObserver(this)
                        ViewFinder.scheduleDailyNotifications(applicationContext, true)
                    }
                })
            }
        }
        // Always success, so a notification that was not shown is never retried.
        return Result.success()
    }
}

/**
 * Shows the notification of [type]. Its tap opens the player at [seen] for continue watching,
 * else the app from its launcher screen.
 */
internal fun postNotify(context: Context, id: Int, type: NOTIFY_TYPE, seen: IxdaTraLocal? = null) {
    // The worker has no activity, so the player intent must start a new task.
    val intent = if (seen != null) {
        Intent(context, RenvaLorActivity::class.java)
            .putExtra("SHORT_PLAY_KEY", seen.ixdaTra)
            .putExtra("SHORT_PLAY_INDEX_KEY", seen.shortIndex)
            .putExtra("SHORT_PLAY_PLAY_TO_SECOND_KEY", seen.shortSecond)
            .putExtra("NAVIGATE_FROM_NOTIFY_KEY", true)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    } else {
        // With no launch intent, nothing is posted.
        context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
    }
    val (title, text) = when (type) {
        NOTIFY_TYPE.NOTIFY_NEW -> R.string.notify_new_title to context.getString(R.string.notify_new_text)
        NOTIFY_TYPE.NOTIFY_TEASER_DRAMA -> R.string.notify_teaser_title to context.getString(R.string.notify_teaser_text)
        NOTIFY_TYPE.NOTIFY_HOT -> R.string.notify_hot_title to context.getString(R.string.notify_hot_text)
        NOTIFY_TYPE.NOTIFY_CONTINUE -> R.string.notify_continue_title to context.getString(R.string.notify_continue_text, seen?.ixdaTra?.title)
        NOTIFY_TYPE.NOTIFY_REACTIVE -> R.string.notify_reactive_title to context.getString(R.string.notify_reactive_text)
    }
    val manager = NotificationManagerCompat.from(context)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        // Channels exist only from Android O. Creating an existing channel again only updates its
        // name.
        manager.createNotificationChannel(
            NotificationChannel("notify_daily", context.getString(R.string.notify_channel), NotificationManager.IMPORTANCE_DEFAULT)
        )
    }
    // The request code is the type's value, so notifications of one type share a PendingIntent,
    // and UPDATE_CURRENT gives it the latest extras.
    val pending = PendingIntent.getActivity(
        context, type.value, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )
    val notification = NotificationCompat.Builder(context, "notify_daily")
        .setSmallIcon(R.drawable.ic_home_active)
        .setContentTitle(context.getString(title))
        .setContentText(text)
        .setContentIntent(pending)
        .setAutoCancel(true)
        .build()
    // Without the notification permission nothing is shown.
    if (manager.areNotificationsEnabled()) {
        try {
            // A SecurityException is caught and ignored; the work still counts as done.
            manager.notify(id, notification)
        } catch (e: SecurityException) {
        }
    }
}
