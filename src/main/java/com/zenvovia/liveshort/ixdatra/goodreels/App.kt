package com.zenvovia.liveshort.ixdatra.goodreels

import app.ads.callbacks.AppPrefs
import app.ads.callbacks.IxdaTraDatabase2
import app.hilt.GeneratedComponentHolder
import app.network.initShortPlaySdk
import androidx.work.Configuration
import com.nlbn.ads.util.AdsApplication

/**
 * The app: preferences and the short-play SDK are set up at start; it holds the app's component and
 * gives WorkManager its configuration (no merged library manifest starts it here).
 */
class App : AdsApplication(), GeneratedComponentHolder, Configuration.Provider {
    override fun onCreate() {
        // AppPrefs is ready before AdsApplication.onCreate runs, and the short-play SDK starts
        // only after that.
        AppPrefs.init(this)
        super.onCreate()
        initShortPlaySdk(this)
    }

    /**
     * Each call asks IxdaTraDatabase2; no component is held in a field here.
     */
    override fun generatedComponent(): Any? = IxdaTraDatabase2.get(this)

    override fun getResumeAdId(): String = getString(R.string.app_open_on_resume)

    override fun buildDebug(): Boolean? = false

    override fun getKeyRemoteIntervalShowInterstitial(): String? = "interval_show_interstitial"

    override fun getListTestDeviceId(): List<String> = emptyList()

    override fun enableAdsResume(): Boolean = true

    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()
}
