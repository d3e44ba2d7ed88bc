package app.episode

import app.episodes.EpisodeState
import app.state.CollectionKind
import app.state.CollectionState

class PageAdapterUpdater(
    private val fragment: EpisodeFragment
) : suspend (CollectionState) -> Unit {

    /**
     * Same rule as the episode updater: failure, loading and null values keep the page grid
     * unchanged.
     */
    override suspend fun invoke(stateData: CollectionState) {
        when (stateData.kind) {
            CollectionKind.Failure -> Unit
            CollectionKind.Loading -> Unit
            CollectionKind.Success -> {
                if (stateData.value != null) {
                    fragment.pageAdapter.submitList(stateData.value as List<EpisodeState>)
                }
            }
        }
    }

}
