package app.ixdatra

import com.bytedance.sdk.shortplay.api.ShortPlay
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun PlayViewModel.prefetchEpisodes(
    scope: CoroutineScope,
    item: ShortPlay
) {
    // Suspends until loadEpisodes resumes cont with whether stored episodes exist.
    val canLoadEpisodeList = suspendCancellableCoroutine<Boolean> { cont ->
        scope.launch {
            loadEpisodes(item, cont)
        }
    }
    val total = item.total
    // Episodes already stored: nothing to prefetch.
    if (canLoadEpisodeList) {
        return
    }
    scope.launch(Dispatchers.IO) { saveEpisode(item) }
    var index: Int

    // Only the trailing episodes are stored; the window grows with the series length
    if (total <= 30) {
        // Episode 0 stays free, so series of 5 or fewer lock from episode 1 on.
        index = maxOf(total - 5, 1)
    } else if (total in 31..50) {
        index = total - 10
    } else if (total in 51..80) {
        index = total - 20
    } else {
        index = total - 30
    }
    // For total 40 this saves indexes 30 through 39, each in its own IO coroutine with no
    // ordering.
    for (i in index until total) {
        scope.launch(Dispatchers.IO) { saveEpisodeAt(item, i) }
    }
}
