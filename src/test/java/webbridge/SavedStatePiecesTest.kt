package webbridge

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.ResultReceiver
import android.webkit.WebView
import androidx.activity.result.ActivityResult
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuItemImpl
import androidx.appcompat.view.menu.CascadingMenuInfo
import androidx.appcompat.view.menu.CascadingMenuState
import androidx.profileinstaller.ProfileInstallReceiver
import androidx.webkit.JavaScriptReplyProxy
import androidx.webkit.WebViewCompat
import com.android.billingclient.api.ProxyBillingActivityV2
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.StreamAssetPathFetcher
import com.bumptech.glide.load.data.StreamLocalUriFetcher
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader
import com.bumptech.glide.util.pool.FactoryPools
import com.zenvovia.liveshort.ixdatra.goodreels.presentation.permission.PermissionActivity
import java.lang.reflect.InvocationHandler
import java.util.concurrent.Callable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** SavedStateHolder's library kinds: web messages, Facebook URIs, Glide loaders, menu hover, billing and profile results. */
@RunWith(RobolectricTestRunner::class)
class SavedStatePiecesTest {
    private val context = RuntimeEnvironment.getApplication()

    /** A boundary object answering each method by name. */
    private fun boundary(vararg answers: Pair<String, (Array<Any?>?) -> Any?>) =
        InvocationHandler { _, method, args -> answers.toMap().getValue(method.name)(args) }

    @Test
    fun aPostedWebMessageReachesTheListenerWithItsReplyProxy() {
        var received: Pair<String?, JavaScriptReplyProxy>? = null
        val holder = SavedStateHolder(WebViewCompat.WebMessageListener { _, message, _, _, reply -> received = message.data to reply }, 0)
        // getValue throws for any method not listed, so each boundary must answer every method the
        // call path uses.
        val payload = boundary("getType" to { _ -> 0 }, "getAsString" to { _ -> "hello" })
        val message = boundary("getPorts" to { _ -> arrayOf<InvocationHandler>() }, "getData" to { _ -> "hello" }, "getMessagePayload" to { _ -> payload })
        // getOrCreatePeer runs the Callable it is handed and returns its result.
        val reply = boundary("getOrCreatePeer" to { args -> (args!![0] as Callable<*>).call() })
        holder.onPostMessage(WebView(context), message, Uri.parse("https://page.test"), true, reply)
        assertEquals("hello", received!!.first)
    }

    @Test
    fun facebookDialogUrisAndBatchParameters() {
        val gaming = SavedStateHolder("join_tournament", Bundle().apply { putString("id", "7") }).target as Uri
        assertEquals("https://fb.gg/dialog/join_tournament?id=7", gaming.toString())
        val share = SavedStateHolder("share", null).target as Uri
        assertEquals("m.facebook.com", share.host)
        assertTrue(share.path!!.endsWith("/dialog/share"))
        val batch = ArrayList<String>()
        SavedStateHolder(batch, 0).writeString("q", "a b")
        // Form encoding turns the space into "+", and each pair is appended as one "name=value"
        // string.
        assertEquals(listOf("q=a+b"), batch)
    }

    @Test
    fun eachLoaderKindLoadsItsModels() {
        val registry = MultiModelLoaderFactory(FactoryPools.threadSafeList())

        // buildLoadData gives null for a model the loader can't handle, so the !! fails the test
        // there. Size is 1×1 with empty Options.
        @Suppress("UNCHECKED_CAST")
        fun fetcherOf(holder: SavedStateHolder, model: Any) =
            (holder.createLoader(registry) as ModelLoader<Any, *>).buildLoadData(model, 1, 1, Options())!!.fetcher
        assertTrue(fetcherOf(SavedStateHolder(context.assets, 13), Uri.parse("file:///android_asset/a.png")) is StreamAssetPathFetcher)
        assertTrue(fetcherOf(SavedStateHolder(context.contentResolver, 15), Uri.parse("content://media/1")) is StreamLocalUriFetcher)
        assertTrue(SavedStateHolder(16).createLoader(registry) is HttpGlideUrlLoader)
        assertTrue((SavedStateHolder(16).createLoader(registry) as ModelLoader<GlideUrl, *>).handles(GlideUrl("https://img.test/a.png")))
    }

    @Test
    fun hoveringAShownMenuSchedulesItsSubMenuSwitchAndLeavingCancelsIt() {
        val popup = CascadingMenuState()
        val outer = MenuBuilder(context)
        popup.showingMenus.add(CascadingMenuInfo(outer))
        val holder = SavedStateHolder(popup, 0)
        val item = outer.add("Item") as MenuItemImpl
        holder.onItemHoverEnter(outer, item)
        // The queued message carries the menu as its object; leaving the item removes it.
        assertTrue(popup.subMenuHoverHandler.hasMessages(0, outer))
        holder.onItemHoverExit(outer, item)
        assertFalse(popup.subMenuHoverHandler.hasMessages(0, outer))
        // A menu that isn't showing queues nothing, including nothing for the shown one.
        holder.onItemHoverEnter(MenuBuilder(context), item)
        assertFalse(popup.subMenuHoverHandler.hasMessages(0, outer))
    }

    @Test
    fun theBillingProxyForwardsTheResponseCodeAndFinishes() {
        // -99 marks "not called", so the check fails if the result isn't forwarded.
        var code = -99
        // With a null Handler, send runs onReceiveResult at once on the sending thread, so code is
        // set before the assert.
        val receiver = object : ResultReceiver(null) {
            override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
                code = resultCode
            }
        }
        val intent = Intent().putExtra("external_payment_dialog_result_receiver", receiver)
        // Built without create, so none of the activity's own start-up code runs.
        val proxy = Robolectric.buildActivity(ProxyBillingActivityV2::class.java, intent).get()
        // The forwarded code comes from the RESPONSE_CODE extra, not from RESULT_CANCELED.
        SavedStateHolder(proxy, 0).onActivityResult(ActivityResult(Activity.RESULT_CANCELED, Intent().putExtra("RESPONSE_CODE", 1)))
        assertEquals(1, code)
        assertTrue(proxy.isFinishing)
    }

    @Test
    fun aProfileInstallResultBecomesTheReceiversResultCode() {
        val receiver = ProfileInstallReceiver()
        // setResultCode throws when no result is pending, so one is attached by hand, as broadcast
        // delivery would do.
        receiver.setPendingResult(BroadcastReceiver.PendingResult(0, null, null, 0, true, false, null, 0, 0))
        SavedStateHolder(receiver, 0).onInstallResult(7, java.io.IOException("disk"))
        assertEquals(7, receiver.resultCode)
    }

    @Test
    fun thePermissionScreenOpensTheAppsSettings() {
        val screen = Robolectric.buildActivity(PermissionActivity::class.java).get()
        SavedStateHolder(screen, 0).openAppSettings(arrayListOf("android.permission.POST_NOTIFICATIONS"))
        val started = shadowOf(screen).nextStartedActivity
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", started.action)
        // Settings opens on the app's own entry through a "package:" URI.
        assertEquals("package:" + context.packageName, started.dataString)
    }
}
