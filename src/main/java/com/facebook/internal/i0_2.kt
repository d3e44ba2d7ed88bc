package com.facebook.internal

/** The Facebook SDK's Utility calls under their minified names. */
object i0_2 {
    fun A(): Boolean = Utility.isDataProcessingRestricted
}
