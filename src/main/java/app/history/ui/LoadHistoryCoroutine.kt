package app.history.ui

import app.collection.SwitchCollector
import app.favorite.AllShortPlaysFlow
import app.state.CollectionState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

class LoadHistoryCoroutine(private val viewModel: HistoryViewModel) {

    suspend fun run() {
        // flowOn moves only the upstream source to IO; catch handles errors from that source only,
        // not from the collector.
        AllShortPlaysFlow(
            viewModel.repo
        )()
            .flowOn(Dispatchers.IO)
            .catch { viewModel.dramaFlow.value = CollectionState(error = it) }
            .collect(SwitchCollector(viewModel, 6))
    }
}
