package webbridge

import androidx.webkit.internal.ApiFeature
import androidx.webkit.internal.WebViewFeatureInternal

/** The WebView features the web bridge checks (androidx.webkit's feature table). */
object NativeDismissListener {
    @JvmField
    val webMessageArrayBuffer: ApiFeature = WebViewFeatureInternal.WEB_MESSAGE_ARRAY_BUFFER
}
