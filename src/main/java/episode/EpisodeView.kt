package episode

import com.bytedance.sdk.shortplay.api.EpisodeData

/** A view that shows one episode. */
interface EpisodeView {
    /**
     * Takes null as well as an episode.
     */
    fun bind(episode: EpisodeData?)
}
