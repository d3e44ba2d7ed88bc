package app.renvitix

import ads.AdsManager
import androidx.lifecycle.d1_2
import androidx.lifecycle.u0_2
import androidx.lifecycle.x0_2
import app.ixdatra.remote.RemoteSource
import com.bumptech.glide.c_2
import pb.f0_2
import pb.x_2
import presentation.NativeAdsDisplay
import sb.a0_2
import sb.i0_2
import app.state.CollectionState

class RenviTixViewModel(
    val repository: RemoteSource,
    savedStateHandle: u0_2
) : d1_2() {

    /**
     * Falls back to -2 when the screen was opened without a category id.
     */
    val categoryId = savedStateHandle.b<Long>("SHORT_CATEGORY_KEY") ?: -2L
    val categoryName = savedStateHandle.b<String>("NAME_CATEGORY_KEY")
    var isPaging = !true
    val stateFlow = i0_2(CollectionState())
    val pageFlow = a0_2(stateFlow)
    var pageNumber = 1

    var adCounter = 0
    val adIds = arrayListOf(
        AdsManager.getAdText(c_2.l(), "native_drama1"),
        AdsManager.getAdText(c_2.l(), "native_drama2")
    )
    /**
     * Index in the combined list where the next ad goes; it persists across calls so later pages
     * continue the spacing.
     */
    var insertPosition = 3

    init {
        // Starts the first load as soon as the view model is created, in its own scope.
        x_2.t(x0_2.g(this), f0_2.b, 0, RenviTixLoadLauncher(this, null), 2)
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
