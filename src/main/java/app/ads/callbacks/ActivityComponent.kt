package app.ads.callbacks

import app.savedstate.SavedStateHolder
import dagger.hilt.internal.GeneratedComponent

/** An activity's component, built by app.hilt.ComponentManager from the retained one. */
class ActivityComponent(
    @JvmField val factory: IxdaTraDatabase2,
    @JvmField val builder: SavedStateHolder,
) : GeneratedComponent
