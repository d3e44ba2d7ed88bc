package crash

import com.facebook.internal.instrument.crashshield.CrashShieldHandler

/** The Facebook SDK's crash shield: an object that crashed is skipped from then on. */
object CrashGuard {
    fun isDisabled(target: Any) = CrashShieldHandler.isObjectCrashing(target)

    fun handle(target: Any, error: Throwable) = CrashShieldHandler.handleThrowable(error, target)
}
