package com.facebook.appevents

import com.facebook.internal.AttributionIdentifiers

/**
 * The events of one token and app-id pair waiting to be sent, at most 1000 (the Facebook SDK's
 * accumulator is internal).
 */
class t_2(identifiers: AttributionIdentifiers, anonymousDeviceId: String) {
    @JvmField
    val c = ArrayList<AppEvent>()

    /** Adds [event] unless 1000 are waiting. */
    @Synchronized
    fun a(event: AppEvent) {
        if (c.size < 1000) {
            c.add(event)
        }
    }
}
