package com.zenvovia.liveshort.ixdatra.goodreels.data.model

/**
 * A null time means no fixed timestamp; isEnd is mutable so an entry can be marked finished in
 * place.
 */
data class NotifyDaily(
    val id: Int,
    val type: NOTIFY_TYPE,
    val distanceTime: String,
    val time: Long? = null,
    var isEnd: Boolean = false
)
