package app.collection

import android.content.Context
import com.google.android.gms.ads.MobileAds

/**
 * Runnable with a kind: 5 starts the ads SDK for the application context it was given (run off the
 * main thread at start).
 */
class DialogListener(private val target: Any?, private val kind: Int) : Runnable {
    /**
     * Only kind 5 does anything. The target must be a Context or the cast throws.
     */
    override fun run() {
        if (kind == 5) MobileAds.initialize(target as Context)
    }
}
