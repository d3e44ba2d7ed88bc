package app.handlers

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.nlbn.ads.util.ConsentHelper
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class ConsentFlowTest {
    @Test
    fun consentIsAskedThenTheCallerGoesOn() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).get()
        val consent = ConsentHelper.getInstance(activity)
        // Clears any stored consent, so canRequestAds starts false whatever an earlier test left
        // behind.
        consent.reset()
        assertFalse(consent.canRequestAds())
        var done = false
        // The assertion below reads done with no idling first, so it passes only if the callback
        // ran before obtainConsentAndShow returned.
        consent.obtainConsentAndShow(activity) { done = true }
        assertTrue(done && consent.canRequestAds() && !consent.a)
    }

    /** A loaded interstitial's paid event is recorded as interstitial revenue. */
    @Test
    fun anInterstitialsPaidEventCountsAsInterstitial() {
        // A stub ad with an ad unit id and no-op setters and show, so the tracker can be built
        // without loading a real ad.
        val ad = object : InterstitialAd() {
            override fun getAdUnitId() = "inter"
            override fun setFullScreenContentCallback(callback: FullScreenContentCallback?) {}
            override fun setImmersiveMode(immersive: Boolean) {}
            override fun setOnPaidEventListener(listener: OnPaidEventListener?) {}
            override fun show(activity: Activity) {}
        }
        InterstitialPaidEventTracker(RuntimeEnvironment.getApplication(), ad, 1).onPaidEvent(AdValue(5))
        // The event is checked through the log lines under the FirebaseAnalytics tag. last() takes
        // the newest line, so an event logged earlier does not count.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").last().msg.contains("ad_type=INTERSTITIAL"))
    }
}
