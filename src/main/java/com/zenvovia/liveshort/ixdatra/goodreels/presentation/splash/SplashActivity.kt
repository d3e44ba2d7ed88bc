package com.zenvovia.liveshort.ixdatra.goodreels.presentation.splash

import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import ads.AdsManager
import app.base.AppUpdateListener
import app.base.BaseActivity
import com.zenvovia.liveshort.ixdatra.goodreels.common.util.HelperUtil
import com.zenvovia.liveshort.ixdatra.goodreels.presentation.appboardcast.NetworkStateReceiver
import com.nlbn.ads.util.Admob
import com.nlbn.ads.util.ConsentHelper
import app.ui.binding.SplashSeekbarBinding
import app.dialog.NoConnectDialog
import app.event.ConnectionEvent
import app.event.AppEvent
import app.event.AppEventBus
import kotlinx.coroutines.launch
import app.network.fetchRemoteConfig
import app.network.initShortPlaySdk
import app.network.isNetworkAvailable
import app.splash.SplashNavigateCoroutine
import splash.SplashNavigator

class SplashActivity : BaseActivity<SplashSeekbarBinding>() {
    override fun createBinding(inflater: LayoutInflater): SplashSeekbarBinding {
        return SplashSeekbarBinding.inflate(inflater)
    }

    private val networkReceiver = NetworkStateReceiver()

    private val noConnectDialog = NoConnectDialog()

    lateinit var inAppUpdate: AppUpdateListener

    var splashAd: SplashNavigator? = null
    var shortcutAd: SplashNavigator? = null

    private var consentStarted = false

    private val handler = Handler(Looper.getMainLooper())

    override fun initData() {
        // The update check goes on to consent when there is no update to install.
        inAppUpdate = AppUpdateListener(this, isNetworkAvailable(this), ::startConsentFlow)
        binding.seekBar.setOnProgress { progress ->
            binding.titleText.text = "$progress%"
        }
        // After 3 seconds the consent flow starts even if the remote config callback has not
        // fired, so the splash does not wait forever; leaving the splash first drops it.
        handler.postDelayed({
            try {
                if (!HelperUtil.isInitSDK())
                    initShortPlaySdk(this)
                startConsentFlow()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, 3000)
        if (!Admob.getInstance().isLoadFullAds) Admob.getInstance().setOpenActivityAfterShowInterAds(
            false
        )
        // Success and failure both continue to consent, so a failed config fetch never blocks
        // startup.
        fetchRemoteConfig(
            context = this,
            onSuccess = {
                startConsentFlow()
            },
            onFailure = {
                startConsentFlow()
            }
        )

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // inAppUpdate is lateinit, so every use is guarded by isInitialized to avoid an
        // UninitializedPropertyAccessException.
        if (::inAppUpdate.isInitialized) {
            // Request code 500 belongs to the in-app update flow
            if (requestCode == 500 && resultCode != RESULT_OK) {
                inAppUpdate.activity.finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
        Admob.getInstance().dismissLoadingDialog()
        if (::inAppUpdate.isInitialized) {
            inAppUpdate.appUpdateManager.unregisterListener(inAppUpdate)
        }
    }

    override fun onResume() {
        super.onResume()
        if (::inAppUpdate.isInitialized) {
            val inApp = inAppUpdate
            // Update info is fetched again on every resume so an interrupted update flow can
            // continue.
            inApp.appUpdateManager.appUpdateInfo.addOnSuccessListener {
                inApp.appUpdateInfo = it
                inApp.onResume()
            }
        }
        // A "shortcut_value" extra selects the shortcut splash ad; otherwise the regular splash ad
        // is used, each with a 3000 ms timeout.
        val value = if (intent.hasExtra("shortcut_value"))
            intent.getStringExtra("shortcut_value")
        else
            null
        if(value != null)
            Admob.getInstance().onCheckShowSplashWhenFail(
                this,
                shortcutAd,
                3000
            )
        else Admob.getInstance().onCheckShowSplashWhenFail(this, splashAd, 3000)

    }

    override fun onStart() {
        super.onStart()
        // The receiver is registered in onStart and unregistered in onStop, so the two calls stay
        // balanced.
        this.registerReceiver(
            networkReceiver,
            IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        )
        AppEventBus.getInstance()?.register(this)
    }

    override fun onStop() {
        super.onStop()
        this.unregisterReceiver(networkReceiver)
        AppEventBus.getInstance()?.unregister(this)
        Admob.getInstance().dismissLoadingDialog()
    }

    override fun onEvent(event: AppEvent) {
        super.onEvent(event)
        when (event) {
            is ConnectionEvent -> {
                // While offline the no-connection dialog is shown; on reconnect the SDK and config
                // load again before the dialog is dismissed.
                if (!event.connected) {
                    noConnectDialog.show(supportFragmentManager, "dlgNoConnect")
                    // Added now, so a second offline event finds it by tag instead of adding it twice.
                    supportFragmentManager.executePendingTransactions()
                } else {
                    try {
                        if (!HelperUtil.isInitSDK())
                            initShortPlaySdk(this)
                        fetchRemoteConfig(
                            context = this,
                            onSuccess = {
                                startConsentFlow()
                            },
                            onFailure = {
                                startConsentFlow()
                            }
                        )
                        // The dismiss is inside the try, so a failure here is caught and logged
                        // instead of crashing.
                        noConnectDialog.dismiss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        println("error remove fragement = $Unit")
                    }

                }
                // The sticky connectivity event is removed so it is not handled twice on the next
                // registration.
                AppEventBus.getInstance()?.removeStickyEvent(event)
            }
            else -> {

            }
        }
    }

    /**
     * The delayed handler, the config callback, the update check and each reconnect call this;
     * only the first call goes on, so the next screen opens once.
     */
    private fun startConsentFlow() {
        if (consentStarted) return
        consentStarted = true
        AdsManager.initAppOpen(this)
        splashAd = SplashNavigator(this, 0)
        if (isNetworkAvailable(this)) {
            val consentHelper = ConsentHelper.getInstance(this)
            // Consent is reset when ads cannot be shown, so the consent form is requested again.
            if (!consentHelper.canLoadAndShowAds()) {
                consentHelper.reset()
            }
            consentHelper.obtainConsentAndShow(this) {
                startInitFlow(true)
            }
        } else {
            startInitFlow(true)
        }
    }

    fun startInitFlow(isAdShowing: Boolean) {
        lifecycleScope.launch {
            SplashNavigateCoroutine(
                isAdShowing,
                this@SplashActivity
            ).startInitFlow()
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
