package app.ixdatra

import androidx.room.CollectFlow
import com.bytedance.sdk.shortplay.api.ShortPlay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch

/**
 * Collects the save-state flow for one short play and forwards each value to the view model
 * through CollectFlow.
 */
class PlayInfoCollector(
    private val ixdaTra: ShortPlay,
    private val viewModel: PlayViewModel
) {
    suspend fun collectPlayInfo() {
        // Errors from the flow are caught before collect, so a failed toggle never reaches the
        // collector as an exception.
        viewModel.localRepo.toggleSave(ixdaTra, 1)
            .catch(ErrorHandlerLambda(viewModel, null, 0) as suspend FlowCollector<Boolean>.(Throwable) -> Unit)
            .collect(CollectFlow(2, viewModel, ixdaTra))
    }

}
