package app.event

import java.util.logging.Level

/** Where the event bus writes its log lines. */
interface EventLogger {
    /**
     * thrown may be null when there is no exception to log.
     */
    fun log(level: Level, msg: String, thrown: Throwable?)

    fun log(message: String, level: Level)
}
