package com.facebook

/** The Facebook SDK's exception under its minified name. */
typealias k_2 = FacebookException
