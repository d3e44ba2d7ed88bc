package app.home

import com.zenvovia.liveshort.ixdatra.goodreels.data.model.IxdaTraLocal
import app.network.loadImage
import app.network.show
import app.state.CollectionState
import kotlinx.coroutines.delay

class BindIxdaTraCoroutine(
    private val fragment: HomeFragment,
    private val localLiveData: CollectionState<*>
) {
    suspend fun run() {
        // Delay only on first load.
        if (fragment.isFirstLoad) {
            delay(350)
        }

        // Throws if the state value is null or not a IxdaTraLocal.
        val local = localLiveData.value!! as IxdaTraLocal
        fragment.binding.playInfoLayout.show()
        fragment.binding.tvTitle.text = local.ixdaTra?.title
        fragment.binding.tvDesc.text = local.ixdaTra?.desc
        // A null cover becomes the text "null" through toString before reaching loadImage.
        fragment.binding.imgCover.loadImage(local.ixdaTra?.coverImage.toString())

    }
}
