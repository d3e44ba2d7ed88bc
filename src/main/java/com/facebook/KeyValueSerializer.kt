package com.facebook

/** The Graph request's key-value serializer: writeString writes one string parameter. */
interface KeyValueSerializer {
    /**
     * Key and value are both non-null; one call writes one pair.
     */
    fun writeString(key: String, value: String)
}
