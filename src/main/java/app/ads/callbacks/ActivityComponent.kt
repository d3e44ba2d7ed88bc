package app.ads.callbacks

import app.collection.GeneratedInjector
import app.savedstate.SavedStateHolder
import dagger.hilt.internal.GeneratedComponent

/**
 * An activity's component, built by app.hilt.ComponentManager from the retained one; its fragments
 * share it.
 */
class ActivityComponent(
    @JvmField val factory: IxdaTraDatabase2,
    @JvmField val builder: SavedStateHolder,
) : GeneratedComponent, GeneratedInjector
