package app.engine

import app.build.Builder
import app.data.DataLoader

/** A decode job of the engine: the disk cache it writes to and the pool it goes back to. */
class EngineCallbacks(val diskCache: Builder, val pool: DataLoader)
