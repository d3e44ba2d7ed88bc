package app.ixriren

import app.favorite.IxdaTraRepository
import app.ixdatra.remote.RemoteSource
import com.bytedance.sdk.shortplay.api.ShortPlay
import com.zenvovia.liveshort.ixdatra.goodreels.data.model.IxdaTraLocal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map

/** The first page (20) of the dramas carrying the tag. */
fun RemoteSource.ixriRenFlow(tagId: Long): Flow<List<ShortPlay>> =
    getDramasByCategories(emptyList(), listOf(tagId), 1, 20).map { it.dataList }

/** The saved list (IxdaTraRepository.loadData under the name the hot pick uses). */
val IxdaTraRepository.ixdaTraListFlow: Flow<List<IxdaTraLocal>>
    get() = loadData()

/** Each drama of the tag with its saved flag, from the saved list. */
class IxriRenLoadFlowMapper(private val viewModel: IxriRenViewModel) : suspend (List<ShortPlay>) -> List<IxriRenDisplay> {
    override suspend fun invoke(plays: List<ShortPlay>): List<IxriRenDisplay> {
        val saved = mutableSetOf<Long?>()
        // collect returns only when loadData's flow completes, and every list it emits adds to the
        // set.
        viewModel.localRepository.loadData().collect { list -> list.forEach { saved.add(it.ixdaTra?.id) } }
        return plays.map { IxriRenDisplay(it, it.id in saved) }
    }
}

/** Hands each list on to the flow being built. */
class IxriRenCollector(private val collector: FlowCollector<List<IxriRenDisplay>>) : FlowCollector<List<IxriRenDisplay>> {
    /**
     * Forwards each list unchanged, so the flow's emissions pass straight through.
     */
    override suspend fun emit(value: List<IxriRenDisplay>) = collector.emit(value)
}

/** Kind 0: whether the drama on show is in the saved list. */
class DramaLoaderCoroutine(private val kind: Int, private val viewModel: IxriRenViewModel) : suspend (List<IxdaTraLocal>) -> Boolean {
    override suspend fun invoke(saved: List<IxdaTraLocal>): Boolean {
        val id = viewModel.current?.data?.id
        // Compares ids against every saved row, and any single match means saved.
        return saved.any { it.ixdaTra?.id == id }
    }
}

/** Save: toggles the saved row of the drama on show and publishes the new flag. */
class IxriRenClickCoroutine(private val viewModel: IxriRenViewModel) {
    suspend fun run() {
        // Does nothing before the list arrives.
        val display = viewModel.current ?: return
        val play = display.data ?: return
        viewModel.localRepository.toggleSave(play, 1).collect {
            // Updates the shown item in place, then republishes the flag from storage.
            display.isSave = it
            viewModel.refreshSaveState()
        }
    }
}
