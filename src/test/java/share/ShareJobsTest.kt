package share

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.bytedance.sdk.shortplay.api.ShortPlay
import com.zenvovia.liveshort.ixdatra.goodreels.R
import com.zenvovia.liveshort.ixdatra.goodreels.presentation.share.ShareActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ShareJobsTest {
    @Test
    fun showsTheDramaAndSharesTheInvitationWithTheStoreLink() {
        val play = ShortPlay(7L, "Moonlit Vows", 20, 0, "A promise made under the moon.", "", "en")
        val intent = Intent(RuntimeEnvironment.getApplication(), ShareActivity::class.java)
            .putExtra("SHARE_SHORT_KEY", play)
        val activity = Robolectric.buildActivity(ShareActivity::class.java, intent).setup().get()
        // Runs posted main-thread work before the title is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Moonlit Vows", activity.findViewById<TextView>(R.id.tvShareName)!!.text.toString())

        activity.findViewById<android.view.View>(R.id.llShare)!!.performClick()
        // The share goes out wrapped in a chooser; the actual send intent is its EXTRA_INTENT.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The String-only getParcelableExtra is deprecated from API 33.
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val text = send.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text.startsWith(activity.getString(R.string.share_this_drama_content)))
        // The text must end with the store link for the app's package.
        assertTrue(text.endsWith("details?id=com.zenvovia.liveshort.ixdatra.goodreels"))
    }
}
