package app.collection

import app.player.PlayerViewModel
import app.history.ui.HistoryViewModel
import app.state.CollectionState
import com.zenvovia.liveshort.ixdatra.goodreels.data.model.IxdaTraLocal
import com.zenvovia.liveshort.ixdatra.goodreels.presentation.intro.IntroActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import o0.Data
import o0.DataStoreImpl
import o0.Final
import o0.ReadException
import o0.State
import o0.UnInitialized

/** Shared collector; [kind] selects what an emitted value is applied to. */
class SwitchCollector(val target: Any?, val kind: Int) : FlowCollector<Any?> {
    /**
     * Each kind expects its own target and value types; a mismatch fails with a cast exception.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                (target as MyCollectionViewModel).mutableState.value = CollectionState(value as List<IxdaTraLocal>)
            }

            1 -> {
                val page = value as Int?
                val activity = target as IntroActivity
                if (page != null) {
                    activity.binding.viewPager.setCurrentItem(page)
                }
                // The page index is cleared after it is applied, so the same page is not applied
                // again on a later emission.
                activity.viewModel.pageIndex.value = null
            }
            2 -> {
                val state = value as State
                // Error states rethrow their stored cause; other non-data states end the flow with
                // an exception.
                if (state is ReadException) {
                    throw state.readException
                }
                if (state !is Data) {
                    if (state is Final || state is UnInitialized) {
                        throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                    }
                    throw NoWhenBranchMatchedException()
                }
                (target as FlowCollector<Any?>).emit(state.value)
            }
            3 -> {
                // Runs readDataAndUpdateCache with true only when the current state is not a Final.
                if ((target as DataStoreImpl).inMemoryCache.currentState() !is Final) {
                    DataStoreImpl.readDataAndUpdateCache(
                        target,
                        true
                    )
                }
            }
            4 -> {
                val local = value as IxdaTraLocal?
                println("state save = ${local?.isSave}")
                (target as PlayerViewModel).mutablePlayInfo.value = CollectionState(local)
            }
            5 -> {
                // Keeps the first value and aborts the upstream flow.
                (target as Ref.ObjectRef<Any?>).element = value
                throw tb.AbortFlowException(this)
            }
            else -> {
                (target as HistoryViewModel).dramaFlow.value = CollectionState(value as List<IxdaTraLocal>)
            }
        }
    }

}
