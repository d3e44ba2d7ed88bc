package com.facebook.appevents

/** The Facebook SDK's token and app-id pair under its minified name. */
typealias b_2 = AccessTokenAppIdPair
