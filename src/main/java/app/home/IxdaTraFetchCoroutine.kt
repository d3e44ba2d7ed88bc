package app.home

import com.bytedance.sdk.shortplay.api.ShortPlay
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEmpty

// Coroutine block that requests the first page for one id and collects it into [result].
fun fetchIxdaTraCoroutine(
    viewModel: IxdaTraViewModel,
    dramaId: Long,
    result: CancellableContinuation<List<ShortPlay>>
): suspend CoroutineScope.() -> Unit = {
    val flow = viewModel.repository
        .getDramasByCategories(arrayListOf(dramaId), arrayListOf(), 1, 20).map { it.dataList }
    flow.catch { emit(emptyList()) }.onEmpty { emit(emptyList()) }
        .collect { if (result.isActive) result.resume(it) {} }
}
