package app.handlers

import androidx.appcompat.app.AppCompatActivity
import com.nlbn.ads.util.ConsentHelper
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConsentFlowTest {
    @Test
    fun consentIsAskedThenTheCallerGoesOn() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).get()
        val consent = ConsentHelper.getInstance(activity)
        consent.reset()
        assertFalse(consent.canRequestAds())
        var done = false
        consent.obtainConsentAndShow(activity) { done = true }
        assertTrue(done && consent.canRequestAds() && !consent.a)
    }
}
