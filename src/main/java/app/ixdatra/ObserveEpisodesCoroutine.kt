package app.ixdatra

import app.collectors.ViewModelFlowCollector
import kotlinx.coroutines.flow.catch

/**
 * Collects locally stored episodes for the current play; a null id passes through to observeLocal.
 */
suspend fun PlayViewModel.observeEpisodes() {
    localRepo.observeLocal(
        currentIxdaTra?.id,
        1, )
        .catch(EpisodesErrorHandler(3, null))
        .collect(ViewModelFlowCollector(this, 4))
}
