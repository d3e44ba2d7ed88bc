package com.facebook

/** The Graph request's key-value serializer under its minified name: g writes one string parameter. */
interface w_2 {
    fun g(key: String, value: String)
}
