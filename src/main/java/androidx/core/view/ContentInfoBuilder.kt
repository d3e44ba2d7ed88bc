package androidx.core.view

import android.net.Uri
import android.os.Bundle

/** Builds a [ContentInfoPayload]: link URI, flags and extras. */
interface ContentInfoBuilder {
    fun setLinkUri(uri: Uri?)

    fun build(): ContentInfoPayload

    fun setFlags(flags: Int)

    fun setExtras(bundle: Bundle?)
}
