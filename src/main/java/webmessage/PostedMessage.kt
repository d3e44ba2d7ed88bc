package webmessage

import androidx.webkit.WebMessageCompat
import androidx.webkit.WebViewCompat

/** A message a page posted (androidx.webkit's). */
typealias PostedMessage = WebMessageCompat

/** Told of each message a page posts to the app (androidx.webkit's web message listener). */
typealias PostedMessageListener = WebViewCompat.WebMessageListener
