package app.home

import com.bytedance.sdk.shortplay.api.ShortPlay
import com.zenvovia.liveshort.ixdatra.goodreels.common.util.HelperUtil
import app.state.CollectionState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.random.Random

class BannerLoader (private val viewModel: IxdaTraViewModel) {

    suspend fun loadBanners(scope: CoroutineScope) {
        // Suspends until the launched collector resumes with the feed result.
        val videos = suspendCancellableCoroutine<List<ShortPlay>> { continuation ->
            scope.launch {
                BannerFetchCollector(viewModel, continuation).fetch()
            }
        }

        // An empty result leaves the previous bannerState in place.
        if (videos.isNotEmpty()) {
            viewModel.bannerState.value = CollectionState(videos.shuffled(Random))
        }
        // This flag controls whether FieldListAdapter pulls the section up under the banner.
        HelperUtil.hasBanner = videos.isNotEmpty()
        // -3 is the key of the banner section
        viewModel.categoryItems[-3L] = videos
    }

}
