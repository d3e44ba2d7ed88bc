package episode

/** The overlay of one episode in the player (its saved icon among others). */
typealias EpisodeController = app.player.overlay.OverlayControlView
