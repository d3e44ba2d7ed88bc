package app.ixriren

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class IxriRenLoadCoroutine(
    private val viewModel: IxriRenViewModel,
    private val collector: FlowCollector<List<IxriRenDisplay>>
) {
    suspend fun run() {
        // Only the upstream fetch runs on IO; mapping and collection stay in the caller's context.
        viewModel.remoteRepository.ixriRenFlow(viewModel.ixriRenRequest)
            .flowOn(Dispatchers.IO)
            .map(IxriRenLoadFlowMapper(viewModel))
            .collect(IxriRenCollector(collector))
    }
}
