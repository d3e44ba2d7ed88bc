package ads

import android.app.Activity
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.appcompat.app.AppCompatActivity
import androidx.transition.CallbackAdapter
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.tasks.Tasks
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.nlbn.ads.util.Admob
import com.zenvovia.liveshort.ixdatra.goodreels.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class AdsManagerTest {
    private lateinit var activity: AppCompatActivity
    private var skips = 0
    private var loadingShown = 0

    @Before
    fun setUp() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup, because AppCompatActivity fails to create without an
        // AppCompat theme.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat)
        activity = controller.setup().get()
        // AdsManager keeps shared state, so each test starts with no cooldown, a 25 s interval and
        // no preloaded ad.
        AdsManager.lastInterTime = 0L
        AdsManager.lastNativeTime = 0L
        AdsManager.intervalSeconds = 25
        AdsManager.epInterAd = null
        AdsManager.epLoading = false
        online(true)
    }

    private fun online(connected: Boolean) {
        val manager = activity.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        // Without the internet capability the active network counts as offline.
        if (connected) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }

    private fun loadInter(enabled: Boolean = true, force: Boolean = false) =
        AdsManager.loadInterAd(activity, "inter", enabled, { skips++ }, {}, { loadingShown++ }, false, force)

    @Test
    fun noFillLetsTheFlowGoOnOnceAndClosesTheLoadingDialog() {
        for (fullAds in listOf(true, false)) {
            Admob.getInstance().loadFullAds = fullAds
            skips = 0
            loadInter()
            assertEquals(0, skips)
            assertTrue(ShadowDialog.getLatestDialog().isShowing)
            // Delivers the queued load result, so the no-fill path runs once.
            ShadowLooper.idleMainLooper()
            assertEquals("full ads $fullAds", 1, skips)
            assertFalse(ShadowDialog.getLatestDialog().isShowing)
            // a failed load starts no cooldown
            assertEquals(0L, AdsManager.lastInterTime)
        }
        // Restores full ads, so later tests see the default.
        Admob.getInstance().loadFullAds = true
    }

    @Test
    fun cooldownAndFlagOffSkipWithoutLoading() {
        // 20 s ago is inside the 25 s interval, so the load is skipped.
        AdsManager.lastInterTime = System.currentTimeMillis() - 20_000
        loadInter()
        assertEquals(1, skips)
        // A disabled placement is skipped even when forced.
        loadInter(enabled = false, force = true)
        assertEquals(2, skips)
        // A null ad skips at once.
        AdsManager.showInterAd(activity, null, true, { skips++ })
        assertEquals(3, skips)
        assertEquals(0, loadingShown)
        // past the cooldown (or forced) the ad is requested
        AdsManager.lastInterTime = System.currentTimeMillis() - 26_000
        loadInter()
        assertEquals(1, loadingShown)
        ShadowLooper.idleMainLooper()
        assertEquals(4, skips)
    }

    @Test
    fun remoteValuesReachTheFlagsTheirPlacementsRead() {
        val remote = FirebaseRemoteConfig.getInstance()
        remote.setDefaultsAsync(R.xml.remote_config_defaults)
        AdsManager.epEnabled = false
        AdsManager.ep20Enabled = false
        AdsManager.tabEnabled = false
        AdsManager.rewardEpEnabled = false
        AdsManager.intro4Enabled = false
        // Cleared, so the assertions show that the remote defaults set them.
        AdsManager.intervalSeconds = 0
        var applied: FirebaseRemoteConfig? = null
        CallbackAdapter({ config: FirebaseRemoteConfig -> applied = config }, 0, remote, { error("failed") })
            .onComplete(remote.fetchAndActivate() as com.google.android.gms.tasks.Task<Any?>)
        assertEquals(remote, applied)
        assertTrue(AdsManager.epEnabled && AdsManager.ep20Enabled && AdsManager.tabEnabled)
        assertTrue(AdsManager.rewardEpEnabled && AdsManager.intro4Enabled)
        // 25 comes from the remote defaults and replaces the 0 set above.
        assertEquals(25L, AdsManager.intervalSeconds)
        // and the interval now gates the placements
        AdsManager.lastInterTime = System.currentTimeMillis() - 20_000
        loadInter()
        assertEquals(1, skips)
        // a failed fetch leaves the flags and runs the failure action
        var failed = false
        AdsManager.epEnabled = false
        CallbackAdapter({ _: FirebaseRemoteConfig -> }, 0, remote, { failed = true }).onComplete(Tasks.forException(Exception("offline")))
        assertTrue(failed)
        assertFalse(AdsManager.epEnabled)
    }

    @Test
    fun offlineSkipsAdsAndTheRewardPathGoesOn() {
        // Offline, nothing is requested, so the skip and the unlock both run at once without
        // loading.
        online(false)
        loadInter()
        var unlocked = 0
        AdsManager.showRewardAd(activity, true, "reward", { unlocked++ })
        assertEquals(1, skips)
        assertEquals(1, unlocked)
        assertEquals(0, loadingShown)
    }

    @Test
    fun epPreloadMayRunAgainAfterNoFill() {
        AdsManager.loadEpInter(activity)
        assertTrue(AdsManager.epLoading)
        ShadowLooper.idleMainLooper()
        assertFalse(AdsManager.epLoading)
        assertNull(AdsManager.epInterAd)
    }

    @Test
    fun rewardUnlocksOnlyWhenTheAdEarnsIt() {
        var unlocked = 0
        AdsManager.showRewardAd(activity, true, "reward", { unlocked++ })
        ShadowLooper.idleMainLooper()
        assertEquals(0, unlocked)
        // Passing false unlocks at once without showing an ad.
        AdsManager.showRewardAd(activity, false, "reward", { unlocked++ })
        assertEquals(1, unlocked)
        // This ad grants a reward as soon as it is shown, so the third call unlocks.
        Admob.getInstance().rewardedAd = object : RewardedAd() {
            override fun getAdUnitId() = "reward"
            override fun setFullScreenContentCallback(callback: FullScreenContentCallback?) {}
            override fun setOnPaidEventListener(listener: OnPaidEventListener?) {}
            override fun show(activity: Activity, listener: OnUserEarnedRewardListener) =
                listener.onUserEarnedReward(object : RewardItem {
                    override fun getAmount() = 1
                    override fun getType() = "episode"
                })
        }
        AdsManager.showRewardAd(activity, true, "reward", { unlocked++ })
        assertEquals(2, unlocked)
    }
}
