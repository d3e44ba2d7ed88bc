package com.facebook.internal

import android.net.Uri
import android.os.Bundle

/** The Facebook SDK's Utility and ServerProtocol calls under their minified names. */
object i0_2 {
    fun A(): Boolean = Utility.isDataProcessingRestricted

    fun a(authority: String, path: String, parameters: Bundle?): Uri = Utility.buildUri(authority, path, parameters)

    /** The host dialogs open on. */
    fun p(): String = ServerProtocol.getDialogAuthority()
}
