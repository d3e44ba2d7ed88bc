package app.renvalor

import androidx.lifecycle.d1_2
import androidx.lifecycle.u0_2
import androidx.lifecycle.x0_2
import app.favorite.EpisodeRepository
import app.favorite.IxdaTraRepository
import app.state.CollectionState
import com.bytedance.sdk.shortplay.api.ShortPlay
import com.ss.ttvideoengine.Resolution
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class RenvaLorViewModel(
    saveHandle: u0_2,
    repoEpisode: EpisodeRepository,
    repoLocal: IxdaTraRepository,
) : d1_2() {
    val localRepository = repoLocal
    val ixdaTra: ShortPlay? = saveHandle.b("SHORT_PLAY_KEY")
    /**
     * Defaults to episode 1 when no index was passed in navigation arguments.
     */
    val episodeIndex: Int = saveHandle.b<Int>("SHORT_PLAY_INDEX_KEY") ?: 1
    /**
     * Zero means playback starts at the beginning.
     */
    val playToSecond: Int = saveHandle.b<Int>("SHORT_PLAY_PLAY_TO_SECOND_KEY") ?: 0
    val fromFroyoy: Boolean = saveHandle.b<Boolean>("NAVIGATE_FROM_FROYOY_KEY") ?: false
    val fromHome: Boolean = saveHandle.b<Boolean>("NAVIGATE_FROM_HOME_KEY") ?: false
    val fromNotify: Boolean = saveHandle.b<Boolean>("NAVIGATE_FROM_NOTIFY_KEY") ?: false
    val fromMyList: Boolean = saveHandle.b<Boolean>("NAVIGATE_FROM_MY_LIST_KEY") ?: false
    val episodeRepo = repoEpisode

    val episodesMutable = MutableStateFlow(CollectionState())
    val episodes = episodesMutable.asStateFlow()

    val previousMutable = MutableStateFlow(CollectionState())
    val previous = previousMutable.asStateFlow()

    val nextMutable = MutableStateFlow(CollectionState())
    val next = nextMutable.asStateFlow()


    val ixdaTraMutable = MutableStateFlow(CollectionState())
    val ixdaTraFlow = ixdaTraMutable.asStateFlow()

    val rewardMutable = MutableStateFlow(CollectionState())
    val reward = rewardMutable.asStateFlow()

    val statusMutable = MutableStateFlow(CollectionState())
    val status = statusMutable.asStateFlow()

    fun getResolution(): Resolution? {
        return this.resolution
    }

    fun setResolution(r: Resolution?) {
        this.resolution = r
    }

    fun getResolutions(): Array<Resolution>? {
        return this.resolutions
    }

    fun setResolutions(r: Array<Resolution>?) {
        this.resolutions = r
    }

    private var resolution: Resolution? = null

    private var resolutions: Array<Resolution>? = null

    /**
     * Reads the episode synchronously; a missing record counts as not rewarded.
     */
    fun isRewarded(
        ixdaTra: ShortPlay,
        index: Int,
    ): Boolean {
        return episodeRepo
            .getEpisode(
                ixdaTra.id,
                index
            )?.isReward ?: false
    }

    fun loadEpisode(ixdaTra: ShortPlay, index: Int) {
        x0_2.g(this).launch(Dispatchers.IO) {
            LoadEpisodeJob(
                this@RenvaLorViewModel,
                ixdaTra,
                index
            ).run()
        }
    }

    init {
        // Runs on IO alongside preloading; the two jobs are not ordered against each other.
        x0_2.g(this).launch(Dispatchers.IO) {
            InitialLoadJob(
                this@RenvaLorViewModel
            ).run()
        }

        // Preloading needs a play; without one only the initial load runs.
        if (ixdaTra != null) {
            x0_2.g(this).launch(Dispatchers.IO) {
                PreloadEpisodesJob(
                    ixdaTra,
                    this@RenvaLorViewModel
                ).run(
                    this
                )
            }
        }
    }
}
