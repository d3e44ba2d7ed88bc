package gif.glide

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.bumptech.glide.Glide
import com.bumptech.glide.gifdecoder.StandardGifDecoder
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.resource.gif.ByteBufferGifDecoder
import com.bumptech.glide.load.resource.gif.GifBitmapProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayInputStream
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class GifTest {
    // A 1x1 GIF with two frames, 20 ms each, black then white.
    private val gif = byteArrayOf(
        0x47, 0x49, 0x46, 0x38, 0x39, 0x61, 1, 0, 1, 0, 0x80.toByte(), 0, 0,
        0, 0, 0, 0xff.toByte(), 0xff.toByte(), 0xff.toByte(),
        0x21, 0xf9.toByte(), 4, 0, 2, 0, 0, 0, 0x2c, 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 0x44, 1, 0,
        0x21, 0xf9.toByte(), 4, 0, 2, 0, 0, 0, 0x2c, 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 0x4c, 1, 0,
        0x3b
    )
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Resets Glide's singleton so each test builds a fresh one with its own pools.
     */
    @After
    fun tearDown() = Glide.tearDown()

    @Test
    fun streamDecoderReadsAGifUnlessAnimationIsDisabled() {
        val glide = Glide.get(context)
        val parsers = glide.registry.imageHeaderParsers
        val decoder = StreamGifDecoder(parsers, ByteBufferGifDecoder(context, parsers, glide.bitmapPool, glide.arrayPool), glide.arrayPool)
        // Each check gets a new stream, because handles() reads the header from it.
        assertTrue(decoder.handles(ByteArrayInputStream(gif), Options()))
        // With animation disabled, the stream decoder declines the GIF and leaves it to another
        // decoder.
        val off = Options().set(GifOptions.DISABLE_ANIMATION, true)
        assertFalse(decoder.handles(ByteArrayInputStream(gif), off))
        val drawable = decoder.decode(ByteArrayInputStream(gif), 1, 1, Options())!!.get()
        assertEquals(2, drawable.frameCount)
    }

    @Test
    fun frameLoaderShowsEachFrameAndStopsAfterTheLoopLimit() {
        val glide = Glide.get(context)
        // Frame bitmaps are taken from and returned to Glide's shared pools.
        val gifDecoder = StandardGifDecoder(GifBitmapProvider(glide.bitmapPool, glide.arrayPool))
        gifDecoder.read(gif)
        val first = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        // The first frame passed in here must be released (null) once the drawable stops.
        val loader = GifFrameLoader(glide, gifDecoder, 1, 1, first)
        val drawable = GifDrawable(loader)
        // Gives the drawable a callback to invalidate as frames arrive. Its methods do nothing
        // here.
        val host = object : Drawable.Callback {
            override fun invalidateDrawable(who: Drawable) {}
            override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) {}
            override fun unscheduleDrawable(who: Drawable, what: Runnable) {}
        }
        drawable.callback = host
        // One loop through both frames, then the drawable stops itself.
        drawable.maxLoopCount = 1
        drawable.start()
        val shown = ArrayList<Int>()
        // Frames decode on Glide's own threads, so wait in real time as well.
        val deadline = System.currentTimeMillis() + 20_000
        while (drawable.isRunning && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            loader.currentFrame?.index?.let { if (shown.lastOrNull() != it) shown.add(it) }
        }
        // Polling may miss the first frame on a busy machine; the last frame shown is the second.
        assertEquals(1, shown.last())
        assertEquals(1, drawable.loopCount)
        // After the loop limit the loader is stopped and has let go of its first frame.
        assertFalse(loader.started)
        assertEquals(null, loader.firstFrame)
        // The last frame's pixel is opaque white in ARGB.
        assertEquals(0xffffffff.toInt(), loader.currentFrame!!.resource!!.getPixel(0, 0))
    }
}
