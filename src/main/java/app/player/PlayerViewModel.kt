package app.player

import app.ixdatra.PlayViewModel

/** The player's view model under its other name. */
typealias PlayerViewModel = PlayViewModel
