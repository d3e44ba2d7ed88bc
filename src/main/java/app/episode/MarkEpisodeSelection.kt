package app.episode

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 保存追剧进度的方法
 *
 * @param scope 协程作用域
 * @param episodeIndex 已播放到的剧集序号
 * @param fallback 是否同时处理所选剧集所在的五集区间
 */
internal suspend fun IxdaTraViewModel.markEpisodeSelection(
    scope: CoroutineScope,
    episodeIndex: Int,
    fallback: Boolean
) {
    // 创建用户可见剧集数据源拷贝
    val localList = episodes.value.value?.toMutableList() ?: arrayListOf()
    // 根据下标更新选中状态
    localList.forEachIndexed { index, episodeLocal ->
        // 剧集序号缺失时直接结束
        val episode = episodeLocal.index ?: return
        // 判断是都将当前所选的剧集序号与用户当前可见的剧集序号做比较
        if (episode == episodeIndex) {
            // 标记为已选
            localList[index] = episodeLocal.copy(isSelect = true, isSee = true)
        } else {
            // 取消已选
            localList[index] = episodeLocal.copy(isSelect = false)
        }
        // 判定是否位于所选剧集的五集区间内
        if (fallback &&
            episode >= (episodeIndex / 5 * 5) &&
            episode < (episodeIndex / 5 * 5) + 5
        ) {
            // 解锁该区间内的剧集
            localList[index] = localList[index].copy(isReward = false)
        }
    }
    // 启动协程
    scope.launch(Dispatchers.IO) {
        // 保存已选剧集
        saveEpisodeSelection(
            this,
            episodeIndex,
            fallback,
            localList
        )
    }
}
