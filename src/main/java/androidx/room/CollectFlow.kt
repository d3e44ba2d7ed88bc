package androidx.room

import app.ixdatra.PlayViewModel
import com.bytedance.sdk.shortplay.api.ShortPlay
import kotlinx.coroutines.flow.FlowCollector

/**
 * Kind 2: the save toggle of a For You play is stored; selecting the play again reads its row, so
 * the card's save icon follows (SaveStateCallback).
 */
class CollectFlow(private val kind: Int, private val viewModel: PlayViewModel, private val ixdaTra: ShortPlay) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // The emitted value is ignored. Selecting the play again reloads its stored save state.
        viewModel.selectIxdaTra(ixdaTra)
    }
}
