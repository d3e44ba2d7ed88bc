package app.loader2

import android.content.Context
import androidx.room.DatabaseConfiguration
import androidx.room.RoomDatabase
import androidx.room.RoomOpenDelegate
import androidx.sqlite.SQLiteConnection
import app.banner.BannerPagerAdapter
import app.home.HomeFragment
import app.ixriren.IxriRenForYouDialog
import app.renvalor.RenvaLorViewModel
import app.renvitix.RenviTixAdapter2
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

/** Shows a page of the category's dramas. */
fun RenviTixAdapter2.c(items: List<Any>?) = submitList(items)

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

internal val DatabaseConfiguration.a: Context
    get() = context

internal val DatabaseConfiguration.g: RoomDatabase.JournalMode
    get() = journalMode

/** Runs the open delegate's open step. */
internal fun RoomOpenDelegate.d(connection: SQLiteConnection) = onOpen(connection)
