package app.ixdatra

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bytedance.sdk.shortplay.api.PSSDK
import com.bytedance.sdk.shortplay.api.ShortPlay
import app.favorite.EpisodeRepository
import app.favorite.IxdaTraRepository
import app.ixdatra.remote.RemoteSource
import app.state.CollectionState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Holds the play list and episode state for the feed; all loading runs on Dispatchers.IO inside
 * viewModelScope, so it is cancelled when the view model is cleared.
 */
@HiltViewModel
class PlayViewModel @Inject constructor(
    val pssdkRepo: RemoteSource,
    val localRepo: IxdaTraRepository,
    val episodeRepo: EpisodeRepository
) : ViewModel() {
    var pageNumber = 1
    var pageSize = 1
    var currentIxdaTra: ShortPlay? = null
    var isFirstLoad: Boolean = false

    /**
     * Both state flows start in Loading, so observers see a loading state before the first result
     * arrives.
     */
    val _episodes =
        MutableStateFlow<CollectionState<PSSDK.VideoPlayInfo>>(CollectionState.Loading())
    val episodes = _episodes.asStateFlow()

    val _playInfo = MutableStateFlow<CollectionState<PSSDK.VideoPlayInfo>>(
        CollectionState.Loading()
    )
    val playInfo = _playInfo.asStateFlow()


    /**
     * The first page is requested as soon as the view model is created, without waiting for the
     * screen to ask.
     */
    init {
        loadData()
    }

    /**
     * currentIxdaTra is set before the coroutine starts, so the episode observer reads the new
     * selection.
     */
    fun selectIxdaTra(ixdaTra: ShortPlay) {
        currentIxdaTra = ixdaTra
        viewModelScope.launch(Dispatchers.IO) {
            ObserveEpisodesCoroutine(this@PlayViewModel).invoke(this@launch)
        }
    }

    fun loadPlayInfo(ixdaTra: ShortPlay) {
        viewModelScope.launch(Dispatchers.IO) {
            PrefetchEpisodesCoroutine(ixdaTra, this@PlayViewModel).invoke(this@launch)
        }
    }

    fun loadData() {
        viewModelScope.launch(Dispatchers.IO) {
            LoadNextPageCoroutine(this@PlayViewModel).invoke(this@launch)
        }
    }
}
