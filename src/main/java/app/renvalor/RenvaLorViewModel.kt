package app.renvalor

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.favorite.EpisodeRepository
import app.favorite.IxdaTraRepository
import app.state.CollectionState
import com.bytedance.sdk.shortplay.api.ShortPlay
import com.zenvovia.liveshort.ixdatra.goodreels.data.model.IxdaTraLocal
import com.ss.ttvideoengine.Resolution
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class RenvaLorViewModel(
    saveHandle: SavedStateHandle,
    repoEpisode: EpisodeRepository,
    repoLocal: IxdaTraRepository,
) : ViewModel() {
    val localRepository = repoLocal
    val ixdaTra: ShortPlay? = saveHandle.get("SHORT_PLAY_KEY")
    /**
     * Defaults to episode 1 when no index was passed in navigation arguments.
     */
    val episodeIndex: Int = saveHandle.get<Int>("SHORT_PLAY_INDEX_KEY") ?: 1
    /**
     * Zero means playback starts at the beginning.
     */
    val playToSecond: Int = saveHandle.get<Int>("SHORT_PLAY_PLAY_TO_SECOND_KEY") ?: 0
    val fromFroyoy: Boolean = saveHandle.get<Boolean>("NAVIGATE_FROM_FROYOY_KEY") ?: false
    val fromHome: Boolean = saveHandle.get<Boolean>("NAVIGATE_FROM_HOME_KEY") ?: false
    val fromNotify: Boolean = saveHandle.get<Boolean>("NAVIGATE_FROM_NOTIFY_KEY") ?: false
    val fromMyList: Boolean = saveHandle.get<Boolean>("NAVIGATE_FROM_MY_LIST_KEY") ?: false
    val episodeRepo = repoEpisode

    val episodesMutable = MutableStateFlow(CollectionState<IxdaTraLocal>())
    val episodes = episodesMutable.asStateFlow()

    val previousMutable = MutableStateFlow(CollectionState<IxdaTraLocal>())
    val previous = previousMutable.asStateFlow()

    val nextMutable = MutableStateFlow(CollectionState<IxdaTraLocal>())
    val next = nextMutable.asStateFlow()


    val ixdaTraMutable = MutableStateFlow(CollectionState<ShortPlay>())
    val ixdaTraFlow = ixdaTraMutable.asStateFlow()

    val rewardMutable = MutableStateFlow(CollectionState<IxdaTraLocal>())
    val reward = rewardMutable.asStateFlow()

    val statusMutable = MutableStateFlow(CollectionState<Any>())
    val status = statusMutable.asStateFlow()

    /** The resolution applied to the player, and the ones the current episode offers. */
    var currentResolution: Resolution? = null

    var resolutions: Array<Resolution>? = null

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
        viewModelScope.launch(Dispatchers.IO) {
            LoadEpisodeJob(
                this@RenvaLorViewModel,
                ixdaTra,
                index
            ).run()
        }
    }

    /** Adds the play to history (or updates its row) at the position the screen was opened with. */
    fun checkPlayHistory(ixdaTra: ShortPlay) {
        saveIxdaTraLocal(IxdaTraLocal(ixdaTra = ixdaTra, shortIndex = episodeIndex, shortSecond = playToSecond))
    }

    /** Saves the position (a copy, as the screen keeps changing its own) to history. */
    fun saveIxdaTraLocal(local: IxdaTraLocal) {
        val copy = local.copy()
        viewModelScope.launch(Dispatchers.IO) {
            SaveIxdaTraLocalJob(copy, this@RenvaLorViewModel).run()
        }
    }

    /** Toggles the saved flag of the episode, then republishes its row so the icon follows. */
    suspend fun saveIxdaTra(ixdaTra: ShortPlay, index: Int) {
        ToggleSaveJob(this, ixdaTra, index).run()
        LoadEpisodeJob(this, ixdaTra, index).run()
    }

    /** After the last episode there is no next one: the screen says so. */
    fun loadNext(ixdaTra: ShortPlay, index: Int) {
        nextMutable.value = CollectionState(IxdaTraLocal(ixdaTra = ixdaTra.takeIf { index < it.total }, shortIndex = index + 1))
    }

    /** Unlocks the 5-episode block of index (0-based) after an earned reward, then plays it. */
    fun unlockEpisode(ixdaTra: ShortPlay, index: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            UnlockEpisodeBlockJob(this@RenvaLorViewModel, index).run(this)
            rewardMutable.value = CollectionState(IxdaTraLocal(ixdaTra = ixdaTra, shortIndex = index + 1))
        }
    }

    init {
        // Runs on IO alongside preloading; the two jobs are not ordered against each other.
        viewModelScope.launch(Dispatchers.IO) {
            InitialLoadJob(
                this@RenvaLorViewModel
            ).run()
        }

        // Preloading needs a play; without one only the initial load runs.
        if (ixdaTra != null) {
            viewModelScope.launch(Dispatchers.IO) {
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
