package app.episode

import episode.EpisodeDisplay
import app.state.CollectionKind
import app.state.CollectionState

class EpisodeAdapterUpdater(
    private val fragment: EpisodeFragment
) : suspend (CollectionState<List<EpisodeDisplay>>) -> Unit {

    /**
     * Only a successful state with a non-null value reaches the adapter; failure and loading leave
     * the current list on screen.
     */
    override suspend fun invoke(stateData: CollectionState<List<EpisodeDisplay>>) {
        when (stateData.kind) {
            CollectionKind.Failure -> Unit
            CollectionKind.Loading -> Unit
            CollectionKind.Success -> {
                if (stateData.value != null) {
                    fragment.episodeAdapter.submitList(stateData.value)
                }
            }
        }
    }

}
