package app.ads.callbacks

import app.hilt.ComponentBuilderEntryPoint
import app.savedstate.SavedStateHolder
import dagger.hilt.internal.GeneratedComponent

/** An activity's retained component: the singleton component and the activity's extras holder. */
class ComponentEntryPoint(
    @JvmField val factory: IxdaTraDatabase2,
    @JvmField val builder: SavedStateHolder,
) : GeneratedComponent, ComponentBuilderEntryPoint
