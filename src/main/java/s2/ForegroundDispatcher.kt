package s2

/** work-runtime's foreground dispatcher's log tag. */
object ForegroundDispatcher {
    const val TAG = "SystemFgDispatcher"
}
