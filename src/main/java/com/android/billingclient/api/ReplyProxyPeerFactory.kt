package com.android.billingclient.api

import androidx.webkit.internal.JavaScriptReplyProxyImpl
import java.util.concurrent.Callable
import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface

/** Creates a boundary object's peer (kind 2: a web message's reply proxy, androidx.webkit's). */
class ReplyProxyPeerFactory(private val boundaryInterface: IsomorphicObjectBoundaryInterface, kind: Int) : Callable<Any> {
    /**
     * kind is not kept. Every call makes a new peer and casts to JsReplyProxyBoundaryInterface,
     * which throws for any other boundary object.
     */
    override fun call(): Any = JavaScriptReplyProxyImpl(boundaryInterface as JsReplyProxyBoundaryInterface)
}
