package log

import com.airbnb.lottie.utils.Logger

/** Lottie's logger: debug traces carry nothing here, warnings are logged. */
object TraceLogger {
    @JvmStatic
    fun debug() {}

    @JvmStatic
    fun warning(message: String) = Logger.warning(message)
}
