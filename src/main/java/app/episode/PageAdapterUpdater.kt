package app.episode

import episodepage.EpisodePageDisplay
import app.state.CollectionKind
import app.state.CollectionState

class PageAdapterUpdater(
    private val fragment: EpisodeFragment
) : suspend (CollectionState<List<EpisodePageDisplay>>) -> Unit {

    /**
     * Same rule as the episode updater: failure, loading and null values keep the page grid
     * unchanged.
     */
    override suspend fun invoke(stateData: CollectionState<List<EpisodePageDisplay>>) {
        when (stateData.kind) {
            CollectionKind.Failure -> Unit
            CollectionKind.Loading -> Unit
            CollectionKind.Success -> {
                if (stateData.value != null) {
                    fragment.pageAdapter.submitList(stateData.value)
                }
            }
        }
    }

}
