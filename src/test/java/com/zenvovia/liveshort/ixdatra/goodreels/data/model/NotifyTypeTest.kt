package com.zenvovia.liveshort.ixdatra.goodreels.data.model

import org.junit.Assert.assertEquals
import org.junit.Test

class NotifyTypeTest {
    @Test
    fun storedValueMapsToItsTypeAndUnknownFallsBackToNew() {
        // A null or unrecognised stored value maps to NOTIFY_NEW instead of throwing.
        assertEquals(NOTIFY_TYPE.NOTIFY_CONTINUE, NOTIFY_TYPE.from(4))
        assertEquals(NOTIFY_TYPE.NOTIFY_NEW, NOTIFY_TYPE.from(null))
        assertEquals(NOTIFY_TYPE.NOTIFY_NEW, NOTIFY_TYPE.from(42))
    }
}
