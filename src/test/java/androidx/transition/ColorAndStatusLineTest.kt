package androidx.transition

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import okhttp3.Protocol
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ColorAndStatusLineTest {
    @Test
    fun statusLineNamesTheProtocolCodeAndMessage() {
        assertEquals("HTTP/1.0 404 Not Found", MultiHolder(Protocol.HTTP_1_0, 404, "Not Found").toString())
        // HTTP/2 is still written as HTTP/1.1 in the status line; only HTTP/1.0 keeps its own
        // label.
        assertEquals("HTTP/1.1 200 OK", MultiHolder(Protocol.HTTP_2, 200, "OK").toString())
    }

    @Test
    fun onlyAPlainStateDependentColorListIsStateful() {
        val list = ColorStateList(arrayOf(intArrayOf(android.R.attr.state_pressed), intArrayOf()), intArrayOf(Color.RED, Color.BLUE))
        assertTrue(MultiHolder(null, list, Color.BLUE).c())
        // Having a shader makes the result false, even with a state-dependent list.
        assertFalse(MultiHolder(LinearGradient(0f, 0f, 1f, 1f, Color.RED, Color.BLUE, Shader.TileMode.CLAMP), list, 0).c())
        // A single-color list has no state to change with, so it does not count as stateful.
        assertFalse(MultiHolder(null, ColorStateList.valueOf(Color.RED), Color.RED).c())
    }
}
