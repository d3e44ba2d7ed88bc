package bundle

import loader.ViewModelFactoryHelper
import node.BindingNode

/** The load state of one end of a list. */
class LoadState

/** A list screen's bound state: its tabs, list, empty and loading nodes, end states and model factory. */
class BindingBundle(
    @JvmField val tabs: BindingNode,
    @JvmField val list: BindingNode,
    @JvmField val empty: BindingNode,
    @JvmField val loading: BindingNode,
    @JvmField val header: LoadState,
    @JvmField val footer: LoadState,
    @JvmField val factory: ViewModelFactoryHelper,
)

/** The parts a [BindingBundle] is built from. */
class BindingBundleParts(
    @JvmField val tabs: Any?,
    @JvmField val list: Any?,
    @JvmField val empty: Any?,
    @JvmField val loading: Any?,
    @JvmField val header: Any?,
    @JvmField val footer: Any?,
    @JvmField val factory: Any?,
)
