package app.player.overlay

import android.content.Context
import android.util.AttributeSet
import android.util.SparseArray
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSeekBar
import com.bytedance.sdk.shortplay.api.PSSDK
import com.bytedance.sdk.shortplay.api.ShortPlay
import com.bytedance.sdk.shortplay.api.ShortPlayFragment
import com.zenvovia.liveshort.ixdatra.goodreels.R
import com.google.android.material.imageview.ShapeableImageView
import com.ss.ttvideoengine.Resolution
import app.network.formatDuration
import app.network.loadImage

class IxdaTraCardView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs), PSSDK.IControlView ,
    OverlayControlView {

    var fragment: ShortPlayFragment? = null
    /** The episode playing (from 1), as bound by the player. */
    var index = 1
    var ixdaTra: ShortPlay? = null
    var onSaveShort: ((ShortPlay?) -> Any?)? = null
    var onWatchNow: ((ShortPlay?) -> Unit)? = null
    var onShareShort: ((ShortPlay?) -> Unit)? = null
    var onEpisodeData: ((ShortPlay?) -> Unit)? = null

    var controlViews: SparseArray<OverlayControlView>? = null

    var thumbnail: ShapeableImageView? = null
    var titleText: TextView? = null
    var descText: TextView? = null
    var infoText: TextView? = null
    var bookmarkIcon: ImageView? = null
    var timeText: TextView? = null
    var durationText: TextView? = null
    var seekBar: AppCompatSeekBar? = null
    var saveLayout: LinearLayout? = null
    var episodesLayout: LinearLayout? = null
    var shareLayout: LinearLayout? = null

    private fun setName(name: String) {
        titleText?.text = name
    }

    private fun setDes(des: String) {
        descText?.text = des
    }

    private fun setThumbnails(url: String) {
        thumbnail?.let {
            loadImage(it, url)
        }
    }

    private fun setTvTime(time: String) {
        timeText?.text = time
    }

    private fun setTvDuration(duration: String) {
        durationText?.text = duration
    }

    private fun setProgress(progress: Int) {
        seekBar?.progress = progress
    }

    private fun setMaxProgress(maxProgress: Int) {
        seekBar?.max = maxProgress
    }

    override fun setBookmarked(bookmark: Boolean) {
        setStateBookmark(bookmark)
    }

    /**
     * Card controls never toggle.
     */
    override fun toggleControls() {
    }

    override fun bindItemData(fragment: ShortPlayFragment?, ixdaTra: ShortPlay?, itemId: Int) {
        this.fragment = fragment
        index = itemId
        // Keyed by the short play id, not itemId. Unbound cards all share key 1, and toInt
        // truncates an id too large for Int.
        controlViews?.put(ixdaTra?.id?.toInt() ?: 1, this)
        println("index = $itemId")
        this.ixdaTra = ixdaTra
        ixdaTra?.let {
            setName(it.title)
            setDes(it.desc)
            setThumbnails(it.coverImage)
        }
    }

    /**
     * Only the bookmark icon is reset; text, thumbnail and progress keep their old values until
     * the next bind or update.
     */
    override fun reset(isSwipeInteractive: Boolean) {
        setStateBookmark(false)
    }

    override fun setResolution(resolution: Resolution) {
    }

    /**
     * Times are in ms and shown in seconds. The max is set before progress so progress is not
     * clamped to a stale max.
     */
    override fun updateProgress(time: Int, maxTime: Int) {
        seekBar?.let {
            if (it.max != maxTime) {
                it.max = maxTime
            }
        }
        setTvTime(formatDuration(time / 1000))
        setTvDuration(formatDuration(maxTime / 1000))
        setProgress(time)
    }

    override fun setInteracting(interacting: Boolean) {
    }

    fun setStateBookmark(state: Boolean) {
        if (state)
            bookmarkIcon?.setImageResource(R.drawable.ic_bookmark_active)
        else
            bookmarkIcon?.setImageResource(R.drawable.ic_bookmark)
    }

    override fun getControlViewType(): PSSDK.ControlViewType {
        return PSSDK.ControlViewType.CUSTOM
    }
}
