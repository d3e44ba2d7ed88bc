package app.ixdatra

import app.collectors.ViewModelFlowCollector
import com.zenvovia.liveshort.ixdatra.goodreels.data.model.IxdaTraLocal
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch

/**
 * Collects locally stored episodes for the current play; a null id passes through to observeLocal.
 */
suspend fun PlayViewModel.observeEpisodes() {
    localRepo.observeLocal(
        currentIxdaTra?.id,
        1, )
        .catch(LogErrorLambda(3, null) as suspend FlowCollector<IxdaTraLocal?>.(Throwable) -> Unit)
        .collect(ViewModelFlowCollector(this, 4))
}
