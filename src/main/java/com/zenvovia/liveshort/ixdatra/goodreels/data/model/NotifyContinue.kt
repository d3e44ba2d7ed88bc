package com.zenvovia.liveshort.ixdatra.goodreels.data.model

/**
 * The type decides which notification this entry schedules; time is a Long timestamp.
 */
data class NotifyContinue(
    val id: Int,
    val type: NOTIFY_TYPE,
    val time: Long
)
