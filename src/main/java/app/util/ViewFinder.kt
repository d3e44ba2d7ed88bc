package app.util

import android.app.AppOpsManager
import android.app.AppOpsManager.MODE_ALLOWED
import android.app.AppOpsManager.MODE_IGNORED
import android.content.Context
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.database.Cursor
import android.os.Binder
import android.os.Build
import android.os.Bundle
import android.os.Process
import android.text.SpannableStringBuilder
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import com.bytedance.applog.AppLog
import com.zenvovia.liveshort.ixdatra.goodreels.common.util.TimerUtil
import com.zenvovia.liveshort.ixdatra.goodreels.presentation.appschedule.woker.DailyWorker
import com.zenvovia.liveshort.ixdatra.goodreels.presentation.appschedule.woker.ReactiveWorker
import java.util.concurrent.TimeUnit
import kotlin.math.pow
import runtime.SchedulerProvider
import scheduler.InputDataBuilder
import scheduler.OneTimeRequestBuilder
import time.TimeScale

object ViewFinder {
    /**
     * sRgbToLinear
     * - Converts an sRGB channel value to linear light.
     */
    fun srgbToLinear(c: Float) = if (c <= 0.04045f) {
        // Below 0.04045 the sRGB curve is linear. Above it the power curve applies: 0.5 gives
        // ((0.5 + 0.055) / 1.055)^2.4 ≈ 0.214.
        c / 12.92f
    } else {
        ((c + 0.055f) / 1.055f).pow(2.4f)
    }

    /**
     * linearToSrgb
     * - Inverse of sRgbToLinear.
     */
    fun linearToSrgb(c: Float) = if (c <= 0.0031308f) {
        // 0.0031308 is the linear-side image of 0.04045, since 0.0031308 × 12.92 ≈ 0.04045. The
        // two functions switch branches at matching points.
        c * 12.92f
    } else {
        (c.toDouble().pow((1.0f / 2.4f).toDouble()) * 1.055f.toDouble() - 0.055f.toDouble()).toFloat()
    }

    /**
     * blendColors
     * Interpolation between two sRgba colors, done on linear color values.
     * All alpha/color operations expect sRgba/sRgb space
     */
    fun blendColors(fg: Float, from: Int, to: Int): Int {
        if (from == to) {
            return from
        }

        // Channels are unpacked from an ARGB Int. Alpha is only scaled to 0..1 and never passes
        // through the sRGB curve.
        val fromA = ((from shr 24) and 0xff) / 255.0f
        val fromR = srgbToLinear(((from shr 16) and 0xff) / 255.0f)
        val fromG = srgbToLinear(((from shr 8) and 0xff) / 255.0f)
        val fromB = srgbToLinear((from and 0xff) / 255.0f)

        val toA = ((to shr 24) and 0xff) / 255.0f
        val toR = srgbToLinear(((to shr 16) and 0xff) / 255.0f)
        val toG = srgbToLinear(((to shr 8) and 0xff) / 255.0f)
        val toB = srgbToLinear((to and 0xff) / 255.0f)

        // Fractions at or below 0 return from exactly, and at or above 1 return to exactly, so
        // nothing is extrapolated. This check sits after unpacking, so those conversions happen
        // anyway.
        if (fg <= 0.0f) {
            return from
        }

        if (fg >= 1.0f) {
            return to
        }

        val a2 = fromA + fg * (toA - fromA)
        val vr = fromR + fg * (toR - fromR)
        val vg = fromG + fg * (toG - fromG)
        val vb = fromB + fg * (toB - fromB)
        // Repacks as ARGB. With an alpha of 128 or more the result is a negative Int. Halfway from
        // black to white gives 188 per channel, not 128, because the mix is done in linear light.
        return Math.round(a2 * 255.0f) shl 24 or (
                Math.round(linearToSrgb(vr) * 255.0f) shl 16) or (
                Math.round(linearToSrgb(vg) * 255.0f) shl 8) or
                Math.round(linearToSrgb(vb) * 255.0f)
    }

    const val defaultFlags = 0

    /**
     * Returns 0 when granted. It returns -1 when checkPermission denies or no package can be
     * found, and -2 when the app-op mode is anything but allowed.
     */
    fun checkPermissionOp(context: Context, permission: String): Int {
        val pid = Process.myPid()
        val uid = Process.myUid()
        val packageName = context.packageName
        var permissionResult: Int
        if (context.checkPermission(permission, pid, uid) == PERMISSION_DENIED) {
            permissionResult = -1
        } else {
            // A permission with no matching app-op is decided by checkPermission alone and returns
            // 0.
            val op = AppOpsManager.permissionToOp(permission)
            permissionResult = 0
            if (op != null) {
                var packageName = packageName
                // With no package name, the first package registered for this uid is used. If
                // there is none, the result is -1.
                if (packageName == null) {
                    val packagesForUid = context.packageManager.getPackagesForUid(uid)
                    if (packagesForUid != null && packagesForUid.size > 0) {
                        packageName = packagesForUid[0]
                    } else {
                        return -1
                    }
                }
                // uid was read from Process.myUid(), so this branch turns on the package name
                // alone.
                permissionResult = if (Process.myUid() == uid && context.packageName == packageName) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        val appOpsManager = context.getSystemService(
                            AppOpsManager::class.java
                        )
                        var result: Int = if (appOpsManager == null) {
                            MODE_IGNORED
                        } else {
                            appOpsManager.checkOpNoThrow(op, Binder.getCallingUid(), packageName)
                        }
                        // On Q and later, a second check with our own uid runs only when the
                        // calling-uid check already allowed the op.
                        if (result == MODE_ALLOWED) {
                            val attributionTag = context.opPackageName
                            result = appOpsManager?.checkOpNoThrow(op, uid, attributionTag) ?: MODE_IGNORED
                        }
                        result
                    } else {
                        context.getSystemService(AppOpsManager::class.java)!!.noteProxyOpNoThrow(op, packageName)
                    }
                } else {
                    context.getSystemService(AppOpsManager::class.java)!!.noteProxyOpNoThrow(op, packageName)
                }
                // MODE_ALLOWED is 0, so every other mode, including ignored and errored, becomes
                // -2.
                if (permissionResult != 0) {
                    permissionResult = -2
                }
            }
        }

        return permissionResult
    }


    fun convertTimeUnit(time: Long, sourceUnit: TimeScale, targetUnit: TimeScale): Long {
        return targetUnit.timeUnit.convert(time, sourceUnit.timeUnit)
    }

    // Looks the id up in the direct children of the given view only
    fun findChildViewById(id: Int, rootView: View): View? {
        // A non-group root yields null and the root itself is never matched. Each child's
        // findViewById still searches that child's whole subtree.
        if (rootView !is ViewGroup) {
            return null
        }
        val childCount = rootView.childCount
        for (i in 0 until childCount) {
            val view = rootView.getChildAt(i).findViewById<View>(id)
            if (view != null) {
                return view
            }
        }
        return null
    }

    fun getColumnIndexSafe(c: Cursor, name: String): Int {
        var index: Int = c.getColumnIndex(name)
        if (index >= 0) return index
        // Falls back to the backtick-quoted form of the name. -1 means neither form exists.
        val escapedName = "`" + name + "`"
        index = c.getColumnIndex(escapedName)
        return if (index < 0) -1 else index
    }

    fun getColumnIndexOrThrow(c: Cursor, name: String): Int {
        val index: Int = getColumnIndexSafe(c, name)
        if (index >= 0) return index
        // Find a better exception message
        var availableColumns = "unknown"
        // If the column list cannot be read, the message still goes out with "unknown" in its
        // place.
        try {
            // Try to obtain the available columns in cursor
            availableColumns = c.getColumnNames().joinToString(", ")
        } catch (e: Exception) {
            Log.d(
                 "RoomCursorUtil",
                "Cannot collect column names for debug purposes",
                e
            )
        }
        throw IllegalArgumentException(
            "column '$name' does not exist. Available columns: $availableColumns"
        )
    }

    fun putSurroundingText(
        info: EditorInfo, surroundingText: CharSequence?, selectionStart: Int,
        selectionEnd: Int
    ) {
        // Creates extras when absent so the puts below cannot hit a null bundle. Null text is
        // stored as null.
        if (info.extras == null) {
            info.extras = Bundle()
        }
        val spannable = if (surroundingText != null) SpannableStringBuilder(surroundingText) else null
        info.extras.putCharSequence(
            "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT",
            spannable
        )
        info.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD", selectionStart)
        info.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END", selectionEnd)
    }

    var appLogClass: Class<*>? = null
    fun isAppLogAvailable(): Boolean {
        return try {
            // The class lock makes the first successful check happen once. After it the cached
            // class answers. An Exception leaves the cache empty, so the next call tries again.
            synchronized(ViewFinder::class.java) {
                if (appLogClass == null) {
                    // Reading a static member makes AppLog initialise itself
                    AppLog.a
                    appLogClass = AppLog::class.java
                }
                appLogClass != null
            }
        } catch (e: Exception) {
            false
        }
    }

// Schedule daily notifications
    fun scheduleDailyNotifications(context: Context, isRetry: Boolean) {
        val scheduledTimes = TimerUtil.randomMillisInRanges(isRetry)
        for (time in scheduledTimes) {
            // lấy thời gian hiện tại
            val currentTimeExecution = System.currentTimeMillis()
            // Entries without a time are skipped, and so are times already in the past.
            val currentTimePreSchedule = time.time ?: continue
            val currentTimePreScheduleOriginal = time.time
            // Delay is the gap from now. A time 90000 ms ahead gives a 90000 ms delay.
            val currentDiffTime = currentTimePreSchedule - currentTimeExecution
            if (currentDiffTime < 0) continue
            println("currentTimePreSchedule = ${TimerUtil.millisToTimeStringSimple(currentDiffTime)}")
            println("currentTimePreScheduleOriginal = ${TimerUtil.millisToTimeString(currentTimePreScheduleOriginal ?: 0L)}")
            val originalRequest = OneTimeRequestBuilder(DailyWorker::class.java)
                .delay(currentDiffTime, TimeUnit.MILLISECONDS)
                .tag("notify_" + time.id)
                .withTimeUnit(TimeUnit.SECONDS)
                .apply {
                    spec.input =
                        InputDataBuilder().apply {
                            // Each put receives the value first and the key second, both taken
                            // from the same pair.
                            put(
                                Pair(
                                    "task_id",
                                    time.id
                                ).second, Pair("task_id", time.id).first
                            )
                            put(
                                Pair(
                                    "type",
                                    time.type.value
                                ).second, Pair("type", time.type.value).first
                            )
                            put(
                                Pair(
                                    "distance_time",
                                    time.distanceTime
                                ).second,
                                Pair("distance_time", time.distanceTime).first
                            )
                            put(
                                Pair(
                                    "is_end",
                                    time.isEnd
                                ).second,
                                Pair("is_end", time.isEnd).first
                            )
                        }.build()
                }
                .build()

            // The unique name matches the tag, so repeated calls for one id go to a single unique
            // entry rather than piling up.
            SchedulerProvider.getInstance(context)
                .enqueueUnique("notify_" + time.id, 1, originalRequest)
        }
    }

    // Schedule a reactive notification
    fun scheduleReactiveNotification(
        timeCheck: Long,
        id: String
    ) {
        // The delay is timeCheck minus now. Nothing here stops it from being negative once
        // timeCheck has passed.
        val idAndDelay:  Pair<String, Long> = Pair(id, timeCheck - System.currentTimeMillis())
        val originalRequest = OneTimeRequestBuilder(ReactiveWorker::class.java)
            .delay(idAndDelay.second, TimeUnit.MILLISECONDS)
            .tag("${idAndDelay.first}")
            .withTimeUnit(TimeUnit.SECONDS)
            .apply {
                spec.input =
                    InputDataBuilder().apply {
                        put(
                            Pair(
                                "task_reactive_id",
                                idAndDelay.first
                            ).second, Pair("task_reactive_id", idAndDelay.first).first
                        )
                    }.build()
            }
            .build()

        // Plain enqueue with no unique name: two calls with the same id queue two requests.
        SchedulerProvider.getInstance(app.AppHolder.getApplication()).enqueue(originalRequest)
    }
}
