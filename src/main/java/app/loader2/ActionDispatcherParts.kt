package app.loader2

import app.banner.BannerPagerAdapter
import app.home.HomeFragment
import app.ixriren.IxriRenForYouDialog
import app.renvalor.RenvaLorViewModel
import app.renvitix.RenviTixViewModel
import app.state.CollectionState
import java.util.WeakHashMap
import kotlinx.coroutines.CoroutineScope

/** The server has sent its last page. */
val RenviTixViewModel.isLastPage
    get() = !isPaging

/** The player's stored-row state. */
val RenvaLorViewModel.ixdaTraLocalState
    get() = episodesMutable

/** The home card's binding run as a coroutine block (the third argument is not read). */
fun BindIxdaTraCoroutine(fragment: HomeFragment, state: CollectionState<*>, completion: Any?): suspend CoroutineScope.() -> Unit =
    { app.home.BindIxdaTraCoroutine(fragment, state).run() }

/**
 * Weak keys let a dialog and its adapter be collected once nothing else holds the dialog.
 */
private val dialogAdapters = WeakHashMap<IxriRenForYouDialog, BannerPagerAdapter>()

/** The dialog's list adapter, built on its first result. */
var IxriRenForYouDialog.adapterHolder: BannerPagerAdapter?
    get() = dialogAdapters[this]
    set(value) {
        // Setting null stores a null value; it does not remove the entry.
        dialogAdapters[this] = value
    }
