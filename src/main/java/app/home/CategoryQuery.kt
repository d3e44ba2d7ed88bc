package app.home

import app.ixdatra.remote.RemoteSource
import app.ixdatra.remote.fetch
import app.state.CollectionState
import com.bytedance.sdk.shortplay.api.ShortPlay
import com.bytedance.sdk.shortplay.api.ShortPlay.ShortPlayCategory
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The category query of CollectRepositoryFlowCoroutine: the content server's one category list
 * (up to three attempts) as a state; the flags and the condition select nothing more.
 */
@Suppress("UNUSED_PARAMETER")
fun RemoteSource.query(
    lifecycleSrc: Boolean,
    shouldBlockWhenNetworkDown: Boolean,
    condition: Any?
): Flow<CollectionState<List<ShortPlay.IxdaTraCategory>>> = fetch(3)

/** The categories a query state holds; none when it failed. */
val CollectionState<List<ShortPlay.IxdaTraCategory>>.categories: List<ShortPlayCategory>
    get() = value.orEmpty()

/** Hands the collected category list to the waiting continuation. */
class CategoryResultCollector(
    private val continuation: CancellableContinuation<List<ShortPlayCategory>>
) : FlowCollector<List<ShortPlayCategory>> {
    // This resumes on every emission, but a continuation may resume only once. The collected flow
    // must therefore stop after its first list.
    override suspend fun emit(value: List<ShortPlayCategory>) = continuation.resume(value)
}
