package episode

/**
 * index may be null. Equality covers all five fields, so the diff notices any flag change.
 */
data class EpisodeDisplay(
    val index: Int?,
    val isSelect: Boolean,
    val isComplete: Boolean,
    val isSee: Boolean,
    val isReward: Boolean,
)
