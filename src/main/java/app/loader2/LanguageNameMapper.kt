package app.loader2

import android.app.Activity
import android.view.View
import android.view.ViewTreeObserver

import androidx.datastore.preferences.protobuf.ByteString

import continuations.ContinuationImpl

import kotlin.coroutines.Continuation

import com.facebook.internal.instrument.crashshield.CrashShieldHandler

import com.facebook.appevents.internal.AppEventUtility

import java.io.Serializable
import java.util.Arrays
import java.util.HashMap
import java.util.Locale
import java.util.regex.Pattern

import lambdas.Initializer

import lazyinit.LazyValue
import lazyinit.SynchronizedLazyImpl
import lazyinit.UninitializedValue
import lazyinit.UnsafeLazyImpl

import observer.LayoutObserver

abstract class LanguageNameMapper {

    abstract fun convert(nameSuggester: Serializable): LanguageNameMapper

    companion object {
        const val NO_FLAGS = 0

        @JvmStatic
        fun escapeBytes(bytes: ByteString): String {
            // Produces C-style escapes: quote, apostrophe and backslash (34, 39, 92) get a
            // backslash, control codes 7 to 13 get letter escapes, and 32 to 126 are copied as
            // they are.
            val builder = StringBuilder(bytes.size())
            for (i in 0 until bytes.size()) {
                val value = bytes.byteAt(i)
                if (value.toInt() != 34) {
                    if (value.toInt() != 39) {
                        if (value.toInt() != 92) {
                            when (value.toInt()) {
                                7 -> builder.append("\\a")
                                8 -> builder.append("\\b")
                                9 -> builder.append("\\t")
                                10 -> builder.append("\\n")
                                11 -> builder.append("\\v")
                                12 -> builder.append("\\f")
                                13 -> builder.append("\\r")
                                else -> {
                                    if (value >= 32 && value <= 126) {
                                        builder.append(value.toInt().toChar())
                                    } else {
                                        // Non-printable bytes are written as three octal digits
                                        builder.append('\\')
                                        // Bytes are signed, and the masks keep each digit in
                                        // range. Byte -1 gives "\377" and byte 0 gives "\000".
                                        builder.append(((value.toInt() ushr 6 and 3) + 48).toChar())
                                        builder.append(((value.toInt() ushr 3 and 7) + 48).toChar())
                                        builder.append(((value.toInt() and 7) + 48).toChar())
                                    }
                                }
                            }
                        } else {
                            builder.append("\\\\")
                        }
                    } else {
                        builder.append("\\'")
                    }
                } else {
                    builder.append("\\\"")
                }
            }
            return builder.toString()
        }

        @JvmStatic
        fun intercept(continuation: Continuation<Any?>): Continuation<Any?> {
            // The intercepted continuation is returned when one exists. Otherwise the argument
            // comes back unchanged.
            var result = continuation
            val impl = continuation as? ContinuationImpl
            if (impl != null) {
                val intercepted = impl.intercepted()
                if (intercepted != null) {
                    result = intercepted
                }
            }
            return result
        }

        @JvmStatic
        fun synchronizedLazy(initializer: Initializer): LazyValue {
            val uninitialized = UninitializedValue.INSTANCE
            val lazyImpl = SynchronizedLazyImpl()
            lazyImpl.initializer = initializer
            // The sentinel marks the value as not yet computed, so the initializer runs on first
            // access.
            lazyImpl.storedValue = uninitialized
            return lazyImpl
        }

        @JvmStatic
        fun unsafeLazy(initializer: Initializer): UnsafeLazyImpl {
            return UnsafeLazyImpl(initializer)
        }

        @JvmStatic
        fun registerLayoutListener(activity: Activity) {
            // Observers are keyed by the activity's hashCode, one per activity.
            val hashCode = activity.hashCode()
            val disabled = CrashShieldHandler.isObjectCrashing(LayoutObserver::class.java)
            var map: HashMap<Int, Any?>? = null
            if (!disabled) {
                try {
                    map = LayoutObserver.observers
                } catch (e: Throwable) {
                    CrashShieldHandler.handleThrowable(e, LayoutObserver::class.java)
                }
            }
            // With the observer class disabled, or its map unreadable, registering is skipped.
            if (map == null) return
            var existing = map.get(hashCode)
            if (existing == null) {
                existing = LayoutObserver(activity)
                map.put(hashCode, existing)
            }
            val observer = existing as LayoutObserver
            if (!CrashShieldHandler.isObjectCrashing(LayoutObserver::class.java)) {
                try {
                    if (!CrashShieldHandler.isObjectCrashing(observer)) {
                        try {
                            // getAndSet makes a repeated registration a no-op, so the listener is
                            // added at most once and process runs right after it is attached.
                            if (!observer.isTracking.getAndSet(true)) {
                                val view: View? = AppEventUtility.getRootView(observer.activityRef.get() as Activity?)
                                if (view != null) {
                                    val viewTreeObserver: ViewTreeObserver = view.viewTreeObserver
                                    if (viewTreeObserver.isAlive) {
                                        viewTreeObserver.addOnGlobalLayoutListener(observer)
                                        observer.process()
                                    }
                                }
                            }
                        } catch (e: Throwable) {
                            CrashShieldHandler.handleThrowable(e, observer)
                        }
                    }
                } catch (e: Throwable) {
                    CrashShieldHandler.handleThrowable(e, LayoutObserver::class.java)
                }
            }
        }

        @JvmStatic
        fun unregisterLayoutListener(activity: Activity) {
            val hashCode = activity.hashCode()
            val disabled = CrashShieldHandler.isObjectCrashing(LayoutObserver::class.java)
            var map: HashMap<Int, Any?>? = null
            if (!disabled) {
                try {
                    map = LayoutObserver.observers
                } catch (e: Throwable) {
                    CrashShieldHandler.handleThrowable(e, LayoutObserver::class.java)
                }
            }
            // The entry is removed before detaching, and the listener is removed only if this
            // observer was tracking.
            // Without the map (observer class disabled) there is nothing to remove.
            val observer = map?.remove(Integer.valueOf(hashCode)) as LayoutObserver?
            if (observer != null && !CrashShieldHandler.isObjectCrashing(LayoutObserver::class.java)) {
                try {
                    if (!CrashShieldHandler.isObjectCrashing(observer)) {
                        try {
                            if (observer.isTracking.getAndSet(false)) {
                                val view: View? = AppEventUtility.getRootView(observer.activityRef.get() as Activity?)
                                if (view != null) {
                                    val viewTreeObserver: ViewTreeObserver = view.viewTreeObserver
                                    if (viewTreeObserver.isAlive) {
                                        viewTreeObserver.removeOnGlobalLayoutListener(observer)
                                    }
                                }
                            }
                        } catch (e: Throwable) {
                            CrashShieldHandler.handleThrowable(e, observer)
                        }
                    }
                } catch (e: Throwable) {
                    CrashShieldHandler.handleThrowable(e, LayoutObserver::class.java)
                }
            }
        }

        @JvmStatic
        fun validateEventName(identifier: String) {
            // Accepted lengths are 1 to 40 inclusive.
            if (identifier.length == 0 || identifier.length > 40) {
                throw com.facebook.FacebookException(
                    String.format(
                        Locale.ROOT,
                        "Identifier '%s' must be less than %d characters",
                        *Arrays.copyOf(arrayOf<Any>(identifier, Integer.valueOf(40)), 2)
                    )
                )
            }
            val validatedNames = com.facebook.appevents.AppEvent.f
            val contains: Boolean
            synchronized(validatedNames) {
                contains = validatedNames.contains(identifier)
            }
            // Names already in validatedNames skip the pattern check, and names that pass are added. The check
            // and the add are separate locked steps, so two threads may validate the same name at
            // the same time.
            if (!contains) {
                // The first character must be a letter, digit or underscore, and spaces and
                // hyphens may follow. "level_up 2" passes, while " start" and "-x" fail.
                val pattern = Pattern.compile("^[0-9a-zA-Z_]+[0-9a-zA-Z _-]*\$")
                if (!pattern.matcher(identifier).matches()) {
                    throw com.facebook.FacebookException(
                        String.format(
                            "Skipping event named '%s' due to illegal name - must be under 40 chars and alphanumeric, _, - or space, and not start with a space or hyphen.",
                            *Arrays.copyOf(arrayOf<Any>(identifier), 1)
                        )
                    )
                }
                synchronized(validatedNames) {
                    validatedNames.add(identifier)
                }
            }
        }
    }
}
