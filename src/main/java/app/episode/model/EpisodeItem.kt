package app.episode.model

/** One episode of the player's sheet, under the name the episode selection uses. */
typealias EpisodeItem = episode.EpisodeDisplay
