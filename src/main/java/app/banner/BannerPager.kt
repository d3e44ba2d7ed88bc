package app.banner

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2

/**
 * The home banner's pager: a ViewPager2 that moves to the next page every pageDuration ms once
 * startPaging() has started it.
 */
class BannerPager(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    val pager = ViewPager2(context).also { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) }
    private var pageDuration = 5000L
    private val handler = Handler(Looper.getMainLooper())
    private val next = object : Runnable {
        override fun run() {
            val count = pager.adapter?.itemCount ?: 0
            // Wraps to 0 after the last page. With 0 or 1 pages it only reschedules.
            if (count > 1) pager.currentItem = (pager.currentItem + 1) % count
            // Reposts itself, so paging goes on until removeCallbacks.
            handler.postDelayed(this, pageDuration)
        }
    }

    fun setAdapter(adapter: BannerPagerAdapter) {
        pager.adapter = adapter
    }

    fun setPageDuration(duration: Int) {
        pageDuration = duration.toLong()
    }

    /** (Re)starts the automatic paging. */
    fun startPaging() {
        // Removing first keeps repeated calls from stacking several loops.
        handler.removeCallbacks(next)
        handler.postDelayed(next, pageDuration)
    }

    override fun onDetachedFromWindow() {
        // Stops the loop so it does not keep running after detach.
        handler.removeCallbacks(next)
        super.onDetachedFromWindow()
    }
}
