package app.episode

import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import app.base.BaseFragment

/**
 * A sheet over the player: BaseFragment with its view models made by the app's factory, set up in
 * the order views, lists, data, and closed by taking it off the back stack.
 */
abstract class BaseBindingFragment<T : ViewBinding> : BaseFragment<T>() {
    abstract fun observeViewModel()

    abstract fun setupRecyclerViews()

    abstract fun bindEpisodeInfo()

    /**
     * The lists are set up before binding and observing, so data that arrives at once already has
     * an adapter to fill.
     */
    override fun initViews() {
        setupRecyclerViews()
        bindEpisodeInfo()
        observeViewModel()
    }

    fun dismissFragment(fragment: BaseBindingFragment<*>) {
        // This pops inclusively to the entry named after the class's simple name, so the sheet
        // must have been added under that name.
        fragment.parentFragmentManager.popBackStack(fragment::class.java.simpleName, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }
}
