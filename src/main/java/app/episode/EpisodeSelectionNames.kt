package app.episode

import com.zenvovia.liveshort.ixdatra.goodreels.data.model.EpisodeLocal
import episode.EpisodeDisplay
import kotlinx.coroutines.flow.MutableStateFlow

/** A state's value, as the episode selection reads it. */
val <T> app.state.CollectionState<T>.items: T?
    get() = value

/** A state holding items, as the episode selection publishes it. */
fun <T> CollectionState(items: T) = app.state.CollectionState(items)

/** The sheet's episodes, as the episode selection republishes them. */
val IxdaTraViewModel._detail: MutableStateFlow<app.state.CollectionState<List<EpisodeDisplay>>>
    get() = mutableEpisodes

val EpisodeDisplay.episodeIndex: Int?
    get() = index

/** Selected, playing (seen) and locked (waiting for its reward) under the selection's names. */
fun EpisodeDisplay.copy(selected: Boolean = isSelect, playing: Boolean = isSee, locked: Boolean = isReward) =
    EpisodeDisplay(index, selected, isComplete, playing, locked)

/** A stored episode's flags under the selection's names: watched is isReward, inserted is isSee. */
fun EpisodeLocal.copy(watched: Boolean = isReward, inserted: Boolean = isSee) =
    copy(isReward = watched, isSee = inserted)

fun EpisodeLocal(ixdaTraId: Long?, episodeIndex: Int?, watched: Boolean, inserted: Boolean) =
    EpisodeLocal(ixdaTraId = ixdaTraId, episodeIndex = episodeIndex, isReward = watched, isSee = inserted)
