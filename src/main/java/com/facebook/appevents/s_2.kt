package com.facebook.appevents

/** App events kept for a later flush, by token and app-id pair (the Facebook SDK's are internal). */
class s_2 {
    @JvmField
    val a_4 = HashMap<AccessTokenAppIdPair, MutableList<AppEvent>>()
}
