package webbridge

import android.os.ResultReceiver
import androidx.core.content.IntentCompat
import com.android.billingclient.api.ProxyBillingActivityV2

// What SavedStateHolder (SavedStateLibraryKinds.kt) reads of the billing library.

/** The external offer dialog's result receiver, which the billing library puts in the proxy's intent. */
val ProxyBillingActivityV2.externalPaymentDialogResultReceiver: ResultReceiver?
    get() = IntentCompat.getParcelableExtra(intent, "external_payment_dialog_result_receiver", ResultReceiver::class.java)
