package com.facebook.appevents

import com.facebook.internal.AttributionIdentifiers

/**
 * The events of one token and app-id pair waiting to be sent, at most 1000 (the Facebook SDK's
 * accumulator is internal).
 */
class EventAccumulator(identifiers: AttributionIdentifiers, anonymousDeviceId: String) {
    @JvmField
    val events = ArrayList<AppEvent>()

    /** Adds [event] unless 1000 are waiting. */
    @Synchronized
    fun addEvent(event: AppEvent) {
        // Past 1000, events are dropped silently; the caller is not told.
        if (events.size < 1000) {
            events.add(event)
        }
    }
}
