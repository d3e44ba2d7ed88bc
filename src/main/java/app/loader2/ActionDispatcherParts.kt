package app.loader2

import app.banner.BannerPagerAdapter
import app.home.HomeFragment
import app.ixriren.IxriRenForYouDialog
import app.renvalor.RenvaLorViewModel
import app.renvitix.RenviTixViewModel
import app.state.CollectionState
import com.zenvovia.liveshort.ixdatra.goodreels.data.model.IxdaTraLocal
import com.zenvovia.liveshort.ixdatra.goodreels.presentation.renvalor.RenvaLorActivity
import com.zenvovia.liveshort.ixdatra.goodreels.presentation.renvitix.RenviTixActivity
import java.util.WeakHashMap
import kotlinx.coroutines.CoroutineScope

/** The state's value, as ActionDispatcher reads it. */
val CollectionState<*>.data: Any?
    get() = value

val RenviTixActivity.scrollListener
    get() = pagingScrollListener

fun RenviTixActivity.getViewModel() = viewModel

/** The server has sent its last page. */
val RenviTixViewModel.isLastPage
    get() = !isPaging

/** The stored row of the drama being resumed. */
var RenvaLorActivity.savedLocal: IxdaTraLocal?
    get() = pendingShortDramaData
    set(value) {
        pendingShortDramaData = value
    }

fun RenvaLorActivity.getViewModel() = viewModel

/** The player's stored-row state. */
val RenvaLorViewModel.ixdaTraLocalState
    get() = episodesMutable

/** The home card's binding run as a coroutine block (the third argument is not read). */
fun BindIxdaTraCoroutine(fragment: HomeFragment, state: CollectionState<*>, completion: Any?): suspend CoroutineScope.() -> Unit =
    { app.home.BindIxdaTraCoroutine(fragment, state).run() }

private val dialogAdapters = WeakHashMap<IxriRenForYouDialog, BannerPagerAdapter>()

/** The dialog's list adapter, built on its first result. */
var IxriRenForYouDialog.adapterHolder: BannerPagerAdapter?
    get() = dialogAdapters[this]
    set(value) {
        dialogAdapters[this] = value
    }

/** The dialog's binding. */
val IxriRenForYouDialog.injected: Any?
    get() = binding
