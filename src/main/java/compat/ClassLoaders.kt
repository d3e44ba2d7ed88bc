package compat

import android.webkit.WebView
import androidx.annotation.RequiresApi

/** The class loader of the WebView provider. */
object ClassLoaders {
    @RequiresApi(28)
    fun webViewClassLoader(): ClassLoader = WebView.getWebViewClassLoader()
}
