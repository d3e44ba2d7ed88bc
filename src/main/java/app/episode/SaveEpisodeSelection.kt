package app.episode

import episode.EpisodeDisplay
import app.favorite.EpisodesInsertFlow
import app.state.CollectionState
import com.zenvovia.liveshort.ixdatra.goodreels.data.model.EpisodeLocal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 保存用户已选的剧集
 *
 * @param scope 协程作用域
 * @param episodeIndex 已选的剧集序号
 * @param fallback 是否同时处理所选剧集所在的五集区间
 * @param localList 剧集数据源集合
 */
internal suspend fun IxdaTraViewModel.saveEpisodeSelection(
    scope: CoroutineScope,
    episodeIndex: Int,
    fallback: Boolean,
    localList: List<EpisodeDisplay>
) {
    // 创建用户已选剧集数据源拷贝
    val targetList: ArrayList<EpisodeLocal> = arrayListOf()
    // 判断是否处理五集区间
    if (fallback) {
        // 挂起等待用户可见剧集收集完成
        val currentList = suspendCancellableCoroutine<List<EpisodeLocal>> { cont ->
            // 启动协程收集用户可见剧集
            scope.launch { loadStoredEpisodes(cont) }
        }
        // 计算基准下标
        val baseIndex = episodeIndex / 5 * 5
        // 遍历用户可见剧集列表,筛选出所选剧集所在五集区间内的剧集
        currentList.forEach { local ->
            // 获取剧集序号
            val episode = local.episodeIndex ?: return@forEach
            // 判断是否位于该五集区间
            if (episode in baseIndex until baseIndex + 5) {
                // 添加备份数据源
                targetList.add(local.copy(isReward = false))
            }
        }
    }
    // 获取指定位置剧集,执行插入或更新操作
    val episodePos = targetList.indexOfFirst { it.episodeIndex == episodeIndex }
    // 判断collections是否存在已选剧集
    if (episodePos >= 0) {
        // 存在则更新集合
        targetList[episodePos] = targetList[episodePos].copy(isSee = true)
    } else {
        // 不存在则添加集合
        targetList.add(
            EpisodeLocal(
                ixdaTraId = ixdaTra?.id,
                episodeIndex = episodeIndex,
                isReward = false,
                isSee = true
            )
        )
    }
    // 提交最后观察记录,完成后刷新剧集列表
    EpisodesInsertFlow(repo, targetList)()
        .catch { }
        .collect {
            // This publishes the list prepared by markEpisodeSelection, not targetList, so the
            // selected and unlocked flags shown come from the caller. It runs once per value the
            // flow emits, and never if the flow fails, because catch swallows the error.
            mutableEpisodes.value = CollectionState(value = localList)
        }
}
