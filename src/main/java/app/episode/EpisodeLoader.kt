package app.episode

import com.zenvovia.liveshort.ixdatra.goodreels.data.model.EpisodeLocal
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.catch
import kotlin.coroutines.resume

/**
 * 加载用户可见的剧集的集合的方法
 *
 * @param resultDeferred 剧集结果
 */
internal suspend fun IxdaTraViewModel.loadStoredEpisodes(
    resultDeferred: CancellableContinuation<List<EpisodeLocal>>
) {
    // 观察 用户可见集
    val flow = repo.observeLocal(ixdaTra?.id)
    // 开始收集用户可见集,出错时返回空集合
    flow.catch { resultDeferred.resume(emptyList()) }
        .collect { localList ->
            resultDeferred.resume(localList)
        }
}
