package feed

import com.bytedance.sdk.shortplay.api.ShortPlay

/** A feed page that a short-play list hands its tapped play to. */
class FeedPage {
    /**
     * This stays null until a short-play list sets it, so check it before calling.
     */
    var playClickListener: PlayClickListener? = null

    fun interface PlayClickListener {
        fun onPlayClick(play: ShortPlay)
    }
}
