package app.renvitix

import ads.AdsManager
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.AppHolder
import app.ixdatra.remote.RemoteSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import presentation.NativeAdsDisplay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.state.CollectionState

class RenviTixViewModel(
    val repository: RemoteSource,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Falls back to -2 when the screen was opened without a category id.
     */
    @JvmField val categoryId = savedStateHandle.get<Long>("SHORT_CATEGORY_KEY") ?: -2L
    val categoryName = savedStateHandle.get<String>("NAME_CATEGORY_KEY")
    @JvmField var isPaging = false
    @JvmField val stateFlow = MutableStateFlow(CollectionState<List<Any>>())
    val pageFlow = stateFlow.asStateFlow()
    var pageNumber = 1

    var adCounter = 0
    val adIds = arrayListOf(
        AdsManager.getAdText(AppHolder.getApplication(), "native_drama1"),
        AdsManager.getAdText(AppHolder.getApplication(), "native_drama2")
    )
    /**
     * Index in the combined list where the next ad goes; it persists across calls so later pages
     * continue the spacing.
     */
    var insertPosition = 3

    init {
        // Starts the first load as soon as the view model is created, in its own scope.
        viewModelScope.launch(Dispatchers.IO, block = RenviTixLoadLauncher(this, null) as suspend CoroutineScope.() -> Unit)
    }

    /** The next page, while the server has said there is one (the first page loads on creation). */
    fun renviTix() {
        if (isPaging) viewModelScope.launch(Dispatchers.IO, block = RenviTixLoadLauncher(this, null) as suspend CoroutineScope.() -> Unit)
    }

    // Inserts a native ad item every 10 positions, alternating between the two ad units
    fun insertAdItems(items: ArrayList<Any>) {
        try {
            // With the start at 3 and a step of 10, a 25-item list gets ads at 3, 13 and 23; each
            // insert lengthens the list, which the loop bound accounts for.
            while (insertPosition < items.size) {
                // Even counts use the first ad unit with its enable flag, odd counts the second
                // unit with its own flag.
                val adItem = if (adCounter % adIds.size == 0) {
                    NativeAdsDisplay(adIds[0], AdsManager.drama1Enabled, true, false)
                } else {
                    NativeAdsDisplay(adIds[1], AdsManager.drama2Enabled, true, false)
                }
                items.add(insertPosition, adItem)
                adCounter++
                insertPosition += 10
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
