package app.episode

import com.bytedance.sdk.shortplay.api.ShortPlay
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 追剧表中回显剧集集合
 *
 * @param scope 父协程作用域
 * @param ixdaTra 短剧对象
 */
internal suspend fun IxdaTraViewModel.prefetchEpisodes(
    scope: CoroutineScope,
    ixdaTra: ShortPlay
) {
    // 挂起等待剧集检测结果
    val inserted = suspendCancellableCoroutine<Boolean> { cont ->
        // 观察 用户可见集
        scope.launch { ObserveEpisodeCoroutine(this@prefetchEpisodes, ixdaTra, cont)(this) }
    }
    // 获取剧集总数
    val total = ixdaTra.total
    // 检测是否需要预加载
    if (inserted) {
        // 不需要预加载,直接返回
        return
    }
    // 缓存剧集数据
    scope.launch(Dispatchers.IO) {
        // Caching runs in its own IO coroutine and is not awaited, so the marking below may start
        // before it finishes.
        InsertEpisodeCoroutine(this@prefetchEpisodes, ixdaTra)(this)
    }
    // 根据集数决策 加载首集
    val start = when {
        // Worked example: total 30 gives start 25, so episodes 25 to 29 are marked.
        total <= 30 -> total - 5
        total in 31..50 -> total - 10
        // Total 60 gives start 40, so indices 40 to 59 are marked. Totals above 80 keep the last
        // 30.
        total in 51..80 -> total - 20
        else -> total - 30
    }.coerceAtLeast(1)
    // 预加载末尾若干集
    for (index in start until total) {
        // Each index gets its own coroutine, so the marks complete in no fixed order.
        scope.launch(Dispatchers.IO) {
            LockEpisodeCoroutine(this@prefetchEpisodes, ixdaTra, index)(this)
        }
    }
}
