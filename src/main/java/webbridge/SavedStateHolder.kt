package webbridge

import android.os.ResultReceiver
import androidx.core.content.IntentCompat
import app.ui.main.MainViewModel
import com.android.billingclient.api.ProxyBillingActivityV2
import kotlinx.coroutines.flow.MutableStateFlow

// The calls SavedStateHolder (SavedStateLibraryKinds.kt) makes, under their minified names.

/** The external offer dialog's result receiver, which the billing library puts in the proxy's intent. */
val ProxyBillingActivityV2.x: ResultReceiver?
    get() = IntentCompat.getParcelableExtra(intent, "external_payment_dialog_result_receiver", ResultReceiver::class.java)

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
