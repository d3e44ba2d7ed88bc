package app.collection

import app.ixdatra.PlayViewModel

/** The stored row (saved flag) of the current play, under the name SwitchCollector (kind 4) uses. */
val PlayViewModel.playState get() = mutablePlayInfo
