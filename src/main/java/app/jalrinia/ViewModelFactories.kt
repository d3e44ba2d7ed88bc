package app.jalrinia

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.viewmodel.ViewModelFactoryProvider

/**
 * The default view-model factories of activities and fragments (Hilt's DefaultViewModelFactories):
 * an activity or fragment returns these from getDefaultViewModelProviderFactory, so that
 * `by viewModels()` makes its view models with their repositories.
 */
object ViewModelFactories {
    @JvmStatic
    fun activityFactory(activity: ComponentActivity, delegateFactory: ViewModelProvider.Factory): ViewModelProvider.Factory =
        ViewModelFactoryProvider(activity, 0, delegateFactory)

    /**
     * Builds from the host activity, so requireActivity throws if the fragment is not attached.
     */
    @JvmStatic
    fun getFragmentFactory(fragment: Fragment, delegateFactory: ViewModelProvider.Factory): ViewModelProvider.Factory =
        ViewModelFactoryProvider(fragment.requireActivity(), 0, delegateFactory)
}
