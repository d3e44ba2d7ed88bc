package app.episode

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.favorite.EpisodeRepository
import app.favorite.IxdaTraRepository
import app.state.CollectionState
import com.bytedance.sdk.shortplay.api.ShortPlay
import episode.EpisodeDisplay
import episodepage.EpisodePageDisplay
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * 播放页 ViewModel
 */
class IxdaTraViewModel(
    savedStateHandle: SavedStateHandle,
    val repo: EpisodeRepository,
    repoIxdaTra: IxdaTraRepository
) : ViewModel() {
    /**
     * This is null when the key is absent. Then the prefetch in init is skipped, and later reads
     * of ixdaTra?.id pass null.
     */
    val ixdaTra = savedStateHandle.get<ShortPlay>(SHORT_PLAY_KEY)

    /**
     * 当前剧集序号,默认为 1
     */
    val currentIndex: Int = savedStateHandle.get<Int>(CURRENT_INDEX_KEY) ?: 1

    /**
     * 所有剧集信息的集合
     */
    val mutableEpisodes = MutableStateFlow(CollectionState<List<EpisodeDisplay>>())
    val episodes = mutableEpisodes.asStateFlow()

    /**
     * 单片剧集信息的集合: the 25-episode page ranges, the shown one selected
     */
    val mutablePages = MutableStateFlow(CollectionState<List<EpisodePageDisplay>>())
    val pages = mutablePages.asStateFlow()

    private var pageJob: Job? = null

    /** The player seeds the locks; the sheet opens on the page of the current episode. */
    init {
        loadPage((currentIndex - 1).coerceAtLeast(0) / 25 * 25)
    }

    /** Shows the page of 25 episodes from start (0-based), kept up to date with the stored flags. */
    fun loadPage(start: Int) {
        val total = ixdaTra?.total ?: 0
        mutablePages.value = CollectionState((0 until total step 25).map {
            EpisodePageDisplay(it, it == start, total, ixdaTra?.progressState == 1)
        })
        pageJob?.cancel()
        pageJob = viewModelScope.launch { LoadEpisodesCoroutine(this@IxdaTraViewModel, start).invoke(this) }
    }

    companion object {
        /**
         * SavedStateHandle 存储数据Key
         */
        const val SHORT_PLAY_KEY = "SHORT_PLAY_KEY"
        const val CURRENT_INDEX_KEY = "CURRENT_INDEX_KEY"
    }
}
