package app.episode

import app.detail.ForwardingCatchAction
import app.detail.ForwardingCollector
import com.bytedance.sdk.shortplay.api.ShortPlay
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch

class ObserveEpisodeCoroutine(
    private val viewModel: IxdaTraViewModel,
    private val play: ShortPlay,
    private val source: pb.g_2
) : suspend (CoroutineScope) -> Unit {

    /**
     * Both failures and episode emissions are forwarded to source with the same code 2.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.repository
            .observeEpisodes(play.id)
            .catch(ForwardingCatchAction(source, null, 2))
            .collect(ForwardingCollector(source, 2))
    }
}
