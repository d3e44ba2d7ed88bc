package app.collectors

import app.ixdatra.PlayViewModel
import app.state.CollectionState
import com.zenvovia.liveshort.ixdatra.goodreels.data.model.IxdaTraLocal
import kotlinx.coroutines.flow.FlowCollector

/** Publishes each stored row of the current play to the view model's play info (kind 4). */
class ViewModelFlowCollector(private val viewModel: PlayViewModel, private val kind: Int) : FlowCollector<IxdaTraLocal?> {
    override suspend fun emit(value: IxdaTraLocal?) {
        // Every emission replaces the state, including null when no row is stored. The kind is not
        // checked.
        viewModel.mutablePlayInfo.value = CollectionState(value)
    }
}
