package com.facebook.appevents

/** The Facebook SDK's app event under its minified name. */
typealias e_2 = AppEvent
