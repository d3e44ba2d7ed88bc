package com.zenvovia.liveshort.ixdatra.goodreels.data.model

enum class NOTIFY_TYPE(val value: Int) {
    NOTIFY_NEW(1),
    NOTIFY_TEASER_DRAMA(2),
    NOTIFY_HOT(3),
    NOTIFY_CONTINUE(4),
    NOTIFY_REACTIVE(5);

    companion object {
        /**
         * Null or an unknown value falls back to NOTIFY_NEW, so a bad stored value never throws.
         */
        fun from(integer: Int?): NOTIFY_TYPE {
            return entries.find { integer != null && it.value == integer } ?: NOTIFY_NEW
        }
    }
}
