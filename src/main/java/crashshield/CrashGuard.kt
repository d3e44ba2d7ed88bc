package crashshield

import com.facebook.internal.instrument.crashshield.CrashShieldHandler

/** The Facebook SDK's crash shield: an object that crashed is skipped from then on. */
object CrashGuard {
    @JvmStatic
    fun isCrashing(target: Any?) = CrashShieldHandler.isObjectCrashing(target ?: this)

    @JvmStatic
    fun handleThrowable(target: Any?, error: Throwable) = CrashShieldHandler.handleThrowable(error, target ?: this)
}
