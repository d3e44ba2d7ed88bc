package launcher

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// kotlin.random.Random looks up android.os.Build when it loads, so it needs Android.
@RunWith(RobolectricTestRunner::class)
class RequestCodeGeneratorTest {
    @Test
    fun requestCodesStayAboveTheFragmentRange() {
        // Drawn 200 times because the value is random; a single low draw fails the test.
        repeat(200) { assertTrue(RequestCodeGenerator() >= 65536) }
    }
}
