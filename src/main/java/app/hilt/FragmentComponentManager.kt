package app.hilt

import androidx.fragment.app.Fragment
import dagger.hilt.internal.GeneratedComponentManager

/**
 * A fragment's component manager: the fragment's component is its activity's (the activity must
 * be a GeneratedComponentManager, as MainActivity is). findActivity is Hilt's.
 */
class FragmentComponentManager(private val fragment: Fragment) :
    dagger.hilt.android.internal.managers.FragmentComponentManager(fragment) {
    /**
     * This throws if the fragment is unattached, if its activity is not a
     * GeneratedComponentManager, or if that component is null.
     */
    override fun generatedComponent(): Any =
        (fragment.requireActivity() as GeneratedComponentManager<*>).generatedComponent()!!
}
