package app.home

import kotlinx.coroutines.CoroutineScope

// Coroutine block that requests the first page for one id and collects it into [result].
fun fetchIxdaTraCoroutine(
    viewModel: IxdaTraViewModel,
    dramaId: Long,
    result: pb.g_2
): suspend CoroutineScope.() -> Unit = {
    val flow = viewModel.repository
        .requestFlow(arrayListOf(dramaId), arrayListOf(), 1, 20)
    sb.p_2(flow, ixdaTraFetchAction(result))
        .collect(IxdaTraFetchCollector(result))
}
