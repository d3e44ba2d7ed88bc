package app.home

import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import app.mylist.MyListFragment
import app.network.handleState
import app.network.hide
import app.network.show
import app.state.CollectionState
import app.state.LoadCallback
import com.bytedance.sdk.shortplay.api.ShortPlay
import com.zenvovia.liveshort.ixdatra.goodreels.R
import com.zenvovia.liveshort.ixdatra.goodreels.data.model.IxdaTraLocal
import com.zenvovia.liveshort.ixdatra.goodreels.presentation.renvalor.RenvaLorActivity
import com.zenvovia.liveshort.ixdatra.goodreels.presentation.renvitix.RenviTixActivity
import com.zenvovia.liveshort.ixdatra.goodreels.presentation.search.SearchActivity
import kotlinx.coroutines.launch

/** The rows, once loaded, go to the list (MainScreenUpdater). */
fun categoriesCollector(fragment: HomeFragment): suspend (CollectionState<List<Any>>) -> Unit = { state ->
    if (state.value != null) MainScreenUpdater(fragment, state).update()
}

/** The hot-pick flag raised by the returns from the player shows the hot-pick dialog. */
fun tagsCollector(fragment: HomeFragment): suspend (CollectionState<Boolean>) -> Unit = { state ->
    if (state.value == true) ShowHotTagCoroutine(fragment).run()
}

/** The last watched drama fills the continue-watching overlay. */
fun recommendCollector(fragment: HomeFragment): suspend (CollectionState<IxdaTraLocal>) -> Unit = { state ->
    handleState(state, RecommendStateCallback(fragment, state))
}

/**
 * ActionDispatcher kind 14: no drama yet hides the overlay; a
 * drama shows it and binds it.
 */
class RecommendStateCallback(private val fragment: HomeFragment, private val state: CollectionState<*>) : LoadCallback {
    /**
     * While loading, the overlay stays hidden until a drama arrives.
     */
    override fun showLoadingState() = fragment.getBinding().llHomeOverlayInfo.hide()

    override fun onSuccess() {
        fragment.getBinding().llHomeOverlayInfo.show()
        // Binding runs in the fragment's lifecycleScope, so it is cancelled when the fragment is
        // destroyed.
        fragment.lifecycleScope.launch { BindIxdaTraCoroutine(fragment, state).run() }
    }
}

/** A drama tapped in a row or the banner opens the player at its first episode. */
class IxdaTraClickListener(private val fragment: HomeFragment) : FieldItemListener {
    /**
     * The drama goes into the bundle under SHORT_PLAY_KEY. bundleOf throws unless ShortPlay is a
     * type a Bundle can hold.
     */
    override fun onItemClick(ixdaTra: ShortPlay) = fragment.startActivityFromFragment(
        RenvaLorActivity::class.java,
        bundleOf("SHORT_PLAY_KEY" to ixdaTra, "NAVIGATE_FROM_HOME_KEY" to true)
    )

    /** The row's grid, titled by its id as the filter's categories are. */
    override fun onMoreClick(categoryId: Long) =
        fragment.startActivityFromFragment(RenviTixActivity::class.java, bundleOf("SHORT_CATEGORY_KEY" to categoryId))
}

/**
 * What follows the home interstitial (shown or skipped): 0 and 1 open search, 2 and 3 open My List
 * over the tabs.
 */
class AdCallback(private val activity: BaseActivity<*>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // Kinds 0 and 1 open search, and every other kind opens My List, not only 2 and 3. My
            // List is added on the back stack, so back returns to the tabs.
            0, 1 -> activity.launchActivity(SearchActivity::class.java)
            else -> activity.showFragment(
                R.id.flMainContainer, MyListFragment(), bundleOf("NAVIGATE_FROM_HOME_KEY" to true),
                add = true, addToBackStack = true
            )
        }
    }
}
