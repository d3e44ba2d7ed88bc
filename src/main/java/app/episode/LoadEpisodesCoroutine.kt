package app.episode

import episode.EpisodeDisplay
import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch

class LoadEpisodesCoroutine(
    private val viewModel: IxdaTraViewModel,
    private val startIndex: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val play = viewModel.ixdaTra ?: return
        val total = play.total
        val episodes = ArrayList<EpisodeDisplay>()
        // Builds at most 25 episodes from startIndex, clamped to the total, e.g. start 25 with
        // total 40 gives 25 until 40. A start at or past the total yields an empty list.
        val end = if (startIndex + 25 < total) startIndex + 25 else total
        for (c in startIndex until end) {
            episodes += EpisodeDisplay(
                c,
                c + 1 == viewModel.currentIndex,
                play.progressState == 1,
                false,
                false
            )
        }

        // The collector rebuilds the list each time the repository emits, so stored changes keep
        // updating the episodes.
        viewModel.repo.observeLocal(play.id)
            .catch { }
            .collect(EpisodeListCollector(0, viewModel, episodes))
    }
}
