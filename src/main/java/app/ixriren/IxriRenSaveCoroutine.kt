package app.ixriren

import app.common.ContinuationCollector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class IxriRenSaveCoroutine(
    private val viewModel: IxriRenViewModel,
    private val collector: FlowCollector<Boolean>
) {
    suspend fun run() {
        // Reads the local short play list on IO and maps each emission through
        // DramaLoaderCoroutine before handing results to the collector.
        viewModel.localRepository
            .ixdaTraListFlow
            .flowOn(Dispatchers.IO)
            .map(DramaLoaderCoroutine(0,viewModel))
            .collect(ContinuationCollector(collector,5))
    }
}
