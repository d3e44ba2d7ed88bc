package webview

import android.webkit.WebView
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface

/** The WebView provider factory: a provider per WebView, the statics and the supported features. */
interface WebViewFactory {
    /**
     * Returns the boundary provider that backs the given WebView.
     */
    fun createWebView(view: WebView): WebViewProviderBoundaryInterface

    fun getStatics(): StaticsBoundaryInterface

    /**
     * The feature names this factory reports as supported.
     */
    fun getSupportedFeatures2(): Array<String>
}
