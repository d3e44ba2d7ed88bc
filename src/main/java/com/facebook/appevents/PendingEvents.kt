package com.facebook.appevents

/** App events kept for a later flush, by token and app-id pair (the Facebook SDK's are internal). */
class PendingEvents {
    /**
     * A plain HashMap: callers must guard it when threads share it.
     */
    @JvmField
    val events = HashMap<AccessTokenAppIdPair, MutableList<AppEvent>>()
}
