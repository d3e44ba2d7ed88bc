package app.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.collection.UiActionDispatcher
import app.ixdatra.remote.RemoteSource
import app.state.CollectionState
import com.bytedance.sdk.shortplay.api.ShortPlay
import com.zenvovia.liveshort.ixdatra.goodreels.data.model.IxdaTraLocal
import com.bytedance.sdk.shortplay.api.ShortPlay.ShortPlayCategory
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class IxdaTraViewModel(repoPSSDK: RemoteSource) : ViewModel() {
    val repository = repoPSSDK

    val categoriesState = MutableStateFlow(CollectionState<List<Any>>())
    val categories = categoriesState.asStateFlow()

    /**
     * Keyed by category id; -2 and -1 hold the two fixed sections.
     */
    val categoryItems: MutableMap<Long, List<ShortPlay>> = ConcurrentHashMap()

    val recommendState = MutableStateFlow(CollectionState<IxdaTraLocal>())
    val recommend = recommendState.asStateFlow()

    val bannerState = MutableStateFlow(CollectionState<List<ShortPlay>>())
    val banner = bannerState.asStateFlow()

    val tagsState = MutableStateFlow(CollectionState<Boolean>())
    val tags = tagsState.asStateFlow()

    var retryCount = 1
    /**
     * Picked once per view model instance, as either 1 or 2.
     */
    val maxConcurrency = (1..2).random()

    init {
        loadCategories()
    }

    /**
     * The handler receives the same list the loader fills, and runs after the launched job and all
     * its child loads complete.
     */
    fun loadCategories() {
        var resultList = arrayListOf<ShortPlayCategory>()

        viewModelScope.launch(Dispatchers.IO) {
            LoadCategoriesCoroutine(resultList, this@IxdaTraViewModel).run(this)
        }.invokeOnCompletion {
            UiActionDispatcher(
                15,
                this@IxdaTraViewModel,
                resultList
            )(it)
        }
    }

    fun retryLoadCategories() {
        // One more load per call, up to three retries in all.
        if (retryCount <= 3) {
            retryCount++
            println("RETRY GET LIST DATA = $retryCount")
            loadCategories()
        }
    }
}
