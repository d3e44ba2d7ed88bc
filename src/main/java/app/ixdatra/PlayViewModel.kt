package app.ixdatra

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bytedance.sdk.shortplay.api.ShortPlay
import com.zenvovia.liveshort.ixdatra.goodreels.data.model.IxdaTraLocal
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
    @JvmField
    var pageNumber = 1
    /** Load attempts since the last page that arrived; RetryLoadLambda retries while it is at most 3. */
    @JvmField
    var retryCount = 1
    var currentIxdaTra: ShortPlay? = null
    /** The server's hasMore of the last page; loadNextPage stops once it is false. */
    @JvmField
    var hasMore: Boolean = true

    /**
     * Both state flows start in Loading, so observers see a loading state before the first result
     * arrives.
     */
    @JvmField
    val mutableEpisodes =
        MutableStateFlow<CollectionState<List<ShortPlay>>>(CollectionState())
    val episodes = mutableEpisodes.asStateFlow()

    /** The stored row (saved flag) of the current play; ActionDispatcher 13 consumes it. */
    @JvmField
    val mutablePlayInfo = MutableStateFlow<CollectionState<IxdaTraLocal>>(CollectionState())
    val playInfo = mutablePlayInfo.asStateFlow()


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
            observeEpisodes()
        }
    }

    fun loadPlayInfo(ixdaTra: ShortPlay) {
        viewModelScope.launch(Dispatchers.IO) {
            prefetchEpisodes(this, ixdaTra)
        }
    }

    fun loadData() {
        viewModelScope.launch(Dispatchers.IO) {
            loadNextPage()
        }
    }
}
