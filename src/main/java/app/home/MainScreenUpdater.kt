package app.home

import com.zenvovia.liveshort.ixdatra.goodreels.presentation.main.MainActivity
import app.network.hide
import app.network.show
import app.state.CollectionState
import kotlinx.coroutines.delay

class MainScreenUpdater(
    private val fragment: HomeFragment,
    private val resultHolder: CollectionState<List<Any>>
) {

    suspend fun update() {
        fragment.adapter.value.submitList(
            resultHolder.value?.toMutableList()
        )
        fragment.run {
            // Every call submits the list. The loading overlay and the 350 ms hidden list run only
            // on the first load.
            if (!isFirstLoad) return
            (baseActivity as? MainActivity)?.show()
            getBinding().rvFieldListCategory.hide()
            delay(350)
            getBinding().rvFieldListCategory.show()
            isFirstLoad = false
            (baseActivity as? MainActivity)?.hide()
        }
    }

}
