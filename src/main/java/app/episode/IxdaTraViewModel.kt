package app.episode

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.favorite.EpisodeRepository
import app.favorite.IxdaTraRepository
import com.bytedance.sdk.shortplay.api.ShortPlay
import kotlinx.coroutines.Dispatchers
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
    private val _episodes = MutableStateFlow(CollectionState())
    val episodes = _episodes.asStateFlow()

    /**
     * 单片剧集信息的集合
     */
    internal val _detail = MutableStateFlow(CollectionState())
    /**
     * This is a read-only view of _detail. The extension functions write _detail directly, which
     * is why it is internal.
     */
    val detail = _detail.asStateFlow()

    /**
     * The three coroutines below start independently, with no ordering between them, so none may
     * rely on another having finished.
     */
    init {
        viewModelScope.launch(Dispatchers.IO) {
            NativeDismissListener()
        }
        viewModelScope.launch {
            loadIxdaTraCoroutine()
        }
        ixdaTra?.let { ixdaTra ->
            viewModelScope.launch(Dispatchers.IO) {
                // 追剧表中回显剧集集合
                PrefetchEpisodes(this, ixdaTra)
            }
        }
    }

    /**
     * 记录视频播放进度
     *
     * @param episodeIndex 选中的剧集
     */
    fun selectEpisode(episodeIndex: Int, fallback: Boolean) {
        // Every call launches a separate coroutine, so rapid selections can run concurrently and
        // finish in any order.
        viewModelScope.launch(Dispatchers.IO) {
            // 保存追剧进度的方法
            MarkEpisodeSelection(this, episodeIndex, fallback)
        }
    }

    companion object {
        /**
         * SavedStateHandle 存储数据Key
         */
        const val SHORT_PLAY_KEY = "SHORT_PLAY_KEY"
        const val CURRENT_INDEX_KEY = "CURRENT_INDEX_KEY"
    }
}
