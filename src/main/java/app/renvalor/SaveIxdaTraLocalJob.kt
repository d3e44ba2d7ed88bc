package app.renvalor

import app.favorite.syncLocalFlow
import com.zenvovia.liveshort.ixdatra.goodreels.data.model.IxdaTraLocal
import kotlinx.coroutines.flow.catch

class SaveIxdaTraLocalJob(
    private val ixdaTraLocal: IxdaTraLocal,
    private val viewModel: RenvaLorViewModel,
) {

    suspend fun run() {
        when {
            // A record without a ixdaTra is skipped and never saved.
            ixdaTraLocal.ixdaTra == null -> {}
            else -> {
                viewModel
                    .localRepository
                    .syncLocalFlow(
                        ixdaTraLocal
                    ).catch {
                    }.collect {
                    }
            }
        }
    }
}
