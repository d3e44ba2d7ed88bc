package app.uninstall.ui

import android.view.View
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.zenvovia.liveshort.ixdatra.goodreels.presentation.uninstall.UninstallActivity
import fragments.FullAdFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdLoadCallbackTest {
    private val ad = object : NativeAd() {
        override fun setOnPaidEventListener(listener: OnPaidEventListener?) {}
    }

    @Test
    fun aLoadedAdFillsTheHostsContainerOnceAndAFailureEmptiesIt() {
        val activity = Robolectric.buildActivity(UninstallActivity::class.java).setup().get()
        val container = activity.binding.frUninstallNativeAds
        // Two loads for one host leave a single ad view, so a load replaces the container's
        // content rather than appending to it.
        repeat(2) { AdLoadCallback(activity, 0).onNativeAdLoaded(ad) }
        assertEquals(1, container.childCount)
        assertTrue(container.getChildAt(0) is NativeAdView)
        AdLoadCallback(activity, 0).onAdFailedToLoad()
        assertEquals(0, container.childCount)

        // the full-screen page: a failure also ends its loading and stores the retry count + 1
        val page = FullAdFragment()
        // commitNow attaches the page synchronously, so its binding exists before the container is
        // touched.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        // A placeholder child is added so the test can see the failure empty the container.
        page.binding.adContainer.addView(View(activity))
        page.isAdLoading = true
        // The callback is built with 2, while the stored load state is checked for 1.
        AdLoadCallback(page, 2).onAdFailedToLoad()
        assertFalse(page.isAdLoading)
        assertEquals(1, page.adState.value.loadState.value)
        assertEquals(0, page.binding.adContainer.childCount)
    }
}
