package com.zenvovia.liveshort.ixdatra.goodreels.data.model

/**
 * Every field has a default, so an instance can be built with no arguments and filled in
 * afterwards.
 */
data class EpisodeLocal(
    var id: Int = 0,
    var ixdaTraId: Long? = null,
    var episodeIndex: Int? = null,
    var isReward: Boolean = false,
    var isSee: Boolean = false
)
