package app.renvalor

import app.favorite.EpisodesInsertFlow
import com.zenvovia.liveshort.ixdatra.goodreels.data.model.EpisodeLocal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Clears the reward flag on every stored episode in currentIndex's block of five.
 */
class UnlockEpisodeBlockJob(
    private val viewModel: RenvaLorViewModel,
    private val currentIndex: Int,
) {

    suspend fun run(scope: CoroutineScope) {
        val toUnlock = mutableListOf<EpisodeLocal>()
        // Suspends until LoadCurrentEpisodesJob resumes it with the stored list; the load is
        // launched on scope beside this wait.
        val list = suspendCancellableCoroutine<List<EpisodeLocal>> {
            scope.launch {
                LoadCurrentEpisodesJob(
                    viewModel,
                    it
                ).run()
            }
        }
        // Entries without an episodeIndex are left untouched.
        list.forEachIndexed { _, item ->
            // Check if the episodeIndex is within the range
            val index = item.episodeIndex
            if (index != null) {
                // Rounds down to the block of five holding currentIndex: 7 gives start 5 and end
                // 10, covering 5 to 9.
                val start = currentIndex / 5 * 5
                val end = start + 5
                if (index in start until end) {
                    // Matching episodes are cleared of the reward flag and written back.
                    toUnlock.add(item.copy(isReward = false))
                }
            }
        }
        // Runs even when nothing matched, with an empty list.
        EpisodesInsertFlow(
            viewModel.episodeRepo,
            toUnlock
        )().catch {
            }.collect {
            }
    }
}
