package webbridge

import android.content.Intent
import android.os.ResultReceiver
import androidx.activity.result.ActivityResult
import androidx.core.content.IntentCompat
import androidx.webkit.JavaScriptReplyProxy
import app.ixdatra.PlayViewModel
import app.ui.main.MainViewModel
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProxyBillingActivityV2
import kotlinx.coroutines.flow.MutableStateFlow

// The calls SavedStateHolder (SavedStateLibraryKinds.kt) makes, under their minified names.

/** The reply proxy a posted web message comes with (androidx.webkit's). */
typealias ReplyProxyPeer = JavaScriptReplyProxy

val ActivityResult.a: Int get() = resultCode

val ActivityResult.b: Intent? get() = data

val BillingResult.a: Int get() = responseCode

/** The external offer dialog's result receiver, which the billing library puts in the proxy's intent. */
val ProxyBillingActivityV2.x: ResultReceiver?
    get() = IntentCompat.getParcelableExtra(intent, "external_payment_dialog_result_receiver", ResultReceiver::class.java)

/** For You's refresh: the next page of plays. */
fun PlayViewModel.refresh() = loadData()

/** The shared view model, which the holder reads as a lazy's value. */
val MainViewModel.value: MainViewModel get() = this

/** For You's retry state, reset once For You has refreshed. */
val MainViewModel.uiState: MutableStateFlow<app.state.CollectionState<Boolean>> get() = retryState

/** A state flow's update: with no expected value it sets the new one, else compare-and-set. */
fun <T> MutableStateFlow<T>.g(expected: T?, update: T): Boolean =
    if (expected == null) {
        value = update
        true
    } else {
        compareAndSet(expected, update)
    }
