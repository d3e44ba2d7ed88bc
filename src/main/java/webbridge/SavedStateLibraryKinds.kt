package webbridge

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.res.AssetManager
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.view.GestureDetector
import android.view.View
import android.webkit.WebView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.result.ActivityResult
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.MenuItemHoverListener
import androidx.appcompat.widget.PermissionCallbacks
import androidx.profileinstaller.ProfileInstallReceiver
import androidx.viewbinding.ViewBinding
import androidx.webkit.JavaScriptReplyProxy
import androidx.webkit.internal.WebViewFeatureInternal

import com.android.billingclient.api.ProxyBillingActivityV2
import com.android.billingclient.api.ReplyProxyPeerFactory
import com.zenvovia.liveshort.ixdatra.goodreels.R
import com.zenvovia.liveshort.ixdatra.goodreels.presentation.permission.PermissionActivity
import com.facebook.internal.ServerProtocol
import com.facebook.internal.Utility
import com.facebook.FacebookSdk
import com.facebook.shimmer.ShimmerFrameLayout
import com.facebook.KeyValueSerializer
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.internal.play_billing.zzco
import com.google.android.gms.internal.play_billing.zze

import com.bumptech.glide.load.model.AssetUriLoader
import modelloading.AssetFetcherFactory
import com.bumptech.glide.load.model.ModelLoader
import modelloading.LoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.model.UriLoader
import modelloading.UriFetcherFactory

import app.state.LoadCallback
import cancel.CancelListener
import app.state.CollectionState
import enums.EnumOrdinals
import app.ixdatra.ForYouFragment2
import lifecycle.ProfileInstallCallback
import app.network.LoadingListener
import org.chromium.support_lib_boundary.FeatureFlagHolderBoundaryInterface
import reflection.BoundaryCast
import launcher.ResultListener
import search.UrlModelCache
import threads.MainThread
import threadstate.ThreadState
import threadstate.ThreadStates
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader
import app.util.ViewFinder
import androidx.webkit.WebMessageCompat
import androidx.webkit.WebViewCompat.WebMessageListener

import java.io.Serializable
import java.lang.reflect.InvocationHandler
import java.net.URLEncoder
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.atomic.AtomicReference

import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface

/**
 * Each constructor stores a different kind of object in target, and each callback casts target to
 * the type it expects. Calling a method on a holder built for another kind throws
 * ClassCastException.
 */
open class SavedStateHolder : WebMessageListenerBoundaryInterface, LoadCallback, PermissionCallbacks, MenuItemHoverListener, ProfileInstallCallback, ResultListener, KeyValueSerializer, UriFetcherFactory, AssetFetcherFactory, LoaderFactory, CancelListener, FeatureFlagHolderBoundaryInterface, LoadingListener, ViewBinding {
    /**
     * Fixed at construction and chooses which target type the callbacks cast to. For example, 14
     * is a map, 16 a UrlModelCache and 26 an AtomicReference.
     */
    @JvmField
    val kind: Int

    @JvmField
    var target: Any? = null

    /**
     * kind and target are stored as given, with no check that they match.
     */
    constructor(value: Any?, kind: Int) {
        this.kind = kind
        target = value
    }

    /**
     * True until target is assigned, as with the (kind, marker) constructor.
     */
    val isUnset: Boolean get() = target == null

    /**
     * Leaves target null; the caller assigns it afterwards, as onPostMessage does for port
     * holders.
     */
    constructor(kind: Int, marker: Boolean) {
        // marker is not read. It only keeps this signature apart from constructor(kind), which
        // would set a starting target.
        this.kind = kind
    }

    constructor(i_: UrlModelCache) {
        kind = 9
        // value must be a zzco, or this throws ClassCastException.
        target = i_.value as zzco
    }

    constructor(action: String, bundle: Bundle?) {
        kind = 12
        // A null bundle becomes an empty one, so the dialog URI is built with no parameters.
        val parameters = bundle ?: Bundle()
        // Ordinal 1 maps to "context_choose" and 2 to "join_tournament"; any other ordinal throws.
        val ordinals = EnumOrdinals.values(2)
        val gamingActions = ArrayList<String>(ordinals.size)
        for (ordinal in ordinals) {
            val name: String
            if (ordinal != 1) {
                if (ordinal != 2) {
                    throw NullPointerException()
                }
                name = "join_tournament"
            } else {
                name = "context_choose"
            }
            gamingActions.add(name)
        }
        val uri: Uri
        // Any action not in the list takes the other branch, whose path is the Graph API version followed by
        // "/dialog/".
        if (gamingActions.contains(action)) {
            // These dialog actions are served from the fb.gg host
            uri = Utility.buildUri(String.format("%s", "fb.gg"), "/dialog/$action", parameters)
        } else {
            uri = Utility.buildUri(ServerProtocol.getDialogAuthority(), FacebookSdk.getGraphApiVersion() + "/dialog/" + action, parameters)
        }
        // A kind-12 holder's target is the built dialog Uri.
        target = uri
    }

    constructor(kind: Int) {
        this.kind = kind
        // The kind selects the starting target. Kind 26 starts at ThreadStates.INITIAL, and any
        // unlisted kind gets an empty ArrayDeque.
        target = when (kind) {
            // Kind 16 starts with UrlModelCache(13), the type createLoader's default branch casts
            // to.
            14 -> HashMap<Any, Any>()
            16 -> UrlModelCache(13)
            26 -> AtomicReference(ThreadStates.INITIAL)
            else -> ArrayDeque<Any>()
        }
    }

    /**
     * Only valid on kind-26 holders. With any other kind, the cast fails when this is called off
     * the main thread.
     */
    fun checkThread() {
        // Off the main thread the stored state has to be present
        if (Thread.currentThread().id != MainThread.id) {
            (target as AtomicReference<*>).get() as ThreadState
        }
    }

    constructor(context: Context, m0_: GestureDetector.SimpleOnGestureListener) {
        kind = 4
        // A null handler makes GestureDetector create its own handler on the current thread's
        // Looper.
        target = GestureDetector(context, m0_, null)
    }

    override fun onPostMessage(
        view: WebView,
        message: InvocationHandler,
        sourceOrigin: Uri,
        isMainFrame: Boolean,
        reply: InvocationHandler,
    ) {
        val messageBoundaryInterface = BoundaryCast.cast(WebMessageBoundaryInterface::class.java, message)
        // !! throws if the message carries no port array. An empty array gives an empty holder
        // array.
        val ports = messageBoundaryInterface.ports!!
        // One kind-19 holder per port, so the array length always equals the port count.
        val portHolders = arrayOfNulls<SavedStateHolder>(ports.size)
        for (i in ports.indices) {
            // target stays null until the next line sets it.
            val portHolder = SavedStateHolder(19, false)
            portHolder.target = BoundaryCast.cast(WebMessagePortBoundaryInterface::class.java, ports[i])
            portHolders[i] = portHolder
        }
        var webMessage: WebMessageCompat? = null
        // When array buffers are supported, only payload types 0 (string) and 1 (array buffer)
        // produce a message. Any other type leaves webMessage null and the listener is not called.
        if (WebViewFeatureInternal.WEB_MESSAGE_ARRAY_BUFFER.isSupported()) {
            val wmpbi = BoundaryCast.cast(
                WebMessagePayloadBoundaryInterface::class.java,
                messageBoundaryInterface.messagePayload
            )
            when (wmpbi.type) {
                0 -> {
                    webMessage = WebMessageCompat(wmpbi.asString)
                }

                1 -> {
                    webMessage = WebMessageCompat(wmpbi.asArrayBuffer)
                }
            }
        } else {
            // Without array-buffer support only the string data is read, so a message is always
            // delivered.
            webMessage = WebMessageCompat(messageBoundaryInterface.data)
        }
        if (webMessage != null) {
            val jsReplyProxyBoundaryInterface: IsomorphicObjectBoundaryInterface =
                BoundaryCast.cast(JsReplyProxyBoundaryInterface::class.java, reply)
            val replyProxy = jsReplyProxyBoundaryInterface.getOrCreatePeer(
                ReplyProxyPeerFactory(
                    jsReplyProxyBoundaryInterface,
                    2
                )
            ) as JavaScriptReplyProxy
            (target as WebMessageListener).onPostMessage(
                view,
                webMessage,
                sourceOrigin,
                isMainFrame,
                replyProxy
            )
        }
    }

    /**
     * This list must cover every feature onPostMessage relies on, including the array-buffer
     * payload path.
     */
    override fun getSupportedFeatures(): Array<String> {
        return arrayOf(
            "WEB_MESSAGE_LISTENER",
            "WEB_MESSAGE_ARRAY_BUFFER"
        )
    }

    /**
     * The home data is refreshed first, then the for-you state is reset to a fresh
     * CollectionState.
     */
    override fun onSuccess() {
        val b1 = target as ForYouFragment2
        b1.homeViewModel.loadData()
        val uiState = b1.forYouViewModel.retryState
        uiState.value = CollectionState()
    }

    /**
     * Errors are ignored, and the for-you state is left as it was.
     */
    override fun onError(error: Throwable) {
    }

    /**
     * Cancelling changes nothing.
     */
    override fun onCancel() {
    }

    /**
     * Only the value is URL-encoded; the key is added as given. For example, "q" and "a b" give
     * "q=a+b". Locale.US keeps the formatting independent of the device locale.
     */
    override fun writeString(key: String, value: String) {
        val args = arrayOfNulls<Any>(2)
        args[0] = key
        val locale = Locale.US
        args[1] = URLEncoder.encode(value, "UTF-8")
        // target must be an ArrayList<String>; each call appends one "key=value" entry.
        val format = String.format(locale, "%s=%s", *args)
        (target as ArrayList<String>).add(format)
    }

    override fun createAssetFetcher(assetManager: AssetManager, assetPath: String): com.bumptech.glide.load.data.DataFetcher<*> {
        // Uses only its arguments, so it works for a holder of any kind.
        return com.bumptech.glide.load.data.StreamAssetPathFetcher(assetManager, assetPath)
    }

    override fun createUriFetcher(uri: Uri): com.bumptech.glide.load.data.DataFetcher<*> {
        // target must be a ContentResolver, as kind 15 holds.
        return com.bumptech.glide.load.data.StreamLocalUriFetcher(target as ContentResolver, uri)
    }

    /**
     * Kind 13 needs an AssetManager target, and kind 15 needs a ContentResolver target for
     * createUriFetcher. Every other kind needs a UrlModelCache, as the kind-16 constructor
     * creates.
     */
    override fun createLoader(registry: MultiModelLoaderFactory): ModelLoader<*, *> {
        if (kind == 13) {
            // this is the AssetFetcherFactory, so the loader's fetchers come from
            // createAssetFetcher.
            return AssetUriLoader(target as AssetManager, this)
        }
        return if (kind == 15) {
            // UriLoader calls back into createUriFetcher, which reads the ContentResolver target.
            UriLoader(this)
        } else {
            HttpGlideUrlLoader(target as UrlModelCache)
        }
    }

    override fun onItemHoverEnter(menu: androidx.appcompat.view.menu.MenuBuilder, item: android.view.MenuItem) {
        val menuPopupHelper = target as androidx.appcompat.view.menu.CascadingMenuState
        // A null token clears every pending callback on this handler, not just those for one menu.
        menuPopupHelper.subMenuHoverHandler.removeCallbacksAndMessages(null)
        val size = menuPopupHelper.showingMenus.size
        var i = 0
        while (true) {
            if (i >= size) {
                // -1 marks that menu is not among the showing menus.
                i = -1
                break
            } else if (menu === (menuPopupHelper.showingMenus.get(i) as androidx.appcompat.view.menu.CascadingMenuInfo).menu) {
                break
            } else {
                i++
            }
        }
        // If the menu is not in the list, nothing is scheduled.
        if (i == -1) {
            return
        }
        val next = i + 1
        // For the last entry, nextInfo is null.
        val nextInfo = if (next < menuPopupHelper.showingMenus.size) (menuPopupHelper.showingMenus.get(next) as androidx.appcompat.view.menu.CascadingMenuInfo) else null
        val f2 = androidx.appcompat.view.menu.SubMenuSwitch(this, nextInfo, item, menu, 0)
        val uptimeMillis = SystemClock.uptimeMillis() + 200
        // The menu is the message token, so onItemHoverExit can cancel exactly this delayed callback, which
        // runs 200 ms from now.
        menuPopupHelper.subMenuHoverHandler.postAtTime(f2, menu, uptimeMillis)
    }

    override fun onItemHoverExit(menu: androidx.appcompat.view.menu.MenuBuilder, item: android.view.MenuItem) {
        val menuPopupHelper = target as androidx.appcompat.view.menu.CascadingMenuState
        // Removes only callbacks posted with this menu as token.
        menuPopupHelper.subMenuHoverHandler.removeCallbacksAndMessages(menu)
    }

    override fun onPermissionRetry() {
        // target must be a PermissionActivity; a retry reruns its permission check.
        val permissionActivity = target as PermissionActivity
        permissionActivity.checkPermissions()
    }

    override fun onActivityResult(o: Any?) {
        (o as ActivityResult)
        val proxyBillingActivityV2 = target as ProxyBillingActivityV2
        val data = o.data
        // responseCode is read once, so the receiver and the log see the same value.
        val zzf = zze.zzf(data, "ProxyBillingActivityV2")
        val responseCode = zzf.responseCode

        val resultReceiver = proxyBillingActivityV2.externalPaymentDialogResultReceiver
        // The billing response code is forwarded only when a receiver is registered.
        if (resultReceiver != null) {
            // A result with no Intent sends null extras.
            resultReceiver.send(zzf.responseCode, data?.extras)
        }
        val resultCode = o.resultCode
        // Anything other than RESULT_OK (-1) together with response code 0 is logged. The activity
        // always finishes, whatever the outcome.
        if (resultCode != -1 || responseCode != 0) {
            zze.zzl(
                "ProxyBillingActivityV2",
                "External offer dialog finished with resultCode: $resultCode and billing's responseCode: $responseCode"
            )
        }
        proxyBillingActivityV2.finish()
    }

    override fun onInstallResult(i: Int, serializable: Serializable?) {
        // Codes without a name, such as 9, log an empty string.
        val str: String = when (i) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Only codes 6, 7 and 8 log at error level, and then serializable must be a Throwable or
        // null. The receiver's result code is always set to i.
        val isError = i == 6 || i == 7 || i == 8
        if (isError) {
            Log.e("ProfileInstaller", str, serializable as Throwable?)
        } else {
            Log.d("ProfileInstaller", str)
        }
        (target as ProfileInstallReceiver).setResultCode(i)
    }

    override fun onDiagnosticCompressed() {
        // Only logs, at debug level; the result code is not set.
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * list is not read.
     */
    override fun openAppSettings(list: ArrayList<*>) {
        val permissionActivity = target as PermissionActivity
        val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
        // A "package" URI with this app's package name opens this app's own details screen.
        intent.data = Uri.fromParts("package", permissionActivity.packageName, null)
        permissionActivity.startActivity(intent)
        // After 300 ms, the permission check runs again, presumably while the settings screen is
        // showing or after the user returns.
        permissionActivity.handler.postDelayed(permissionActivity.recheckRunnable, 300L)
    }

    companion object {
        /**
         * The six children are only checked for presence. Only the root is stored, so later code
         * must find them again.
         */
        @JvmStatic
        fun bind(rootView: View): SavedStateHolder {
            // id always names the first view found missing, so the exception points at it. For
            // example, if ad_body is absent the message names ad_body, not the later views.
            var id = R.id.ad_advertiser
            if (ViewFinder.findChildViewById(R.id.ad_advertiser, rootView) != null) {
                id = R.id.ad_body
                if (ViewFinder.findChildViewById(R.id.ad_body, rootView) != null) {
                    id = R.id.ad_call_to_action
                    if (ViewFinder.findChildViewById(R.id.ad_call_to_action, rootView) != null) {
                        id = R.id.ad_headline
                        if (ViewFinder.findChildViewById(R.id.ad_headline, rootView) != null) {
                            id = R.id.ad_media
                            if (ViewFinder.findChildViewById(R.id.ad_media, rootView) != null) {
                                id = R.id.ad_unit_content
                                if (ViewFinder.findChildViewById(R.id.ad_unit_content, rootView) != null) {
                                    // The root view itself must be a ShimmerFrameLayout, or the
                                    // cast throws.
                                    return SavedStateHolder(rootView as ShimmerFrameLayout, 1)
                                }
                            }
                        }
                    }
                }
            }
            val resourceName = rootView.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }

    /**
     * Only valid for holders whose target is a ShimmerFrameLayout, as bind creates; any other kind
     * throws.
     */
    override fun getRoot(): View = target as ShimmerFrameLayout
}
