package app.player.overlay

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.SparseArray
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.bytedance.sdk.shortplay.api.PSSDK
import com.bytedance.sdk.shortplay.api.ShortPlay
import com.bytedance.sdk.shortplay.api.ShortPlayFragment
import com.zenvovia.liveshort.ixdatra.goodreels.R
import com.ss.ttvideoengine.Resolution
import app.renvalor.RenvaLorHost
import app.network.formatDuration
import app.network.hide
import app.network.setDebouncedClickListener
import app.network.show

/**
 * This is a custom SDK control view, with back, save, episodes, share and resolution buttons, a
 * seek bar, and controls that auto-hide after 5 seconds.
 */
class RenvaLorOverlayView(ctx: Context) : FrameLayout(ctx, null), PSSDK.IControlView, OverlayControlView {

    private val overlayContext: Context = ctx
    private var backButton: ImageView? = null
    private var nameText: TextView? = null
    private var bookmarkIcon: ImageView? = null
    private var timeText: TextView? = null
    private var durationText: TextView? = null
    private var hdText: TextView? = null
    private var seekBar: AppCompatSeekBar? = null
    private var saveLayout: LinearLayout? = null
    private var episodesLayout: LinearLayout? = null
    private var shareLayout: LinearLayout? = null
    private var watchLayout: LinearLayout? = null
    private var overlayLayout: ConstraintLayout? = null
    var ixdaTra: ShortPlay? = null
    var fragment: ShortPlayFragment? = null
    var callBack: RenvaLorCallBack? = null
    var controlViews: SparseArray<OverlayControlView>? = null
    private var isInteracting: Boolean = false
    private var controlsVisible = true

    override fun setBookmarked(bookmark: Boolean) {
        setStateBookmark(bookmark)
    }

    /**
     * The visibility flag flips and the layout follows. Auto-hide is rescheduled only when the
     * controls become visible, and followControls then resumes or pauses to match.
     */
    override fun toggleControls() {
        clearAutoHide()
        controlsVisible = !controlsVisible
        if (controlsVisible) {
            overlayLayout?.show()
            scheduleAutoHide()
        } else {
            overlayLayout?.hide()
        }

        followControls()
    }

    override fun bindItemData(fragment: ShortPlayFragment?, ixdaTra: ShortPlay?, itemId: Int) {
        this.fragment = fragment
        this.ixdaTra = ixdaTra
        // Registers this view under itemId, replacing any earlier view with the same id.
        controlViews?.put(itemId,this@RenvaLorOverlayView)
        ixdaTra?.let {
            // itemId is the episode number the player counts from 1.
            nameText?.text =
                "${overlayContext.getString(R.string.episode_label)} $itemId - ${ixdaTra.title}"
        }
    }

    /**
     * During a swipe interaction no hide timer is scheduled; otherwise any old timer is replaced
     * by a fresh 5 s one.
     */
    override fun reset(isSwipeInteractive: Boolean) {
        setStateBookmark(false)
        overlayLayout?.show()
        controlsVisible = true
        isInteracting = isSwipeInteractive
        if (!isSwipeInteractive) {
            clearAutoHide()
            scheduleAutoHide()
        }
    }

    override fun setResolution(resolution: Resolution) {
        setLabelHD(resolution.toString())
    }

    override fun updateProgress(time: Int, maxTime: Int) {
        seekBar?.let {
            // The max is updated before progress so the new time is not clamped to a stale max.
            // Writing it only on change avoids redundant updates on each tick.
            if (it.max != maxTime) {
                it.max = maxTime
            }
        }
        seekBar?.progress = time
        // The player counts in ms.
        timeText?.text = formatDuration(time / 1000)
        durationText?.text = formatDuration(maxTime / 1000)
    }

    override fun setInteracting(interacting: Boolean) {
        isInteracting = interacting
    }

    private var handler: Handler? = null


    /**
     * Removes every pending callback and drops the handler; scheduleAutoHide creates a new one.
     */
    fun clearAutoHide() {
        handler?.removeCallbacksAndMessages(null)
        handler = null
    }

    /**
     * Skipped while the user is interacting. The controls hide after 5000 ms on the main looper.
     */
    fun scheduleAutoHide() {
        if (isInteracting) return
        handler = Handler(Looper.getMainLooper())
        handler?.postDelayed({
            controlsVisible = false
            overlayLayout?.hide()
        }, 5000)
    }

    init {
        LayoutInflater.from(ctx).inflate(R.layout.overlay_info_drama_play_layout, this, true)

        backButton = findViewById(R.id.ivOverlayInfoRenvaLorBack)
        nameText = findViewById(R.id.tvOverlayInfoRenvaLorName)
        bookmarkIcon = findViewById(R.id.ivOverlayInfoRenvaLorSave)
        timeText = findViewById(R.id.tvOverlayInfoRenvaLorTime)
        durationText = findViewById(R.id.tvOverlayInfoRenvaLorDuration)
        hdText = findViewById(R.id.tvOverlayInfoRenvaLorHD)
        seekBar = findViewById(R.id.sbOverlayInfoRenvaLor)
        saveLayout = findViewById(R.id.llOverlayInfoRenvaLorSave)
        episodesLayout = findViewById(R.id.llOverlayInfoRenvaLorEpisode)
        shareLayout = findViewById(R.id.llOverlayInfoRenvaLorShare)
        watchLayout = findViewById(R.id.llOverlayInfoRenvaLor)
        overlayLayout = findViewById(R.id.clOverlayInfo)

        // The click types 0 to 4 here select the actions in OverlayClickAction.
        backButton?.let {
            it.setDebouncedClickListener(OverlayClickAction(this, 0))
        }
        saveLayout?.let {
            it.setDebouncedClickListener(OverlayClickAction(this, 1))
        }
        episodesLayout?.let {
            it.setDebouncedClickListener(OverlayClickAction(this, 2))
        }
        shareLayout?.let {
            it.setDebouncedClickListener(OverlayClickAction(this, 3))
        }
        watchLayout?.let {
            it.setDebouncedClickListener(OverlayClickAction(this, 4))
        }
        // Dragging holds the controls; the player goes on from the second let go at.
        seekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {}

            override fun onStartTrackingTouch(bar: SeekBar) {
                isInteracting = true
                clearAutoHide()
            }

            override fun onStopTrackingTouch(bar: SeekBar) {
                isInteracting = false
                (callBack as? RenvaLorHost)?.activity?.let {
                    it.fragment?.startPlayIndexAndTimeSeconds(it.currentLocal.shortIndex, bar.progress / 1000)
                }
                scheduleAutoHide()
            }
        })
    }

    // Resumes or pauses the host's playback to follow the new controls state.
    private fun followControls() {
        callBack?.let {
            val act = (it as RenvaLorHost).activity
            // Nothing changes playback until the episode has started; a toast says so.
            if (!act.isPlayStarted) {
                Toast.makeText(
                    act,
                    act.getString(R.string.video_not_ready),
                    Toast.LENGTH_SHORT
                ).show()
            } else if (controlsVisible) {
                // Playback resumes from the fragment's own position.
                act.fragment?.startPlay()
            } else {
                act.fragment?.pausePlay()
            }
        }
    }

    fun setLabelHD(name: String) {
        hdText?.text = name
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
