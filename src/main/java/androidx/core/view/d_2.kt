package androidx.core.view

import android.net.Uri
import android.os.Bundle

/** Builds a [g_2] (a content-info payload): link URI, flags and extras. */
interface d_2 {
    fun b(uri: Uri?)

    fun build(): g_2

    fun h(flags: Int)

    fun setExtras(bundle: Bundle?)
}
