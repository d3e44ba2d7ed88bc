package app.renvalor

import com.bytedance.sdk.shortplay.api.ShortPlay
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class PreloadEpisodesJob(
    private val ixdaTra: ShortPlay,
    private val viewModel: RenvaLorViewModel,
) {

    suspend fun run(scope: CoroutineScope) {
        // Suspends until CheckStoredEpisodesJob resumes; true means episodes for this play are
        // already stored and nothing is preloaded.
        val stored = suspendCancellableCoroutine<Boolean> {
            scope.launch {
                CheckStoredEpisodesJob(
                    viewModel,
                    ixdaTra,
                    it
                ).run()
            }
        }
        val total = ixdaTra.total
        when {
            stored -> {}
            else -> {
                scope.launch(Dispatchers.IO) {
                    // The first episode (index 0) is stored unlocked.
                    UnlockPreviousEpisodeJob(
                        viewModel,
                        ixdaTra,
                        1
                    ).run()
                }

                // Marks the last few episodes as rewarded. For total 40 this is 30 until 40, ten
                // episodes; a play of 5 or fewer keeps its first episode free.
                val loadStart = when {
                    total <= 30 -> total - 5
                    total in 31..50 -> total - 10
                    total in 51..80 -> total - 20
                    else -> total - 30
                }.coerceAtLeast(1)
                // until excludes total, so the last index written is total - 1.
                val range = loadStart until total
                for (index in range) {
                    scope.launch(Dispatchers.IO) {
                        LockEpisodeJob(
                            viewModel,
                            ixdaTra,
                            index
                        ).run()
                    }
                }
            }
        }
    }
}
